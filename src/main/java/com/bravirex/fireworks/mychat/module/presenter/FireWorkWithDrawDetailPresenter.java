/*
 * Loads withdrawal records from the cashLog endpoint and hands them to FireWorkWithDrawDetailView,
 * running the request on the IO scheduler and delivering results on the Android main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithDrawDetailBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithDrawDetailView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkWithDrawDetailPresenter extends BasePresenter<FireWorkWithDrawDetailView> {
    /**
     * Endpoint proxy created from the inherited mRetrofit in the constructor.
     */
    private final ApiService apiService;

    public FireWorkWithDrawDetailPresenter(FireWorkWithDrawDetailView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);

    }

    /**
     * The presenter method name differs from the endpoint it calls: requestCashDetail sends the
     * map unchanged to apiService.cashLog.
     */
    public void requestCashDetail(Map<String, String> map) {
        apiService.cashLog(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkWithDrawDetailBean>>(this) {
                            @Override
                            public void onResponse(List<FireWorkWithDrawDetailBean> userFollowDynamicRespone) {
                                // A null list produces no callback at all, so the view receives
                                // neither success nor Fail; an empty list still reaches success.
                                if (userFollowDynamicRespone != null) {
                                    mView.success(userFollowDynamicRespone);
                                }
                            }

                            @Override
                            public void onFail(String message) {

                                mView.Fail(message);
                                Log.e("jsonObject", message);
                            }
                        }
                );
    }


}
