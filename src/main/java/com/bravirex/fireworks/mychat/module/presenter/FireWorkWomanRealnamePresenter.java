/*
 * Drives the real-name screen with three independent requests: submitting real-name data,
 * requesting a verification code, and changing the user's gender. Each runs on the IO scheduler
 * and reports on the main thread with the fixed string 0 on success; no response body is ever
 * read. Submission failures go to Fail, while code and gender failures both go to CodeFail.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanRealnameView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWomanRealnamePresenter extends BasePresenter<FireWorkWomanRealnameView> {
    private final ApiService apiService;
    public FireWorkWomanRealnamePresenter(FireWorkWomanRealnameView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }
    //提交资料
    public void realnameauth(Map<String ,String> map){
        // The JsonObject body is discarded; Success receives 0 whenever the callback reports a
        // response.
        apiService.realnameauth(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
    //获取验证码
    public void getvericode(Map<String ,String> map){
        apiService.getvericode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Success and failure use the code-specific CodeSuccess and CodeFail,
                        // keeping them apart from the submission's Success and Fail.
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {

                        mView.CodeFail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
    //修改性别
    public void editGender(Map<String ,String> map){
        // editGender calls editUserGender; success reaches editGenderSuccess, but failure goes to
        // CodeFail, so the view's CodeFail handler also receives gender errors.
        apiService.editUserGender(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.editGenderSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {

                        mView.CodeFail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
}
