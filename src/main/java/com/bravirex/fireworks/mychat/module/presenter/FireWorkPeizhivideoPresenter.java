/*
 * Wires a FireWorkPeizhivideoView to four server calls: fetching an upload key, and adding,
 * deleting and listing greetings. Each method forwards the caller's map to the ApiService method
 * of the same name. The request runs on the RxJava IO scheduler, and its result or error message
 * is observed on the Android main thread. Upload-key and list results reach the view unchanged,
 * add and delete report the fixed string "0", and every failure is both sent to Fail and logged
 * under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhivideoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkPeizhivideoPresenter extends BasePresenter<FireWorkPeizhivideoView> {

    private final ApiService apiService;

    public FireWorkPeizhivideoPresenter(FireWorkPeizhivideoView mvpView) {
        super(mvpView);
        // Creates the ApiService proxy once from the inherited mRetrofit; all four methods share
        // it.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Passes the FireWorkTorageSRespone to Success without inspecting it.
     */
    public void getCosUploadKey(Map<String,String> maps){
        apiService.getCosUploadKey(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone response) {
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
     * Adds a greeting from the caller's map; the JsonObject reply is discarded.
     */
    public void greet(Map<String,String> maps){
        apiService.greet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // Any successful reply, whatever its content, is reported as
                        // GreetSuccess("0"), and mView is not checked for null first.
                        mView.GreetSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * Deletes a greeting and, on success, reports only the constant "0" to DelSuccess.
     */
    public void delgreet(Map<String,String> maps){
        apiService.delgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.DelSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    /**
     * Delivers the greeting list unchanged, so the view itself must handle a null or empty result.
     */
    public void getgreet(Map<String,String> maps){
        apiService.getgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkPeizhiRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkPeizhiRespone> response) {
                        mView.GetgreetSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
