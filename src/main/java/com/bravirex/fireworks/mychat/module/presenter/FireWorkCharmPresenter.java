/*
 * Fetches charm data for an anchor through the ApiService and shows it in a FireWorkCharmView. The
 * request is made on the RxJava IO scheduler and answered on the Android main thread. The parsed
 * FireWorkAnchorCharmRespon is passed whole to Success, and any error text is passed to Fail and
 * written to the log.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkCharmView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkCharmPresenter extends BasePresenter<FireWorkCharmView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkCharmPresenter(FireWorkCharmView view) {
        super(view);
    }

    public void anchorCharm(Map<String,String> map){
        apiService.anchorCharm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkAnchorCharmRespon>(this){
                    @Override
                    public void onResponse(FireWorkAnchorCharmRespon jsonObject) {
                    // The response object goes to the view unchanged, and this presenter keeps no
                    // copy of it.
                    mView.Success(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
