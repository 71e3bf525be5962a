/*
 * Binds FireWorkHomeFragmentView to BasePresenter and builds an ApiService proxy, yet defines no
 * request methods and issues no calls itself.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkHomeFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkHomeFragmentPresenter extends BasePresenter<FireWorkHomeFragmentView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkHomeFragmentPresenter(FireWorkHomeFragmentView view) {
        super(view);
    }

}
