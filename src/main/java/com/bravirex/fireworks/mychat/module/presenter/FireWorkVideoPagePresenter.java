/*
 * Serves FireWorkVideoPageView with two requests. chattime is the same call and Chattimesuccess
 * callback as in FireWorkTyTPresenter. ThumbsUp passes its FireWorkDisvideoThumbsUpRespone to
 * ThumbsUpsuccess. Each runs on the IO scheduler and switches to the Android main thread before
 * calling the view. Both failures go to the single Fail method and are then logged.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDisvideoThumbsUpRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoPageView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkVideoPagePresenter extends BasePresenter<FireWorkVideoPageView> {
  /**
   * Created once from the base class's mRetrofit and shared by both requests.
   */
  private final ApiService apiService;

  public FireWorkVideoPagePresenter(FireWorkVideoPageView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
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
  /**
   * Each call subscribes anew, and nothing here blocks a second request while one is pending.
   * Rapid repeated calls therefore each start their own request and receive their own callback.
   */
  public void ThumbsUp(Map<String, String> map){
    apiService.ThumbsUp(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkDisvideoThumbsUpRespone>(this) {
              @Override
              public void onResponse(FireWorkDisvideoThumbsUpRespone response) {
                      mView.ThumbsUpsuccess(response);
              }

              @Override
              public void onFail(String msg) {
                      mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
}
