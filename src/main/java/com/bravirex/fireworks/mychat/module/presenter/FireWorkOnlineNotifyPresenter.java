/*
 * Sends two requests for a FireWorkOnlineNotifyView: one fetches a list of online-notification
 * models and one sends a strikeUp request. Each method passes the caller's map to an ApiService
 * proxy built once in the constructor. The request runs on the RxJava IO scheduler and its result
 * comes back on the Android main thread, so the view callbacks may touch the UI. Failure messages
 * go to mView.Fail and are also logged under the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkOnlineNotifyView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkOnlineNotifyPresenter extends BasePresenter<FireWorkOnlineNotifyView> {

    private final ApiService apiService;

    public FireWorkOnlineNotifyPresenter(FireWorkOnlineNotifyView mvpView) {
        super(mvpView);
        // Creates the Retrofit proxy once, and both methods of this instance reuse it; mRetrofit
        // is inherited, so this line relies on super(mvpView) having run first.
        apiService = mRetrofit.create(ApiService.class);
    }

    public void getOnlineList(Map<String,String> maps){
        apiService.getOnlineNotificationList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkOnlineNotificationModel>>(this) {
                    @Override
                    public void onResponse(List<FireWorkOnlineNotificationModel> response) {
                        // A null list is dropped without any callback, so the view hears neither
                        // Success nor Fail for that request.
                        if(response!=null){
                            mView.Success(response);
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    /**
     * Forwards the map to the strikeUp endpoint and expects a plain String body back.
     */
    public void strikeUp(Map<String,String> maps){
        apiService.strikeUp(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String response) {
                        // No null check is made here, so whatever string arrives, null included,
                        // reaches successStrike.
                        mView.successStrike(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
