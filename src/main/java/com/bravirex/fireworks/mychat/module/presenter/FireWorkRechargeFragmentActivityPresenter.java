/*
 * Backs the recharge activity with two requests on one ApiService: a balance lookup and
 * getPayParm. Each runs on an io thread and is delivered on the main thread through an
 * HttpCallback built with this presenter. Both successes go straight to the view, and both
 * failures go to mView.Fail with a log line under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetNewWechatAppId;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentActivityView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/*
    充值钻石Activity页面逻辑处理
 */
public class FireWorkRechargeFragmentActivityPresenter extends BasePresenter<FireWorkRechargeFragmentActivityView> {
    /**
     * The initializer runs after the BasePresenter constructor, so mRetrofit has to be set by the
     * time the superclass finishes.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);


    public FireWorkRechargeFragmentActivityPresenter(FireWorkRechargeFragmentActivityView view) {
        super(view);
    }

    /**
     * 获取充值金额
     *
     * @param params
     */
    public void balance(Map<String, String> params) {
        // The request runs on an io thread, and delivery happens on the main thread before the
        // view is touched.
        apiService.balance(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMymoneyRespon>(this) {
                    @Override
                    public void onResponse(FireWorkMymoneyRespon result) {
                        // The parsed FireWorkMymoneyRespon is given to the view without checks.
                        mView.balanceSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }


    public void getPayParm(Map<String, String> params) {
        apiService.getPayParm(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkGetNewWechatAppId>(this) {
                    @Override
                    public void onResponse(FireWorkGetNewWechatAppId result) {
                        // Here the FireWorkGetNewWechatAppId is handed to the view as a whole. The
                        // diamond fragment presenter instead copies its appid and gh_id into
                        // Config without notifying its view.
                        mView.getAppidSuccess(result);
                    }
                    @Override
                    public void onFail(String error) {
                        // Failures of both requests land in the same mView.Fail, so the message is
                        // the only clue to which call failed.
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
