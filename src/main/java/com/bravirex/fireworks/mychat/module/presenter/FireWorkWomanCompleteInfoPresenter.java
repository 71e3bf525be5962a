/*
 * Backs the profile completion screen with four independent requests: sending profile data through
 * Updateinfo or editInfo, fetching storage upload credentials, and asking for a random nickname.
 * Each runs the call on the IO scheduler and delivers the result on the main thread to a view
 * callback chosen per request. Every failure goes to Fail and is logged. Updateinfo and uploadInfo
 * both report success as the fixed string 0 through Success, so the view cannot tell them apart by
 * callback.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanCompleteInfoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWomanCompleteInfoPresenter extends BasePresenter<FireWorkWomanCompleteInfoView> {
    /**
     * Single proxy shared by all four requests, built from the inherited mRetrofit.
     */
    private final ApiService apiService;

    public FireWorkWomanCompleteInfoPresenter(FireWorkWomanCompleteInfoView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }
    //完善资料
    public void Updateinfo(Map<String ,String> map){
        // The response body is ignored; success sends the literal 0 no matter what the JsonObject
        // contains.
        apiService.Updateinfo(map).subscribeOn(Schedulers.io())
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
    //获取储存桶key
    public void getCosUploadKey(Map<String ,String> map){
        // The FireWorkTorageSRespone is passed unchanged to UpSuccess, with no null check before
        // the view receives it.
        apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone jsonObject) {
                        mView.UpSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    /**
     * Same outcome reporting as Updateinfo, but it calls the editInfo endpoint and types the body
     * as String.
     */
    public void uploadInfo(Map<String ,String> map){
        apiService.editInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String jsonObject) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
    //随机昵称
    public void getRandomNickname(Map<String, String> map) {
        // The FireWorkRandomNicknameBean is forwarded to successNickname without a null check.
        apiService.getRandomNickname(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRandomNicknameBean>(this) {
                    @Override
                    public void onResponse(FireWorkRandomNicknameBean bean) {
                        mView.successNickname(bean);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }

                });
    }
}
