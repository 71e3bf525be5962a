/*
 * Loads the fans list and the tag-picture banner data and sends follow requests, reporting results
 * to FireWorkMessageFansView. Each method passes its map to an ApiService endpoint, runs the
 * request on RxJava's IO scheduler and delivers the result to the Android main thread. There,
 * success goes to a typed view method, and failure goes to mView.Fail plus an error log entry
 * tagged "jsonObject". Gettagpicture and Follow use the same endpoints and view calls as
 * FireWorkMessageFollowPresenter; only the list call differs.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageFansView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMessageFansPresenter extends BasePresenter<FireWorkMessageFansView> {

    /**
     * Built from the inherited mRetrofit once BasePresenter's constructor has finished; a null
     * mRetrofit would throw here.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMessageFansPresenter(FireWorkMessageFansView view) {
        super(view);
    }

    public void ManFanslist(Map<String, String> map) {
        // The public name is ManFanslist, but the request goes to v2FansList and is parsed as a
        // list of FireWorkFansListBean.
        apiService.v2FansList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFansListBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFansListBean> gjsonObject) {

                        // The parsed list is forwarded without filtering or sorting.
                        mView.successFansList(gjsonObject);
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

                        // The banner data arrives as a FireWorkFriendsRespone and is passed on
                        // unchanged.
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

                        // Follow's success ignores the JSON reply and reports the fixed string
                        // "0".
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
