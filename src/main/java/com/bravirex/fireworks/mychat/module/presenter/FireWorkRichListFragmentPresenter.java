/*
 * Fetches a rich list for a fragment and passes it to a FireWorkRichListFragmentView. The request
 * runs on the IO scheduler with the caller's params, and both outcomes are delivered on the main
 * thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkRichListRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRichListFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRichListFragmentPresenter extends BasePresenter<FireWorkRichListFragmentView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRichListFragmentPresenter(FireWorkRichListFragmentView mView) {
        super(mView);
    }

    /**
     * Despite this method's name, it calls apiService.GetNewRichList. The parsed response goes
     * unchanged to SuccessList, and failures go to Fail and the log.
     */
    public void GetRichList(Map<String, String> params) {
        apiService.GetNewRichList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRichListRespone>(this) {
                    @Override
                    public void onResponse(FireWorkRichListRespone jsonObject) {
                        mView.SuccessList(jsonObject);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);

                    }
                });
    }
}
