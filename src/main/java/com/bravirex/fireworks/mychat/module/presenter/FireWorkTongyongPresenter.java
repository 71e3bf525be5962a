/*
 * Holds only an ApiService proxy for a FireWorkTongyongView and declares no request methods of its
 * own.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkTongyongView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkTongyongPresenter extends BasePresenter<FireWorkTongyongView> {

    /**
     * Built after the BasePresenter constructor, so mRetrofit must be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkTongyongPresenter(FireWorkTongyongView fireWorkTongyongView) {
        super(fireWorkTongyongView);
    }

}
