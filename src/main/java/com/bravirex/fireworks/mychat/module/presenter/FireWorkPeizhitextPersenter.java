/*
 * Handles three greeting requests for a FireWorkPeizhitextView: add, list and delete. Unlike the
 * sibling presenters it has no upload-key call. Each method sends the caller's map to the
 * ApiService method of the same name, runs it on the RxJava IO scheduler and switches to the
 * Android main thread before touching the view. Every failure goes to Fail and is logged under
 * "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhitextView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkPeizhitextPersenter extends BasePresenter<FireWorkPeizhitextView> {

    private final ApiService apiService;

    public FireWorkPeizhitextPersenter(FireWorkPeizhitextView mvpView) {
        super(mvpView);
        // Builds the single ApiService proxy used by all three methods from the inherited
        // mRetrofit.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Adds a greeting; the reply body is not inspected.
     */
    public void greet(Map<String,String> maps){
        apiService.greet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // A fixed "0" replaces the server reply, so the view learns only that the
                        // call succeeded; mView is assumed non-null here.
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
     * The list from the server reaches GetgreetSuccess unchanged, including null or an empty list.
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
     * Deletes the greeting selected by the caller's map.
     */
    public void delgreet(Map<String,String> maps){
        apiService.delgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // As with greet, success is reported as the constant "0" and nothing about
                        // the deleted item is passed on.
                        mView.DelSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
