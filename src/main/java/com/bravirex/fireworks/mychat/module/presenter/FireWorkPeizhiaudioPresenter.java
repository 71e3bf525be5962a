/*
 * Drives a FireWorkPeizhiaudioView through four server calls: fetching an upload key, adding a
 * greeting, listing greetings and deleting one. Each method sends the caller's map unchanged to
 * the ApiService method of the same name. It subscribes on the RxJava IO scheduler and observes on
 * the Android main thread, then reports to the view. greet and delgreet ignore the JsonObject they
 * receive and report the constant "0". Only those two check mView for null, and they skip the
 * failure log that the other two write under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiaudioView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkPeizhiaudioPresenter extends BasePresenter<FireWorkPeizhiaudioView> {

    private final ApiService apiService;

    public FireWorkPeizhiaudioPresenter(FireWorkPeizhiaudioView mvpView) {
        super(mvpView);
        // Built once per presenter from the inherited mRetrofit, which must exist after
        // super(mvpView) for this call to succeed.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Hands the FireWorkTorageSRespone straight to Success; the map is sent as given, so the
     * caller supplies every parameter the endpoint needs.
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
     * Sends a new greeting described by the caller's map; the reply body is never read.
     */
    public void greet(Map<String,String> maps){
        apiService.greet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // When mView is null the reply is dropped instead of throwing a
                        // NullPointerException; any successful reply becomes GreetSuccess("0").
                        if (mView != null) {
                            mView.GreetSuccess("0");
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        // On failure with a live view the message is passed on, but unlike
                        // getCosUploadKey nothing is logged.
                        if (mView != null) {
                            mView.Fail(msg);
                        }
                    }
                });
    }

    /**
     * Passes the greeting list to GetgreetSuccess exactly as received, null or empty included,
     * with no filtering or sorting here.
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

    /**
     * Removes a greeting chosen by the caller's map. Success is reported only as the constant "0",
     * so the view must remember itself which item it asked to delete.
     */
    public void delgreet(Map<String,String> maps){
        apiService.delgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // Same null guard as greet, so a reply that arrives after mView is gone is
                        // ignored.
                        if (mView != null) {
                            mView.DelSuccess("0");
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        if (mView != null) {
                            mView.Fail(msg);
                        }
                    }
                });
    }
}
