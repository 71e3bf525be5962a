/*
 * Handles profile-completion requests: saving profile fields through two endpoints, fetching an
 * upload key and fetching a random nickname, all reported to FireWorkManCompleteInfoView. Each
 * method runs its ApiService call on RxJava's IO scheduler, switches to the Android main thread,
 * and lets an HttpCallback subclass call the view. Updateinfo and uploadInfo both end in
 * mView.Success("0"), so the view cannot tell from the callback which of them finished. Every
 * failure goes to mView.Fail and is logged at error level under the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkManCompleteInfoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkManCompleteInfoPresenter extends BasePresenter<FireWorkManCompleteInfoView> {

    /**
     * Initialized from the inherited mRetrofit right after super(view) returns, so mRetrofit must
     * already be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkManCompleteInfoPresenter(FireWorkManCompleteInfoView view) {
        super(view);
    }

    public void Updateinfo(Map<String, String> map) {
        apiService.Updateinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject gjsonObject) {
                        // The returned JsonObject is ignored; success is signalled with the
                        // constant "0".
                        mView.Success("0");

                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });


    }

    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone gjsonObject) {


                        // Hands the parsed FireWorkTorageSRespone to the view unchanged.
                        mView.UpSuccess(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }

    public void uploadInfo(Map<String, String> map) {

        // This calls the manEditInfo endpoint, and the reply is parsed as a String rather than a
        // JsonObject.
        apiService.manEditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String response) {

                        // Reports the same "0" as Updateinfo, without reading the response string.
                        mView.Success("0");

                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
    public void getRandomNickname(Map<String, String> map) {
        apiService.getRandomNickname(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRandomNicknameBean>(this) {
                    @Override
                    public void onResponse(FireWorkRandomNicknameBean gjsonObject) {
                        // The FireWorkRandomNicknameBean is passed through as parsed; no nickname
                        // is extracted here.
                        mView.successNickname(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {

                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
}
