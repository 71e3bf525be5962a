/*
 * Runs three login requests (guest, automatic and weixin) through the Retrofit ApiService and
 * reports each outcome to FireWorkLoginView. Each method passes the caller's parameter map on
 * unchanged and starts the request on RxJava's IO scheduler. It then moves the result to the
 * Android main thread, where an HttpCallback subclass sends a FireWorkLoginRespone to
 * mView.Success or an error message to mView.Fail. The methods share only the apiService proxy and
 * the view held by BasePresenter, so they can be called in any order and more than once.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkLoginView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkLoginPresenter extends BasePresenter<FireWorkLoginView> {

    /**
     * Built during construction, after super(view) returns, from mRetrofit inherited from
     * BasePresenter; if mRetrofit is still null at this point, construction fails with a
     * NullPointerException.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkLoginPresenter(FireWorkLoginView view) {
        super(view);
    }


    public void GuestLogin(Map<String, String> map) {
        apiService.GuestLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {
                    @Override
                    public void onResponse(FireWorkLoginRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        // Failures go both to the view and to the error log under the tag
                        // "jsonObject".
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }

    public void AutoLogin(Map<String, String> map) {
        apiService.autoLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {
                    @Override
                    public void onResponse(FireWorkLoginRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
    public void weixinLogin(Map<String, String> map) {//微信登陆
        apiService.weixinLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {
                    @Override
                    public void onResponse(FireWorkLoginRespone respone) {
                        // Only this method checks mView for null; when the view is null both
                        // handlers do nothing, so the response or message is dropped.
                        if(mView!=null){
                            mView.Success(respone);
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        if(mView!=null){
                            mView.Fail(message);
                        }
                    }
                });
    }
}
