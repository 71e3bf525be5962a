/*
 * Handles invite-code lookup and submission for a FireWorkShareBindingView through ApiService.
 * Both methods run the request on the RxJava IO scheduler and observe on the Android main thread.
 * Each routes the outcome to the view through an HttpCallback, and failures go to Fail and are
 * logged under "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkInviteCodeBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkShareBindingView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkShareBindingPresenter extends BasePresenter<FireWorkShareBindingView> {

    /**
     * Created after the BasePresenter constructor returns, so mRetrofit has to be ready by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkShareBindingPresenter(FireWorkShareBindingView fireWorkShareBindingView) {
        super(fireWorkShareBindingView);
    }

    /**
     * Looks up the invite code and passes the FireWorkInviteCodeBean unchanged to
     * successQueryCode.
     */
    public void queryCode(Map<String, String> option) {
        apiService.queryCode(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkInviteCodeBean>(this){

                            @Override
                            public void onResponse(FireWorkInviteCodeBean response) {
                                mView.successQueryCode(response);
                            }

                            @Override
                            public void onFail(String code) {
                                mView.Fail(code);
                                Log.e("jsonObject",code);
                            }
                        });
    }
    /**
     * Submits a code; the String body is ignored and the view always receives the literal
     * "success", so the server's reply text never reaches the view.
     */
    public void submitCode(Map<String, String> option) {
        apiService.submitCode(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<String>(this){

                            @Override
                            public void onResponse(String response) {
                                mView.Success("success");
                            }

                            @Override
                            public void onFail(String code) {
                                mView.Fail(code);
                                Log.e("jsonObject",code);
                            }
                        });
    }

}
