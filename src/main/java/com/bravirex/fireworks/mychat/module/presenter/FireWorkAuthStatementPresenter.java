/*
 * Drives face verification with two server calls. getFaceapiParams fetches the parameters for a
 * check and passes them to SuccessFaceapiParams, and faceAuth sends the outcome back to the
 * server. Both use the same pattern: the request runs on the IO thread, the result is delivered on
 * the main thread, and errors go to the view's Fail.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.view.FireWorkAuthStatementView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkAuthStatementPresenter extends BasePresenter<FireWorkAuthStatementView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkAuthStatementPresenter(FireWorkAuthStatementView view) {
        super(view);
    }

    //获取人脸验证参数
    public void getFaceapiParams(Map<String, String> map){
        apiService.getFaceapiParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFaceParamsReapon>(this) {
                    @Override
                    public void onResponse(FireWorkFaceParamsReapon respone) {
                        // The parameter object is forwarded as is, with no null check on either it
                        // or mView.
                        mView.SuccessFaceapiParams(respone);
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        // Only this fetch logs its failures under the tag "jsonObject"; faceAuth
                        // failures reach the view without a log line.
                        Log.e("jsonObject",err);
                    }
                });
    }


    //人脸验证结果提交到服务器
    public void faceAuth(Map<String, String> map){
        apiService.faceAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // The JsonObject body is not read, so any successful reply maps to
                        // faceAuthSuccess("0").
                        mView.faceAuthSuccess("0");
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                    }
                });
    }
}
