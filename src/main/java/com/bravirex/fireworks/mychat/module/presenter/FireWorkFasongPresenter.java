/*
 * Binds FireWorkFasongView to BasePresenter and builds an ApiService proxy, yet defines no request
 * methods and makes no calls itself.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkFasongView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkFasongPresenter extends BasePresenter<FireWorkFasongView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkFasongPresenter(FireWorkFasongView view) {
        super(view);
    }

}
