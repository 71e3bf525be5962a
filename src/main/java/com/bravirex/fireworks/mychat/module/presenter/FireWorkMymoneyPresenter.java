/*
 * Loads the balance for one view. The caller's map goes unchanged to the balance endpoint and the
 * request runs on the io scheduler. The result or the failure message then reaches the view on the
 * main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkMymoneyView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMymoneyPresenter extends BasePresenter<FireWorkMymoneyView> {


    private final ApiService apiService;
    public FireWorkMymoneyPresenter(FireWorkMymoneyView view) {
        super(view);
        // Built once, after super(view) returns, and used by balance.
        apiService = mRetrofit.create(ApiService.class);
    }

    public void balance(Map<String,String> map){
        apiService.balance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMymoneyRespon>(this) {
                    @Override
                    public void onResponse(FireWorkMymoneyRespon data) {
                        // Unlike the profit presenters, no null check is made here, so whatever
                        // HttpCallback passes in reaches Success.
                        mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }
}
