/*
 * Runs two server requests for FireWorkTyTView: shake fetches a list of FireWorkTytRespone items
 * and hands it to Success, and chattime fetches one FireWorkChattimeRespone and hands it to
 * Chattimesuccess. Each request runs on the RxJava IO scheduler, and its result is delivered on
 * the Android main thread before the view is called. Both requests report failure through the same
 * Fail method, so the view gets only the message and not which request failed.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTytRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkTyTView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 摇一摇
 */
public class FireWorkTyTPresenter extends BasePresenter<FireWorkTyTView> {
  /**
   * Retrofit implementation of ApiService, built from the base class's mRetrofit. It is created
   * once in the constructor and reused for every request.
   */
  private final ApiService apiService;

  public FireWorkTyTPresenter(FireWorkTyTView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
  /**
   * The map is forwarded unchanged as the request parameters. Each call opens a new subscription,
   * and nothing here cancels an earlier one.
   */
  public void shake(Map<String, String> map){
    apiService.shake(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<List<FireWorkTytRespone>>(this) {
              @Override
              public void onResponse(List<FireWorkTytRespone> response) {
                      mView.Success(response);
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
  public void chattime(Map<String, String> map){
    apiService.chattime(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
              @Override
              public void onResponse(FireWorkChattimeRespone response) {
                      mView.Chattimesuccess(response);
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
}
