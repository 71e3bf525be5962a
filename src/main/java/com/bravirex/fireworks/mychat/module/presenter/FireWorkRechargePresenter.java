/*
 * Sends payment-related requests for a recharge screen and returns each outcome to a
 * FireWorkRechargeView. Each method passes its map straight to the matching apiService call, runs
 * it on the IO scheduler, and calls the view back on the main thread. Every request has its own
 * success method on the view, while every failure goes to Fail. Nothing is cached between calls,
 * so each request's result arrives independently of the others.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRechargePresenter extends BasePresenter<FireWorkRechargeView> {

    /**
     * Created during construction from the inherited mRetrofit, after super(mView) has returned.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRechargePresenter(FireWorkRechargeView mView) {
        super(mView);
    }


    /**
     * The parsed FireWorkPayRespone reaches PayMethodSuccess unchanged, and failures are both
     * reported to the view and logged.
     */
    public void payMethod(Map<String, String> params) {
        apiService.payMethod(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone jsonObject) {
                        mView.PayMethodSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }



    /**
     * Shares FireWorkPayRespone with payMethod, but the result goes to Paysuccess instead.
     */
    public void pay(Map<String, String> params) {
        apiService.pay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone jsonObject) {
                        mView.Paysuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }


    public void payorder(Map<String, String> params) {
        apiService.payorder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // When the body is null, neither callback reaches the view. Otherwise the
                        // JSON is passed on as a string.
                        if (jsonObject!=null) {
                            mView.Payordersuccess(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // This failure path is not logged, unlike the others in this class.
                        mView.Fail(error);


                    }
                });
    }


    /**
     * The parsed FireWorkRecharRespone is delivered through Paylist.
     */
    public void userpaylist(Map<String, String> params) {
        apiService.userpaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRecharRespone>(this) {
                    @Override
                    public void onResponse(FireWorkRecharRespone jsonObject) {
                        mView.Paylist(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }

}
