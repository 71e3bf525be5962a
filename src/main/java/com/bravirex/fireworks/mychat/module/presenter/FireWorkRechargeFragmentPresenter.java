/*
 * Sends the payment and balance requests for a recharge fragment and hands each parsed result back
 * to a FireWorkRechargeFragmentView. Every public method forwards a caller-built parameter map
 * through the shared apiService, runs the call on an IO thread, and delivers both callbacks on the
 * Android main thread. Each request has its own success method on the view, but all failures go to
 * the single Fail method. The calls are independent: apart from apiService, no state is kept and
 * no call order is enforced.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRechargeFragmentPresenter extends BasePresenter<FireWorkRechargeFragmentView> {

    /**
     * Field initializers run only after super(mView) returns, so the inherited mRetrofit must
     * already be usable when the base constructor finishes.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRechargeFragmentPresenter(FireWorkRechargeFragmentView mView) {
        super(mView);
    }


    /**
     * Forwards params unchanged to apiService.payMethod, so the caller must supply every key the
     * endpoint needs. The parsed FireWorkPayRespone goes straight to PayMethodSuccess.
     */
    public void payMethod(Map<String, String> params) {
        // The request runs on the IO scheduler, and observeOn moves both callbacks to the main
        // thread, so view methods are never called from a background thread.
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
                        // The view is notified first and the error is then logged under the shared
                        // tag "jsonObject", which makes these log lines look the same for every
                        // request.
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }



    /**
     * Uses the same response type as payMethod; the two are told apart only by which view method
     * receives the result.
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
                        // A null body produces no callback at all, neither Payordersuccess nor
                        // Fail, so a view waiting for this result hears nothing.
                        if (jsonObject!=null) {
                            // The body is handed over as re-serialized JSON text rather than as a
                            // model, and the view has to parse it.
                            mView.Payordersuccess(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Unlike the other failure paths in this class, this one reports to the
                        // view without logging.
                        mView.Fail(error);


                    }
                });
    }


    /**
     * The parsed list response is delivered through PayDiamondlist.
     */
    public void userpaylist(Map<String, String> params) {
        apiService.userpaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRecharRespone>(this) {
                    @Override
                    public void onResponse(FireWorkRecharRespone jsonObject) {
                        mView.PayDiamondlist(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }

        /**
         * Reads the balance with the given params and passes the parsed FireWorkMymoneyRespon to
         * balanceSuccess unchanged.
         */
        public void balance(Map<String, String> params) {
        apiService.balance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMymoneyRespon>(this) {
                    @Override
                    public void onResponse(FireWorkMymoneyRespon jsonObject) {
                        mView.balanceSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }
}
