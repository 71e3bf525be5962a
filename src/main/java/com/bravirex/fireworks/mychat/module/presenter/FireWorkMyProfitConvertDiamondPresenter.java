/*
 * Loads the exchange parameters and submits a diamond exchange for one view. Both methods send the
 * caller's map through the shared ApiService on the io scheduler and report back on the main
 * thread. A failure of either goes to mView.Fail.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitConvertDiamondView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMyProfitConvertDiamondPresenter extends BasePresenter<FireWorkMyProfitConvertDiamondView> {
    private final ApiService apiService;
    public FireWorkMyProfitConvertDiamondPresenter(FireWorkMyProfitConvertDiamondView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);

    }

    public void getExchangeParam(Map<String,String> map){
        apiService.getExchangeParam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkDiamondExchangeModel>(this) {
                    @Override
                    public void onResponse(FireWorkDiamondExchangeModel data) {
                        // With a null body the callback returns without touching the view, so
                        // neither Success nor Fail runs for that request; only a non-null model
                        // reaches Success.
                        if (data != null)
                            mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                    }
                });
    }

    //兑换钻石
    public void exchangeDiamond(Map<String,String> map){
        apiService.exchangeDiamond(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject data) {
                        // The JsonObject body is not read, because exchangeSuccess takes no data.
                        // Any figures the server returns here are dropped, and the view learns
                        // only that the exchange went through.
                        mView.exchangeSuccess();
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                    }
                });
    }
}
