/*
 * Sends the user's completed profile details to the ApiService and reports the result to a
 * FireWorkCompleteInfoActivityView. The request runs on the RxJava IO scheduler, and its result
 * returns on the Android main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkCompleteInfoActivityBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkCompleteInfoActivityView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkCompleteInfoActivityPresenter extends BasePresenter<FireWorkCompleteInfoActivityView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkCompleteInfoActivityPresenter(FireWorkCompleteInfoActivityView view) {
        super(view);
    }

    /**
     * Calls completeUserInfo on the ApiService and hands it the map unchanged.
     */
    public void Updateinfo(Map<String,String> map){
        apiService.completeUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkCompleteInfoActivityBean>(this){
                    @Override
                    public void onResponse(FireWorkCompleteInfoActivityBean jsonObject) {
                        // The other presenters here call Success and Fail with a capital letter,
                        // but this view uses lower-case success and fail. The parsed bean reaches
                        // it as is.
                        mView.success(jsonObject);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
