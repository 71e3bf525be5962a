/*
 * Sends two requests through ApiService and reports each outcome to a FireWorkXitongmessageView.
 * systemmsg delivers a parsed FireWorkXitongmessageRespone to Success, while delxitong only
 * signals that it completed. Each request runs on RxJava's io scheduler and is observed on the
 * Android main thread, so the view callbacks run where UI updates are allowed. Both methods share
 * one failure path, Fail with the error text, and neither needs the other to be called first.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkXitongmessageRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkXitongmessageView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkXitongmessagePresenter extends BasePresenter<FireWorkXitongmessageView> {
    /**
     * Instance field initializers run after the BasePresenter constructor returns, so this relies
     * on the inherited mRetrofit being set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkXitongmessagePresenter(FireWorkXitongmessageView view) {
        super(view);
    }

    public void systemmsg(Map<String, String> map){
        // The parameter map goes to ApiService unchanged, so the caller decides every key and
        // value sent.
        apiService.systemmsg(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkXitongmessageRespone>(this) {
                    @Override
                    public void onResponse(FireWorkXitongmessageRespone fireWorkXitongmessageRespone) {
                        mView.Success(fireWorkXitongmessageRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                    }

                });
    }

    public void delxitong(Map<String, String> map){
        apiService.delxitong(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject loginResponse) {
                        // The JsonObject body is never read, and the view always gets the fixed
                        // string "0" on success.
                        mView.delSuccess("0");
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                    }

                });
    }

}
