/*
 * Backs a real-name screen with five requests on one shared ApiService: realnameauth, a storage
 * upload key, upload, face-api parameters and faceAuth. Each runs on an io thread and reports back
 * on the main thread through an HttpCallback built with this presenter. Each request calls its own
 * success method on mView. Three of them (realnameauth, upload, faceAuth) ignore the response body
 * and pass the fixed string "0". The upload key and the face-api parameters are passed on as
 * parsed objects. All failures go to mView.Fail, so the callback alone does not say which request
 * failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRealnameView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRealnamePresenter extends BasePresenter<FireWorkRealnameView> {

    /**
     * Initialized after the superclass constructor has run, so it depends on mRetrofit being set
     * by that point.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRealnamePresenter(FireWorkRealnameView view) {
        super(view);
    }


    public void realnameauth(Map<String, String> params) {
        // The request runs on an io thread, and its outcome is delivered on the main thread.
        apiService.realnameauth(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // Only the fact of success reaches the view: the JsonObject is discarded
                        // and the view gets "0" whatever the server returned.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }


    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone result) {
                        // The upload key is routed to SuccessPhoto rather than a shared success
                        // method, which keeps it apart from the "0" signals this view also
                        // receives.
                        mView.SuccessPhoto(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }


    public void upload(Map<String, String> params) {
        apiService.upload(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // Like realnameauth, upload reports success with the constant "0" and
                        // never inspects the reply.
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void getFaceapiParams(Map<String, String> params) {
        apiService.getFaceapiParams(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFaceParamsReapon>(this) {
                    @Override
                    public void onResponse(FireWorkFaceParamsReapon result) {
                        // The parsed FireWorkFaceParamsReapon goes to the view unchanged.
                        mView.SuccessFaceapiParams(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void faceAuth(Map<String, String> params) {
        apiService.faceAuth(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        mView.faceAuthSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        // Unlike the other four failure paths in this class, this one writes
                        // nothing to the log; the message only reaches the view.
                        mView.Fail(error);
                    }
                });
    }


}
