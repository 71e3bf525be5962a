/*
 * Backs a contact screen with three independent requests: anchor details, chat time and a privacy
 * request. Each method passes its map unchanged to the matching ApiService call, subscribes on the
 * RxJava IO scheduler and observes on the Android main thread. The anchor details and chat time
 * responses are passed whole to the view, while the privacy response body is dropped and
 * Wechatsuccess receives "0". All three send errors to the single Fail method and log them under
 * the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkContactFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkContactFragmentPresenter extends BasePresenter<FireWorkContactFragmentView> {
    /**
     * This is the only field, and since no other state is kept, the three requests can run in any
     * order or at the same time.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkContactFragmentPresenter(FireWorkContactFragmentView view) {
        super(view);
    }

    public void Anchordetails(Map<String,String> map){
        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkZhuboziliaoRespone>(this){
                    @Override
                    public void onResponse(FireWorkZhuboziliaoRespone jsonObject) {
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
                        // This uses the same ApiService call and view callback name as the call
                        // record presenter, but delivers to a FireWorkContactFragmentView.
                        mView.Chattimesuccess(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
    public void privacy(Map<String,String> map){
        apiService.privacy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Only a fixed "0" is reported, and nothing from the privacy response is
                        // passed to the view.
                        mView.Wechatsuccess("0");
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
