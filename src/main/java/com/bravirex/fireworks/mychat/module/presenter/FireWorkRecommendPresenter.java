/*
 * Loads the data for a recommendation screen: a picture banner, a recommended user list, and a
 * chat-time value. Each is fetched through the shared apiService on an IO thread, and the result
 * is delivered to a FireWorkRecommendView on the main thread. All three failures go to the view's
 * lowercase fail method and are logged.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRecommendView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkRecommendPresenter extends BasePresenter<FireWorkRecommendView> {
    /**
     * Depends on mRetrofit being set by BasePresenter's constructor, which finishes before this
     * initializer runs.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRecommendPresenter(FireWorkRecommendView mView) {
        super(mView);
    }

    /**
     * The parsed response is passed to successBanner.
     */
    public void Gettagpicture(Map<String, String> params) {
        apiService.Gettagpicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone jsonObject) {
                        mView.successBanner(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }

    /**
     * Despite its name, this method calls requestRecommendList. The whole parsed list goes to
     * success unchanged, and it is the only callback here built with a second HttpCallback
     * argument, false.
     */
    public void rechargeList(Map<String, String> params) {
        apiService.requestRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkManFriendsListRespone>>(this,false) {
                    @Override
                    public void onResponse(List<FireWorkManFriendsListRespone> jsonObject) {
                        mView.success(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }


    /**
     * The parsed FireWorkChattimeRespone is forwarded to Chattimesuccess.
     */
    public void chattime(Map<String, String> params) {
        apiService.chattime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
                    @Override
                    public void onResponse(FireWorkChattimeRespone jsonObject) {
                        mView.Chattimesuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        // Reports to the view before logging, matching the other failure paths in
                        // this class.
                        mView.fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }
}
