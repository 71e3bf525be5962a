/*
 * Holds a view reference and an ApiService proxy for the withdrawal success screen but issues no
 * requests, so creating it only builds the service from the inherited mRetrofit.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithdrawSuccessView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkWithdrawSuccessPresenter extends BasePresenter<FireWorkWithdrawSuccessView> {

     private final ApiService apiService;
    public FireWorkWithdrawSuccessPresenter(FireWorkWithdrawSuccessView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }

}
