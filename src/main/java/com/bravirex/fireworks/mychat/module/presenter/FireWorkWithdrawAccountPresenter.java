/*
 * Runs the withdrawal account screen with two independent requests: getCashRule loads a
 * FireWorkWithdrawParamModel for display, and saveAccount posts the account fields. Both subscribe
 * on the IO scheduler and observe on the main thread. They route failures to the same Fail
 * callback, so Fail alone does not tell the view which request failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithdrawAccountView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWithdrawAccountPresenter extends BasePresenter<FireWorkWithdrawAccountView> {
/**
 * Built once in the constructor from the inherited mRetrofit.
 */
private final  ApiService apiService;

    public FireWorkWithdrawAccountPresenter(FireWorkWithdrawAccountView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }
    public void getCashRule(Map<String,String> params){
        apiService.getCashRule(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkWithdrawParamModel>(this) {
                    @Override
                    public void onResponse(FireWorkWithdrawParamModel bean) {
                        // A null model triggers neither SuccessDetail nor Fail, so the view gets
                        // no callback for that request.
                        if (bean != null){
                            mView.SuccessDetail(bean);
                        }
                    }


                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                    }
                });
    }

    public void saveAccount(Map<String,String> params){
        apiService.saveAccount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject bean) {
                        // The JsonObject body is not read; any successful response leads to the
                        // argument-less saveSuccess.
                        mView.saveSuccess();
                    }


                    @Override
                    public void onFail(String message) {
                        // Failures here are forwarded without being logged.
                        mView.Fail(message);
                    }
                });
    }

}
