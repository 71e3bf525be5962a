/*
 * Fetches withdrawal rules and submits a withdrawal request for a FireWorkBankWithDrawView. It
 * uses the same pattern as the other presenters: the request runs on the IO scheduler, the result
 * is delivered on the main thread, and errors go to the view's Fail. Its methods and endpoints
 * match the Ali withdrawal presenter, so both forms use sumbitCash and getCashRule.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkBankWithDrawView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkBankWithDrawPresenter extends BasePresenter<FireWorkBankWithDrawView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkBankWithDrawPresenter(FireWorkBankWithDrawView view) {
        super(view);
    }


    //提交提现申请
    public void submitDiamond(Map<String, String> map){
        // The endpoint is sumbitCash, called with the caller's map unchanged.
        apiService.sumbitCash(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String respone) {

                        // The returned text is ignored, so the view receives the literal "success"
                        // on any successful reply.
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        // Unlike getCashRule below, a failed submit is also logged under the tag
                        // "jsonObject".
                        Log.e("jsonObject",err);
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
                        if (respone != null){
                            // A null body is dropped without calling SuccessDetail or Fail.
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
