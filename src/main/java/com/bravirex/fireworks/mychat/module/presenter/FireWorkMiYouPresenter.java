/*
 * Loads three kinds of data for FireWorkMiYouView: tag-picture banner data, a list of
 * FireWorkMiYouBean and a list of FireWorkManMiyouBean. Each method sends the caller's map to its
 * ApiService endpoint on RxJava's IO scheduler and handles the reply on the Android main thread.
 * The two lists go to separate view methods, success and manSuccess. All three failure paths share
 * the lowercase fail method and log the message under the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManMiyouBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMiYouBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkMiYouView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMiYouPresenter extends BasePresenter<FireWorkMiYouView> {

    /**
     * Built from the inherited mRetrofit after BasePresenter's constructor has run; a null
     * mRetrofit would make construction throw.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMiYouPresenter(FireWorkMiYouView view) {
        super(view);
    }

    public void Gettagpicture(Map<String, String> map) {

        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone gjsonObject) {
                        mView.successBanner(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }

    public void miyouList(Map<String, String> map) {

        // The only request here whose HttpCallback gets false as a second argument; the other two
        // use the one-argument constructor.
        apiService.miyouList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkMiYouBean>>(this, false) {
                    @Override
                    public void onResponse(List<FireWorkMiYouBean> gjsonObject) {
                        // Forwards the list unchanged; manMiyouList's results use manSuccess
                        // instead, so the view can tell the two apart.
                        mView.success(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
    public void manMiyouList(Map<String, String> map) {

        // Same flow as miyouList, but against the manMiyouList endpoint with its own bean type.
        apiService.manMiyouList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkManMiyouBean>>(this) {
                    @Override
                    public void onResponse(List<FireWorkManMiyouBean> gjsonObject) {
                        mView.manSuccess(gjsonObject);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.fail(message);
                        Log.e("jsonObject", message);
                    }
                });
    }
}
