/*
 * Sends five requests tied to the main screen and routes their results. greetmsg, update and
 * setFOREGROUND report to FireWorkMainView, fetchRemoteChatedUserList hands its result to TUIKit,
 * and chatedUser acts on neither. Every method subscribes on RxJava's IO scheduler and observes on
 * the Android main thread, so view and TUIKit calls happen on the UI thread. Each parameter map
 * goes to ApiService as given, and no state is kept between calls beyond the apiService proxy and
 * the inherited view.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMainView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMainPresenter extends BasePresenter<FireWorkMainView> {

    /**
     * Created from the inherited mRetrofit after BasePresenter's constructor has run; a null
     * mRetrofit would make construction throw.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMainPresenter(FireWorkMainView view) {
        super(view);
    }

    /*发送欢迎语*/
    public void greetmsg(Map<String, String> map) {
        // The only callback in this class built with false as its second argument; the other four
        // use the one-argument constructor.
        apiService.greetmsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this, false) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The JSON body is not read; the view always gets the fixed string "0" on
                        // success.
                        mView.greetmsgSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }

    public void update(Map<String, String> map) {
        apiService.update(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkUpdateRespone>(this) {
                    @Override
                    public void onResponse(FireWorkUpdateRespone respone) {
                        // Passes the parsed FireWorkUpdateRespone object through without
                        // inspecting it.
                        mView.Successup(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }

    public void fetchRemoteChatedUserList(Map<String, String> map) {
        apiService.fetchRemoteChatedUserList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<Long>>(this) {
                    @Override
                    public void onResponse(List<Long> res) {
                        // The List<Long> result goes straight to the static
                        // TUIKit.updateChatedUserList on the main thread; no view method is
                        // called.
                        TUIKit.updateChatedUserList(res);
                    }

                    // Failure is neither reported to the view nor logged.
                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    public void chatedUser(Map<String, String> map) {
        apiService.chatedUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject res) {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    public void setFOREGROUND(Map<String, String> map) {
        apiService.setFOREGROUND(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject res) {
                        // As with greetmsg, the view gets "0" rather than any field of the reply;
                        // failures go to Fail without logging.
                        mView.setFOREGROUNDSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                    }
                });
    }
}
