/*
 * Sends four requests for one view: Userdetails, SignShow, SignSignin2 and Checkrealman. Every
 * method passes the caller's map to the matching ApiService call unchanged, runs the request on
 * RxJava's io scheduler and hands the result to the view on the Android main thread. The one
 * ApiService built in the constructor is shared by all four methods. Every failure from any of
 * them arrives at the same mView.Fail, so the view cannot tell from that call alone which request
 * failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkCheckrealmanRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigninRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMyPresenter extends BasePresenter<FireWorkMyView> {
    private final ApiService apiService;
    public FireWorkMyPresenter(FireWorkMyView view) {
        super(view);
        // mRetrofit is inherited and read only after super(view) returns; the proxy made here
        // serves every later request from this presenter.
        apiService = mRetrofit.create(ApiService.class);
    }

    public void Userdetails(Map<String,String> map){

        // The map holds all request parameters, and nothing is added here. Each call subscribes
        // anew, so calling twice sends two requests whose callbacks reach the view independently.
        apiService.Userdetails(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMyinformationRespone>(this,false) {
                    @Override
                    public void onResponse(FireWorkMyinformationRespone data) {
                        mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        // The message is logged only after the view has been told; signShow and
                        // signSignin do not log at all.
                        Log.e("jsonObject",e);
                    }
                });
    }

    public void signShow(Map<String,String> map){
        apiService.SignShow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkSigninRespone>(this) {
                    @Override
                    public void onResponse(FireWorkSigninRespone data) {
                        mView.signSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                    }
                });
    }

    public void signSignin(Map<String,String> map){
        // This goes to the SignSignin2 endpoint, not SignShow. The String body is forwarded to
        // signSigninSuccess as it comes, without parsing.
        apiService.SignSignin2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String data) {
                        mView.signSigninSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                    }
                });
    }

    /**
     * 认证
     */
    public void Checkrealman(Map<String,String> map){

        apiService.Checkrealman(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkCheckrealmanRespon>(this,false) {
                    @Override
                    public void onResponse(FireWorkCheckrealmanRespon data) {
                        mView.CheckrealManSuccess(data);

                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }
}
