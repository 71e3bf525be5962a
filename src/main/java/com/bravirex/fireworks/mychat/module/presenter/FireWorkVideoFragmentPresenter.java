/*
 * Fetches one FireWorkZhuboziliaoRespone through Anchordetails for FireWorkVideoFragmentView. The
 * request runs on the IO scheduler, and the result or failure message is delivered on the Android
 * main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 主播资料
 */
public class FireWorkVideoFragmentPresenter extends BasePresenter<FireWorkVideoFragmentView> {
  /**
   * Built once from the base class's mRetrofit and reused on every Anchordetails call.
   */
  private final ApiService apiService;

  public FireWorkVideoFragmentPresenter(FireWorkVideoFragmentView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
  public void Anchordetails(Map<String, String> map){
    // The map is sent as is. The parsed object goes to Success untouched, and a failure message
    // goes to Fail before being logged under the tag "jsonObject".
    apiService.Anchordetails(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkZhuboziliaoRespone>(this) {
              @Override
              public void onResponse(FireWorkZhuboziliaoRespone response) {
                      mView.Success(response);
              }

              @Override
              public void onFail(String msg) {
                      mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
}
