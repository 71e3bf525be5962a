/*
 * Reads and changes a follow relationship for a settings screen. Both requests use the shared
 * apiService on the IO scheduler and report back to a FireWorkRelevantsettingsView on the main
 * thread. Failures from either request go to Fail and are logged.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRelevantsettingsView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRelevantsettingsPresenter extends BasePresenter<FireWorkRelevantsettingsView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRelevantsettingsPresenter(FireWorkRelevantsettingsView mView) {
        super(mView);
    }


    /**
     * The parsed FireWorkFollowstatusRespone is passed to Starussuccess unchanged.
     */
    public void Followstatus(Map<String, String> params) {
        apiService.Followstatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFollowstatusRespone jsonObject) {
                        mView.Starussuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        // The view hears about the error before it is written to the log.
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }


    public void Follow(Map<String, String> params) {
        apiService.Follow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The response body is ignored, and the view always receives the fixed
                        // string "0" once the request succeeds.
                        mView.Followsuccess("0");

                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }
}
