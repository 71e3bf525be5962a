/*
 * Fetches storage upload credentials for FireWorkWomanUploadHeadView through getCosUploadKey,
 * running the call on the IO scheduler and delivering the result on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanUploadHeadView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWomanUploadHeadPresenter extends BasePresenter<FireWorkWomanUploadHeadView> {
    /**
     * Built once from the inherited mRetrofit.
     */
    private final ApiService apiService;

    public FireWorkWomanUploadHeadPresenter(FireWorkWomanUploadHeadView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }
    /**
     * Uses the same endpoint and response type as FireWorkWomanCompleteInfoPresenter; the
     * FireWorkTorageSRespone goes unchanged to UpSuccess, and failures are reported through Fail
     * and logged under the jsonObject tag.
     */
    public void getCosUploadKey(Map<String ,String> map){
        apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone jsonObject) {
                    mView.UpSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
}
