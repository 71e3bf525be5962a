/*
 * Runs search requests and a chat-time lookup for a search screen and delivers the results to a
 * FireWorkSearchDataView. Each method forwards its map through the shared apiService on the IO
 * scheduler and calls the view back on the main thread. The two searches return different list
 * types and use separate success methods, but all three requests report failures through the
 * single Fail method.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkSearchDataView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 搜索
 */

public class FireWorkSearchDataPresenter extends BasePresenter<FireWorkSearchDataView> {
    /**
     * Built in the initializer, after the base constructor has already run.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkSearchDataPresenter(FireWorkSearchDataView mView) {
        super(mView);
    }

    /**
     * Calls apiService.Searchlist and passes the parsed List of FireWorkFriendsListRespone to
     * Success without filtering it.
     */
    public void Searchlist(Map<String, String> params) {
        apiService.Searchlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkFriendsListRespone> jsonObject) {
                        mView.Success(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        // Logged under the same "jsonObject" tag as the other failures here, so
                        // the log does not show which search failed.
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }

    /**
     * 男生搜索列表
     */
    public void SearchManList(Map<String, String> params) {
        // Uses SearchManlist and a different element type, FireWorkManFriendsListRespone, with
        // results going to manSuccess.
        apiService.SearchManlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkManFriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkManFriendsListRespone> jsonObject) {
                        mView.manSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }

    /**
     * The parsed FireWorkChattimeRespone is forwarded unchanged to Chattimesuccess.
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
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }
}
