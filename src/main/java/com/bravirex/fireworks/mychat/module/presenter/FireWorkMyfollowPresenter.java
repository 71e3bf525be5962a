/*
 * Loads the follow list and the banner pictures for one view. Both methods pass the caller's map
 * to the shared ApiService, run on the io scheduler and report on the main thread, each to its own
 * success method. A failure of either request goes to the same mView.Fail and is logged under the
 * tag jsonObject. The message alone therefore does not say whether the list or the banner failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyfollowView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMyfollowPresenter extends BasePresenter<FireWorkMyfollowView> {
    private final ApiService apiService;

    public FireWorkMyfollowPresenter(FireWorkMyfollowView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void ManFollowlist(Map<String,String> map){
        // Uses the same v2FollowList endpoint as FireWorkNewPeoplePresenter.ManFollowlist. The
        // list goes to successFollowList with no empty or null check here.
        apiService.v2FollowList(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFollowListBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFollowListBean> data) {
                        mView.successFollowList(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }

    /**
     *  轮播获取
     */
    public void Gettagpicture(Map<String,String> map){
        // The banner arrives as a FireWorkFriendsRespone and is handed to successBanner unchanged.
        // This call is independent of ManFollowlist, so the two callbacks may come in either
        // order.
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone data) {
                        mView.successBanner(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }
}
