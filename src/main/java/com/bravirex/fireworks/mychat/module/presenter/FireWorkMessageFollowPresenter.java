/*
 * Mirrors the fans presenter for the follow list: it loads the follow list, loads tag-picture
 * banner data and sends follow requests, reporting to FireWorkMessageFollowView. Each method hands
 * its map to ApiService, subscribes on RxJava's IO scheduler and observes on the Android main
 * thread, so view callbacks run on the UI thread. Success calls a typed view method; failure calls
 * mView.Fail and logs the message at error level under "jsonObject". No state is shared between
 * calls other than the apiService proxy and the view.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageFollowView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMessageFollowPresenter extends BasePresenter<FireWorkMessageFollowView> {

    /**
     * Created from mRetrofit inherited from BasePresenter, which must be non-null by the time this
     * initializer runs after super(view).
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMessageFollowPresenter(FireWorkMessageFollowView view) {
        super(view);
    }

    public void ManFollowlist(Map<String, String> map) {
        // ManFollowlist maps to the v2FollowList endpoint and expects a list of
        // FireWorkFollowListBean.
        apiService.v2FollowList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFollowListBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFollowListBean> gjsonObject) {
                        mView.successFollowList(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
    public void Gettagpicture(Map<String, String> map) {

        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone gjsonObject) {
                        // Same banner handling as the fans and MiYou presenters: the
                        // FireWorkFriendsRespone is passed to successBanner untouched.
                        mView.successBanner(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }


    public void Follow(Map<String, String> map) {

        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject gjsonObject) {

                        // The reply body is not read; the view gets "0".
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
}
