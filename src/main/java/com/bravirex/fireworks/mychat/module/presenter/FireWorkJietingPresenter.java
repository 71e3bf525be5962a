/*
 * Requests chat time for the call-answering screen and reports it to FireWorkJietingView. The
 * single chattime method runs the request on the io scheduler and handles the reply on the main
 * thread. There it first checks that mView is set: if so the response goes to Chattimesuccess,
 * otherwise a short toast is shown through the application context. Failures reach Fail only when
 * a view exists, but they are logged in both cases.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkJietingView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkJietingPresenter extends BasePresenter<FireWorkJietingView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkJietingPresenter(FireWorkJietingView view) {
        super(view);
    }

    public void chattime(Map<String, String> map) {
        /**
         * 计算用户拨打通话或视频时间
         */
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
                    @Override
                    public void onResponse(FireWorkChattimeRespone response) {
                        // Guards the case where mView is null when the reply arrives. The toast
                        // then uses the application context, since no view is available to show
                        // anything.
                        if (mView != null) {
                            mView.Chattimesuccess(response);
                        } else {
                            Toast.makeText(MyApplication.getApplication(),
                                    "余额获取失败，请稍后重试！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // With no view, the error is only logged. No toast is shown here, unlike
                        // on the success path.
                        if (mView != null) {
                            mView.Fail(errMsg);
                        }
                        Log.e("jsonObject", errMsg);
                    }
                });
    }
}
