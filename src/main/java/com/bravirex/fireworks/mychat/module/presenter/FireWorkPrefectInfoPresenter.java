/*
 * Sends profile changes to the server for a FireWorkPrefectInfoView. Its three methods update
 * info, fetch an upload key and edit info. Each one passes the caller's map to a different
 * ApiService method, runs on the RxJava IO scheduler and reports to the view on the Android main
 * thread. Updateinfo and uploadInfo hit different endpoints but give the view the same
 * Success("0"), so the view cannot tell which of the two finished. The upload key goes to
 * UpSuccess, and each failure goes to Fail and is logged under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPrefectInfoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkPrefectInfoPresenter extends BasePresenter<FireWorkPrefectInfoView> {

    private final ApiService apiService;

    public FireWorkPrefectInfoPresenter(FireWorkPrefectInfoView mvpView) {
        super(mvpView);
        // Creates the ApiService proxy once from the inherited mRetrofit, shared by all three
        // methods.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Calls the Updateinfo endpoint and expects a JsonObject, whose content is ignored.
     */
    public void Updateinfo(Map<String,String> maps){
        apiService.Updateinfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                            mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                            mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
    /**
     * Hands the FireWorkTorageSRespone to UpSuccess, keeping it apart from the Success("0") used
     * by both profile calls.
     */
    public void getCosUploadKey(Map<String,String> maps){
        apiService.getCosUploadKey(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone response) {
                        mView.UpSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * Despite its name this calls the editInfo endpoint and expects a plain String body back.
     */
    public void uploadInfo(Map<String,String> maps){
        apiService.editInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String response) {
                            // The String reply is discarded and the same Success("0") as
                            // Updateinfo is sent.
                            mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                            mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
