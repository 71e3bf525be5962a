/*
 * Handles a recharge feedback form with two requests on one ApiService: a storage upload key and
 * PayFeedBack. Both run on an io thread and deliver on the main thread. Both send failures to
 * mView.FeedBackFail instead of a generic Fail method, logging each message under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechareFeedBackView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRechareFeedBackPresenter extends BasePresenter<FireWorkRechareFeedBackView> {
    /**
     * The field initializer runs after BasePresenter's constructor, so mRetrofit must be ready by
     * then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRechareFeedBackPresenter(FireWorkRechareFeedBackView view) {
        super(view);
    }

    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone result) {
                        // The parsed upload key is passed to the view as is, through the
                        // feedback-specific callback FeedBackUpSuccess.
                        mView.FeedBackUpSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.FeedBackFail(error);
                        Log.e("jsonObject", error);
                    }
                });

    }


    public void PayFeedBack(Map<String, String> params) {
        apiService.PayFeedBack(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The JsonObject reply is ignored; any success reaches the view as the
                        // constant "0".
                        mView.FeedBackPaySuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.FeedBackFail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
