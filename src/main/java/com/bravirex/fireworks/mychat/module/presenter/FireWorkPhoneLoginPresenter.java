/*
 * Runs the phone-login flow for a FireWorkPhoneLoginView, with one call that asks for a
 * verification code and one that logs in with a phone number. Both methods send the caller's map
 * to ApiService, run on the RxJava IO scheduler and call the view on the Android main thread. Code
 * requests report through their own CodeSuccess and CodeFail pair, while login results and
 * failures use Success and Fail. Every failure is also logged under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPhoneLoginView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkPhoneLoginPresenter extends BasePresenter<FireWorkPhoneLoginView> {

    private final ApiService apiService;

    public FireWorkPhoneLoginPresenter(FireWorkPhoneLoginView mvpView) {
        super(mvpView);
        // Builds the ApiService proxy once from mRetrofit, which the superclass constructor
        // provides.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Sends the login map and hands the parsed FireWorkLoginRespone to Success as is.
     */
    public void MoblieLogin(Map<String,String> maps){
        apiService.MoblieLogin(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {
                    @Override
                    public void onResponse(FireWorkLoginRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String msg) {
                            mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * Asks the server for a verification code; the JsonObject reply is not read.
     */
    public void getvericode(Map<String,String> maps){
        apiService.getvericode(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // Any successful reply is reduced to the constant "0"; failures go to
                        // CodeFail rather than Fail, so the view can tell code errors from login
                        // errors.
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.CodeFail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

}
