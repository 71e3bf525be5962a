/*
 * Handles the teenager-mode switch for a FireWorkTeenagerSwitchView: requesting a verification
 * code and toggling the mode. Both calls run on the RxJava IO scheduler, return on the Android
 * main thread, and report a fixed "0" on success, ignoring the JsonObject body.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkTeenagerSwitchView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkTeenagerSwitchPresenter extends BasePresenter<FireWorkTeenagerSwitchView> {

    /**
     * Created after the BasePresenter constructor returns, so mRetrofit has to be ready by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);


    public FireWorkTeenagerSwitchPresenter(FireWorkTeenagerSwitchView fireWorkTeenagerSwitchView) {
        super(fireWorkTeenagerSwitchView);
    }
    /**
     * Requests a verification code; outcomes go to CodeSuccess and CodeFail, which are separate
     * from the switch's Success and Fail, so the view can tell the two requests apart.
     */
    public void getvericode(Map<String, String> stringStringMap) {
        apiService.getvericode(stringStringMap)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.CodeSuccess("0");
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.CodeFail(errorMsg);
                          Log.e("jsonObject", errorMsg);
                      }
                  });
    }

    /**
     * Calls the teenagderSwitch endpoint; success reports "0" to Success, and errors go to Fail
     * and are logged.
     */
    public void switchModel(Map<String, String> option) {
        apiService.teenagderSwitch(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.Success("0");
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

}
