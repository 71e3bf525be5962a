/*
 * Issues home-screen requests for a FireWorkShouyeView: new messages, anchor sends, greeting time
 * and clicks, a white-status update and chat time. Each method runs its ApiService call on the
 * RxJava IO scheduler and receives on the Android main thread. An HttpCallback then calls one view
 * method on success or Fail on error. The reads pass their typed bean through, while the two
 * writes report a fixed "0". The methods are independent and share only the apiService proxy and
 * the view from BasePresenter.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorSendvideoReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkClickGreetingTimeResone;
import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkShouyeView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkShouyePresenter extends BasePresenter<FireWorkShouyeView> {
    /**
     * Initialized after the BasePresenter constructor, so mRetrofit must be non-null by then; all
     * six methods share it.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkShouyePresenter(FireWorkShouyeView fireWorkShouyeView) {
        super(fireWorkShouyeView);
    }
    /**
     * Fetches new messages. This method and the next two build their HttpCallback with an extra
     * false argument, while ClickGreeting, updateWhiteStatus and chattime use the one-argument
     * constructor.
     */
    public void getNewMessage(Map<String, String> option) {
        apiService.getNewMessage(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkV2NewMessageBean>(this, false) {
                    @Override
                    public void onResponse(FireWorkV2NewMessageBean response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String code) {
                        mView.Fail(code);
                    }
                });
    }
    /**
     * Fetches anchor-send data and passes the FireWorkAnchorSendvideoReson unchanged to
     * SuccessAnchorSend; its onFail only notifies the view and does not log.
     */
    public void getAnchorSend(Map<String, String> option) {
        apiService.getAnchorSend(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkAnchorSendvideoReson>(this, false) {
                    @Override
                    public void onResponse(FireWorkAnchorSendvideoReson respone) {
                        mView.SuccessAnchorSend(respone);
                    }
                    @Override
                    public void onFail(String code) {
                        mView.Fail(code);
                    }
                });
    }
    /**
     * Reads the greeting time for SuccessTime, using the same false-flag constructor as the two
     * calls above.
     */
    public void getClickGreetingTime(Map<String, String> option) {
        apiService.getClickGreetingTime(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkClickGreetingTimeResone>(this, false) {
                               @Override
                               public void onResponse(FireWorkClickGreetingTimeResone response) {
                                   mView.SuccessTime(response);
                               }
                               @Override
                               public void onFail(String code) {
                                   mView.Fail(code);
                               }
                           });
    }
    /**
     * Sends a greeting click; the JsonObject body is dropped and SuccessClick always gets "0".
     */
    public void ClickGreeting(Map<String, String> option) {
        apiService.ClickGreeting(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.SuccessClick("0");
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.Fail(errorMsg);
                      }
                  });
    }
    /**
     * Updates the white status and reports "0" through updateWhiteStatusSuccess, again without
     * reading the body.
     */
    public void updateWhiteStatus(Map<String, String> option) {
        apiService.updateWhiteStatus(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.updateWhiteStatusSuccess("0");
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.Fail(errorMsg);
                      }
                  });
    }
    /**
     * Fetches chat time and forwards the FireWorkChattimeRespone to Chattimesuccess; it is the
     * only method in this class whose onFail also logs.
     */
    public void chattime(Map<String, String> option) {
        apiService.chattime((Map<String, String>) option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkChattimeRespone>(this){

                      @Override
                      public void onResponse(FireWorkChattimeRespone response) {
                          mView.Chattimesuccess(response);
                      }

                      @Override
                      public void onFail(String code) {
                          mView.Fail(code);
                          Log.e("jsonObject",code);
                      }
                  });
    }

}
