/*
 * Binds a FireWorkAlbumVideoView to the base presenter and creates an ApiService, but sends no
 * requests of its own.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAlbumVideoView;
import com.bravirex.fireworks.mychat.network.ApiService;

public class FireWorkAlbumVideoPresenter extends BasePresenter<FireWorkAlbumVideoView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkAlbumVideoPresenter(FireWorkAlbumVideoView view) {
        super(view);
    }
}
