/*
 * Handles three requests for a display view: sending a greeting message, reading follow status and
 * following. Each method passes its map unchanged to the ApiService, runs the call on the RxJava
 * IO scheduler and observes the result on the Android main thread. greetmsg and follow ignore the
 * response body and send the fixed string "0" to their success methods, while followStatus passes
 * the parsed FireWorkFollowstatusRespone through. All three share the Fail method for errors.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkDisplayView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkDisplayPresenter extends BasePresenter<FireWorkDisplayView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDisplayPresenter(FireWorkDisplayView view) {
        super(view);
    }

    public void greetmsg(Map<String,String> map){
        apiService.greetmsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.greetmsgSuccess("0");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });

    }

    /**
     * The presenter does not link followStatus and follow, so any order between them is up to the
     * view.
     */
    public void followStatus(Map<String,String> map){
        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFollowstatusRespone>(this,false){
                    @Override
                    public void onResponse(FireWorkFollowstatusRespone jsonObject) {
                        // The parsed response goes to the view unchanged, and the view reads the
                        // status fields itself.
                        mView.followStatusSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });

    }

    public void follow(Map<String,String> map){
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Unlike followStatus, this reports only "0", so the new follow state is
                        // not taken from the response.
                        mView.followSuccess("0");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });

    }
}
