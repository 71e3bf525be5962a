/*
 * Drives a real-person certification screen through three requests on one shared ApiService: a
 * cloud-storage upload key, getRealman and SubRealman. Each request runs on an RxJava io thread
 * and comes back on the Android main thread. There, an HttpCallback built with this presenter
 * passes the result to the inherited mView. Every failure goes to the same mView.Fail and is
 * logged under the tag "jsonObject", so the view cannot tell which of the three requests failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealManReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRealCertificationView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkRealCertificationPresenter extends BasePresenter<FireWorkRealCertificationView> {
    /**
     * Java runs this field initializer after the BasePresenter constructor returns, so mRetrofit
     * must already be usable by then. The single proxy it creates serves every request this
     * presenter makes.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRealCertificationPresenter(FireWorkRealCertificationView view) {
        super(view);
    }

    public void getCosUploadKey(Map<String, String> params) {
        // subscribeOn moves the network call onto an io thread, and observeOn switches delivery
        // back to the main thread so the callbacks below may touch the view.
        apiService.getCosUploadKey(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone result) {
                        // The parsed FireWorkTorageSRespone is handed to the view as it arrives,
                        // with no checks here.
                        mView.Success(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });

    }

    public void getRealman(Map<String, String> params) {
        apiService.getRealman(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRealManReson>(this) {
                    @Override
                    public void onResponse(FireWorkRealManReson result) {
                        // getRealman has its own success callback, GetRealManSuccess, so its
                        // result is not confused with the upload key delivered through Success.
                        mView.GetRealManSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void SubRealman(Map<String, String> params) {
        apiService.SubRealman(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The JsonObject body is never read; any successful reply reaches the view
                        // as the fixed string "0".
                        mView.SubRealmanSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

}
