/*
 * Sends a binding request and tells a FireWorkSecurityView whether it worked. The call runs on the
 * IO scheduler, and the view is called back on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSecurityView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkSecurityPresenter extends BasePresenter<FireWorkSecurityView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkSecurityPresenter(FireWorkSecurityView mView) {
        super(mView);
    }

    public void weixinbind(Map<String, String> params) {
        apiService.weixinbind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body is discarded, and success is always reported to the view as the
                        // fixed string "0".
                        mView.Success("0");

                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }
}
