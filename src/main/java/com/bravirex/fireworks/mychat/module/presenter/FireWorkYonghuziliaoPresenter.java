/*
 * Issues four independent requests through ApiService and forwards each result to a
 * FireWorkYonghuziliaoView. particular, Followstatus and chattime pass their parsed response
 * objects to Success, Starussuccess and Chattimesuccess. Follow discards its JSON body and signals
 * only that it completed. Every request runs on RxJava's io scheduler and is observed on the
 * Android main thread. Every failure goes to the view's Fail and is also logged under the tag
 * "jsonObject". The presenter keeps no state beyond the shared apiService and the inherited mView,
 * so the calls may be made in any order.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkYonghuRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkYonghuziliaoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkYonghuziliaoPresenter extends BasePresenter<FireWorkYonghuziliaoView> {
    /**
     * This runs after the BasePresenter constructor, so the inherited mRetrofit must already be
     * set when the presenter is built.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkYonghuziliaoPresenter(FireWorkYonghuziliaoView view) {
        super(view);
    }

    public void particular(Map<String, String> map){
        // The map of request parameters is passed to ApiService unchanged, so the caller owns its
        // keys and values.
        apiService.particular(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkYonghuRespone>(this) {
                    @Override
                    public void onResponse(FireWorkYonghuRespone FireWorkYonghuRespone) {
                        mView.Success(FireWorkYonghuRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        // The view is told before the error is logged, and each onFail below
                        // repeats the same two steps in that order.
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void Followstatus(Map<String, String> map){
        apiService.Followstatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFollowstatusRespone fireWorkFollowstatusRespone) {
                        mView.Starussuccess(fireWorkFollowstatusRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void Follow(Map<String, String> map){
        apiService.Follow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject loginResponse) {
                        // Success is reported with the constant "0" instead of anything taken from
                        // the JsonObject, so this value cannot tell one successful response from
                        // another.
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void chattime(Map<String, String> map){
        apiService.chattime(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
                    @Override
                    public void onResponse(FireWorkChattimeRespone fireWorkChattimeRespone) {
                        // The response object is handed on as received, and the view does any
                        // reading of its fields.
                        mView.Chattimesuccess(fireWorkChattimeRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

}
