/*
 * Loads four things for one view: the Followlist response, the v2 follow list, the banner pictures
 * and the list from getNewWomanList. Each method passes the caller's map to the shared ApiService
 * unchanged, runs on the io scheduler and reports on the main thread to its own success method.
 * Failures of all four go to the same mView.Fail and are then logged under the tag jsonObject. The
 * methods are independent, so a view that starts several at once gets their callbacks in whatever
 * order the requests finish.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkNewPeopleView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkNewPeoplePresenter extends BasePresenter<FireWorkNewPeopleView> {

    private final ApiService apiService;

    public FireWorkNewPeoplePresenter(FireWorkNewPeopleView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    public void AnchorFollowlist(Map<String,String> map){
        // Followlist returns a single FireWorkFollowRespone, while ManFollowlist below gets a
        // plain list from v2FollowList. The view receives them through Success and ManSuccess
        // respectively.
        apiService.Followlist(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFollowRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFollowRespone data) {
                        mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);

                    }
                });
    }

    public void ManFollowlist(Map<String,String> map){
        apiService.v2FollowList(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFollowListBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFollowListBean> data) {
                        mView.ManSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }

    /**
     * Same endpoint and response type as FireWorkMyfollowPresenter.Gettagpicture, but here the
     * result goes to bannerSuccess.
     */
    public void Gettagpicture(Map<String,String> map){
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone data) {
                        mView.bannerSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);

                    }
                });
    }

    public void Getlist(Map<String,String> map){
        // getNewWomanList answers with a list that is handed to newPeopleListSuccess without
        // checks. This is the only callback in the class that passes false as HttpCallback's
        // second argument, as Userdetails and Checkrealman do.
        apiService.getNewWomanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFriendsListRespone>>(this,false) {
                    @Override
                    public void onResponse(List<FireWorkFriendsListRespone> data) {
                        mView.newPeopleListSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);

                    }
                });
    }
}
