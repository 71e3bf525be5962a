/*
 * Issues four independent requests through ApiService and forwards each result to a
 * FireWorkZhuboziliaoView. Anchordetails delivers a FireWorkZhuboziliaoRespone to Success.
 * Followstatus, Follow and chattime call the same ApiService methods and view callbacks as in
 * FireWorkYonghuziliaoPresenter, but report to this view type. Each request runs on RxJava's io
 * scheduler with results observed on the Android main thread. Each failure is passed to Fail and
 * logged under the tag "jsonObject". Apart from apiService and the inherited mView there is no
 * shared state, so no call order is required.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkZhuboziliaoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkZhuboziliaoPresenter extends BasePresenter<FireWorkZhuboziliaoView> {
    /**
     * Because field initializers run after super(view), this depends on mRetrofit being set by the
     * BasePresenter constructor or its initializers.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkZhuboziliaoPresenter(FireWorkZhuboziliaoView view) {
        super(view);
    }

    public void Anchordetails(Map<String, String> map){
        // The caller-built map is sent to ApiService as is, and the request starts as soon as
        // subscribe is called.
        apiService.Anchordetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(FireWorkZhuboziliaoRespone FireWorkzhuboziliaoRespone) {
                        // The parsed response reaches the view on the main thread because of the
                        // observeOn above.
                        mView.Success(FireWorkzhuboziliaoRespone);

                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        // Logging happens after Fail, so the error text is recorded even if the
                        // view reacts to it.
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void Followstatus(Map<String, String> map){
        apiService.Followstatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFollowstatusRespone fireWorkFollowstatusRespone) {
                        // The follow-status object goes to Starussuccess whole, and this presenter
                        // does not inspect it.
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
                        // The JsonObject body is ignored, and any successful Follow call yields
                        // the same fixed "0" to Followsuccess.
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
                        mView.Chattimesuccess(fireWorkChattimeRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        // Like every onFail here, this both forwards the message and logs it under
                        // "jsonObject".
                        Log.e("jsonObject", res);
                    }

                });
    }
}
