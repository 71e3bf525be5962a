/*
 * Drives the VIP and payment screen by issuing seven independent requests through ApiService and
 * forwarding each parsed result to its own FireWorkVipView callback. Every method takes the same
 * path: the caller's string map goes to the matching endpoint, the request is subscribed on the
 * RxJava IO scheduler, and results are observed on the Android main thread. An HttpCallback bound
 * to this presenter then hands the response or a failure message to the view. The methods share no
 * state beyond the view and the service, so they can be called in any order.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkVipView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkVipPresenter extends BasePresenter<FireWorkVipView> {
    /**
     * Retrofit proxy for the backend endpoints, built once in the constructor from the inherited
     * mRetrofit and reused by every request method.
     */
    private final ApiService apiService;

    public FireWorkVipPresenter(FireWorkVipView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void payMethod(Map<String ,String> map){
        // subscribeOn moves the network call off the caller's thread, and observeOn brings both
        // callbacks back to the main thread so the view can touch widgets directly; without
        // observeOn the view methods would run on an IO thread.
        apiService.payMethod(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone jsonObject) {
                        mView.PayMethodSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    /**
     * Same request shape and response type as payMethod but against the pay endpoint, so the view
     * tells the two apart only by which callback fires: Paysuccess here, PayMethodSuccess there.
     */
    public void pay(Map<String ,String> map){
        apiService.pay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone jsonObject) {
                        mView.Paysuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    /**
     * Unlike the typed requests, the body arrives as a raw Gson JsonObject and the view receives
     * its JSON text, leaving any parsing to the view.
     */
    public void payorder(Map<String ,String> map){
        apiService.payorder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // A null body is skipped so toString cannot throw; in that case the view
                        // receives neither Payordersuccess nor Fail.
                        if(jsonObject!=null){
                            mView.Payordersuccess(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                    // Failures are forwarded without a log entry.
                    mView.Fail(message);
                    }
                });
    }

    public void userpaylist(Map<String ,String> map){
        apiService.userpaylist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRecharRespone>(this) {
                    @Override
                    public void onResponse(FireWorkRecharRespone jsonObject) {
                        mView.Paylist(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    /**
     * The FireWorkFriendsRespone result goes through the view's generic Success callback rather
     * than a payment-specific one.
     */
    public void Gettagpicture(Map<String ,String> map){
        apiService.Gettagpicture(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone jsonObject) {
                        mView.Success(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    public void SignBroadcas(Map<String ,String> map){
        apiService.SignBroadcas(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkVipDiversionsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkVipDiversionsRespone jsonObject) {
                        mView.Diversionssuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }

    //获取余额
    public void balance(Map<String ,String> map){
        // The FireWorkMymoneyRespon is passed to balanceSuccess without a null check.
        apiService.balance(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMymoneyRespon>(this) {
                    @Override
                    public void onResponse(FireWorkMymoneyRespon jsonObject) {
                        mView.balanceSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
}
