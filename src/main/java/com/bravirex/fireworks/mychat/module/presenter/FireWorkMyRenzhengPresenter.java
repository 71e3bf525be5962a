/*
 * Requests guide data, verification information and an anchor group name for one view. Each method
 * passes the caller's map to its ApiService call, runs it on the io scheduler and delivers the
 * result on the main thread to its own success method. All three failures end in the same
 * lowercase mView.fail. A view that issues several of these requests therefore cannot tell from
 * fail alone which one went wrong.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkGidrespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkanchorGnameRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyRenzhengView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMyRenzhengPresenter extends BasePresenter<FireWorkMyRenzhengView> {

    private final ApiService apiService;
    public FireWorkMyRenzhengPresenter(FireWorkMyRenzhengView view) {
        super(view);
        // Built once, after super(view) returns, and shared by all three methods.
        apiService = mRetrofit.create(ApiService.class);
    }

    public void guide(Map<String,String> map){
        // The presenter method is guide, but the ApiService method it calls is guild.
        apiService.guild(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkGidrespone>(this) {
                    @Override
                    public void onResponse(FireWorkGidrespone data) {
                        mView.success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        Log.e("jsonObject",e);
                        mView.fail(e);

                    }
                });
    }

    /**
     * 认证信息
     */
    public void reuqestAuthInfo(Map<String,String> map){

        // The answer is parsed as FireWorkLoginRespone and handed to authInfoSuccess. Unlike the
        // profit presenters, no null check is made here.
        apiService.authInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {
                    @Override
                    public void onResponse(FireWorkLoginRespone data) {
                        mView.authInfoSuccess(data);
                    }

                    @Override
                    public void onFail(String e) {
                        Log.e("jsonObject",e);
                        mView.fail(e);
                    }
                });
    }

    public void anchorGname(Map<String,String> map){
        apiService.anchorGname(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkanchorGnameRespon>(this) {
                    @Override
                    public void onResponse(FireWorkanchorGnameRespon data) {
                        mView.anchorGnameSuccess(data);

                    }

                    @Override
                    public void onFail(String e) {
                        // Here the view is told before logging, the reverse of the other two
                        // methods; both steps still run.
                        mView.fail(e);
                        Log.e("jsonObject",e);
                    }
                });
    }
}
