/*
 * Backs the post-publishing screen with two independent requests. One fetches an upload key
 * response and passes it to the view's Success; the other sends the post and reports UploadSuccess
 * with the fixed string "0". Both run on the io scheduler and report on the main thread. Failures
 * of either go to the same Fail method, so the callback alone does not say which request failed.
 * The presenter does not chain the calls, so getting the key before sending is left to the caller.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicPutView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkDynamicPutPresenter extends BasePresenter<FireWorkDynamicPutView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDynamicPutPresenter(FireWorkDynamicPutView view) {
        super(view);
    }

    /**
     * The FireWorkTorageSRespone is handed to the view as received, with no null check.
     */
    public void getCosUploadKey(Map<String, String> map) {
        /**
         * 获取上传key
         */
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * The server's JsonObject reply is discarded, and only the constant "0" reaches UploadSuccess.
     */
    public void dynamicSend(Map<String, String> map) {
        /**
         * 发布动态
         */
        apiService.dynamicSend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }
}
