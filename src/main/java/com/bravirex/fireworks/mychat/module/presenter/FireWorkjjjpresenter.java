/*
 * Sends the jjj request through ApiService, returns the parsed FireWorkjjj to the view's Success
 * on the Android main thread, and sends any failure to Fail while also logging it under
 * "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkjjj;
import com.bravirex.fireworks.mychat.module.view.FireWorkjjjView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkjjjpresenter extends BasePresenter<FireWorkjjjView> {
    /**
     * This initializer runs after the BasePresenter constructor, so it needs mRetrofit to be set
     * by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkjjjpresenter(FireWorkjjjView view) {
        super(view);
    }

    public void jjj(Map<String, String> map){
        // The caller's map is passed straight through, and the work runs on RxJava's io scheduler.
        apiService.jjj(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkjjj>(this) {
                    @Override
                    public void onResponse(FireWorkjjj fireWorkjjj) {
                        mView.Success(fireWorkjjj);
                    }

                    @Override
                    public void onFail(String res) {
                        // The view is notified first, and then the same text is logged.
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }
}
