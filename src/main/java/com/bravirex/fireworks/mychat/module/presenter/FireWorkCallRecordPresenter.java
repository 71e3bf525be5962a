/*
 * Loads a user's call record list and chat time data from the ApiService and hands the parsed
 * results to a FireWorkCallRecordView. Both methods pass their parameter map unchanged to the
 * ApiService, run the call on the RxJava IO scheduler and observe it on the Android main thread.
 * Failures from either request go to the same view method, Fail, so that callback alone does not
 * tell the view which request failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkCallRecordBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkCallRecordView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkCallRecordPresenter extends BasePresenter<FireWorkCallRecordView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkCallRecordPresenter(FireWorkCallRecordView view) {
        super(view);
    }

    public void getCallRecordList(Map<String, String> map) {
        apiService.getCallRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkCallRecordBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkCallRecordBean> jsonObject) {
                        // The whole parsed list is passed on as is, with no filtering or
                        // empty-list check here.
                        mView.Success(jsonObject);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
    public void chattime(Map<String,String> map){
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkChattimeRespone>(this){
                    @Override
                    public void onResponse(FireWorkChattimeRespone jsonObject) {
                        mView.Chattimesuccess(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        // This failure goes to the same Fail as getCallRecordList and is also
                        // logged under the tag "jsonObject".
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
