/*
 * Loads the exchange parameters and submits a withdrawal request for one view. Requests run on the
 * io scheduler through the ApiService built once in the constructor, and their results arrive on
 * the main thread. getExchangeParam splits its outcome between Success and Fail, while withDraw
 * sends both outcomes to authWithDrawSuccess.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitNewView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMyProfitNewPresenter extends BasePresenter<FireWorkMyProfitNewView> {
    private final ApiService apiService;

    public FireWorkMyProfitNewPresenter(FireWorkMyProfitNewView view) {
        super(view);
        // Created from the inherited mRetrofit once super(view) has returned, and reused by both
        // methods for every request.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 换取配置参数
     */
    public void getExchangeParam(Map<String,String> map){
        apiService.getExchangeParam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkDiamondExchangeModel>(this) {
                    @Override
                    public void onResponse(FireWorkDiamondExchangeModel data) {
                        // A null body ends the callback without any view call, so in that case
                        // neither Success nor Fail runs; a non-null model goes to Success.
                        if (data != null)
                            mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                    }
                });
    }

    /**
     * 申请提现
     */
    public void withDraw(Map<String,String> map){
        // The map goes to the authWithDraw endpoint exactly as given, and each call sends its own
        // request whose answer reaches the view on its own.
        apiService.authWithDraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    // The String body is never read.
                    @Override
                    public void onResponse(String data) {
                        // The outcome reaches the view only as the literal "success" or the
                        // server's reason through the same method, so the view has to compare
                        // against "success".
                        mView.authWithDrawSuccess("success");
                    }

                    @Override
                    public void onFail(String e) {
                        // The failure message is passed on, not logged.
                        mView.authWithDrawSuccess(e);
                    }
                });
    }
}
