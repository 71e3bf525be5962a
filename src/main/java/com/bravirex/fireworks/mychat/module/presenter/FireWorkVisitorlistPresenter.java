/*
 * Fetches a visitor list for FireWorkVisitorlistView: the caller's parameter map goes to the
 * visitorlist endpoint on the IO scheduler, and the parsed list or the failure message comes back
 * on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkVisitorlistView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkVisitorlistPresenter extends BasePresenter<FireWorkVisitorlistView> {
    private final ApiService apiService;
    public FireWorkVisitorlistPresenter(FireWorkVisitorlistView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The response is a List of FireWorkVisitorlistRespone handed straight to Success, so an empty
     * or null list is left for the view to handle; failures are also logged under the jsonObject
     * tag.
     */
    public void visitorlist(Map<String ,String> map){
        apiService.visitorlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkVisitorlistRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkVisitorlistRespone> jsonObject) {
                        mView.Success(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
}
