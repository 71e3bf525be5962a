/*
 * Sends a report request built from a caller-supplied map and tells a FireWorkReportView whether
 * it succeeded. The call runs on the IO scheduler, and the view is notified on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkReportView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkReportPresenter extends BasePresenter<FireWorkReportView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkReportPresenter(FireWorkReportView mView) {
        super(mView);
    }


    public void report(Map<String, String> params) {
        apiService.report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Whatever the server returns is ignored, and every success reaches the
                        // view as the constant "0".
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
