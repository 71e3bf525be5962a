/*
 * Handles a withdrawal form. getCashRule fetches the withdrawal rules into a
 * FireWorkWithdrawParamModel for the view, and submitDiamond posts the filled-in request. Both run
 * on the IO scheduler, deliver on the main thread, and send errors to the view's Fail.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkAliWithDrawView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkAliWithDrawPresenter extends BasePresenter<FireWorkAliWithDrawView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkAliWithDrawPresenter(FireWorkAliWithDrawView view) {
        super(view);
    }


    //提交提现申请
    public void submitDiamond(Map<String, String> map){
        // The method name differs from the endpoint: this calls sumbitCash with the caller's map.
        apiService.sumbitCash(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String respone) {

                        // The response string is ignored, so the view always gets the literal
                        // "success" for any successful reply.
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                    }
                });
    }


    //获取提现规则
    public void getCashRule(Map<String, String> map){
        apiService.getCashRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkWithdrawParamModel>(this) {
                    @Override
                    public void onResponse(FireWorkWithdrawParamModel respone) {
                        // A null body produces no view callback at all, neither SuccessDetail nor
                        // Fail, so the view keeps whatever state it had.
                        if (respone != null){
                            mView.SuccessDetail(respone);
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                    }
                });
    }
}
