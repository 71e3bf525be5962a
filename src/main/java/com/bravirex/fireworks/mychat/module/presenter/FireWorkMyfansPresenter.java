/*
 * Loads the fans list for one view. The caller's map goes unchanged to the v2FansList endpoint and
 * the request runs on the io scheduler. The list or the failure message then reaches the view on
 * the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyfansView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMyfansPresenter extends BasePresenter<FireWorkMyfansView> {
    private final ApiService apiService;

    public FireWorkMyfansPresenter(FireWorkMyfansView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Calls v2FansList and sends the list to successFansList. No empty or null check is made here.
     */
    public void ManFollowlist(Map<String,String> map){
        apiService.v2FansList(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFansListBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFansListBean> data) {
                        mView.successFansList(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        // This is logged only after the view has been told.
                        Log.e("jsonObject",e);
                    }
                });
    }
}
