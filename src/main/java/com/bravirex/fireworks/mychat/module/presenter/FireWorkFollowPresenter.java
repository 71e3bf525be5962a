/*
 * Binds FireWorkFollowView to BasePresenter and builds an ApiService proxy, yet defines no request
 * methods and makes no calls itself.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkFollowView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkFollowPresenter extends BasePresenter<FireWorkFollowView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkFollowPresenter(FireWorkFollowView view) {
        super(view);
    }

}
