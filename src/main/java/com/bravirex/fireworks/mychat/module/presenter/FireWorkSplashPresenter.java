/*
 * Drives the launch screen's network calls for a FireWorkSplashView: an update check, the
 * mobile-parameter init and automatic login. Each call runs on the RxJava IO scheduler and returns
 * on the Android main thread through an HttpCallback. getMobileParam and autoLogin check that the
 * view is still present before calling it. If it is absent, a success shows a short toast through
 * the application context and a failure is dropped silently. update makes no such check.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMobileParamBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkSplashView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkSplashPresenter extends BasePresenter<FireWorkSplashView> {
    /**
     * Created after the BasePresenter constructor returns, so mRetrofit must already be set.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkSplashPresenter(FireWorkSplashView fireWorkSplashView) {
        super(fireWorkSplashView);
    }

    /**
     * Checks for an update, forwarding the FireWorkUpdateRespone to Successup; failures go to Fail
     * and are logged.
     */
    public void update(Map<String, String> option) {
        apiService.update(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkUpdateRespone>(this) {
                                 @Override
                                 public void onResponse(FireWorkUpdateRespone response) {
                                     mView.Successup(response);
                                 }

                                 @Override
                                 public void onFail(String errorMsg) {
                                     mView.Fail(errorMsg);
                                     Log.e("jsonObject", errorMsg);
                                 }
                             });
    }

    /**
     * Although named getMobileParam, it calls the v2Uinit endpoint; the resulting
     * FireWorkMobileParamBean goes to Success.
     */
    public void getMobileParam(Map<String, String> option) {
        apiService.v2Uinit(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkMobileParamBean>(this) {
                                 @Override
                                 public void onResponse(FireWorkMobileParamBean response) {
                                     // When mView is null the result is not kept; a toast is built
                                     // from MyApplication's application context instead, because
                                     // no Activity context is available.
                                     if (mView != null) mView.Success(response);
                                     else {
                                         Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！", Toast.LENGTH_SHORT).show();

                                     }
                                 }

                                 @Override
                                 public void onFail(String errorMsg) {
                                     if (mView != null) mView.Fail(errorMsg);
                                 }
                             });
    }

    /**
     * Logs in automatically and hands the FireWorkLoginRespone to successLoginResponse; unlike the
     * other two methods, errors go to failLogin rather than Fail.
     */
    public void autoLogin(Map<String, String> option) {
        apiService.autoLogin(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkLoginRespone>(this) {

                                 @Override
                                 public void onResponse(FireWorkLoginRespone response) {
                                     if (mView != null) {
                                         mView.successLoginResponse(response);
                                     } else {
                                         Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！", Toast.LENGTH_SHORT).show();

                                     }

                                 }

                                 @Override
                                 public void onFail(String code) {
                                     // Without a view the error code is discarded and nothing is
                                     // logged.
                                     if (mView != null) mView.failLogin(code);
                                 }
                             });
    }

}
