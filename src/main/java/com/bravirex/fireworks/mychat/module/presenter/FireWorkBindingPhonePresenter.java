/*
 * Sends the two requests of a phone-binding screen, one for a verification code and one for the
 * binding itself, and reports each outcome to a FireWorkBindingPhoneView. Each request runs on the
 * RxJava IO scheduler, and its result is observed on the Android main thread. There an
 * HttpCallback, created with this presenter as its first argument, calls the matching view method.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkBindingPhoneView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkBindingPhonePresenter extends BasePresenter<FireWorkBindingPhoneView> {
    /**
     * Created when the presenter is built, right after the BasePresenter constructor returns, so
     * mRetrofit has to be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkBindingPhonePresenter(FireWorkBindingPhoneView mView) {
        super(mView);
    }

    public void getvericode(Map<String,String> map){
        apiService.getvericode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The response body is ignored, and the view always receives the fixed
                        // string "0".
                        mView.CodeSuccess("0");
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.CodeFail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    public void bind(Map<String,String> map){
        apiService.bind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // As with the code request, only the fact of success reaches the view, as
                        // "0".
                        mView.Success("0");
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

}
