/*
 * Handles the two requests of FireWorkVideoAuthenticationView. getCosUploadKey fetches a
 * FireWorkTorageSRespone and hands it to Success. videoauthupload submits the caller's map and
 * reports success to UploadSuccess with the literal "0", ignoring the JsonObject body. Both
 * subscribe on the IO scheduler and observe on the Android main thread, so the view callbacks run
 * where the UI can be updated. Failures go to the shared Fail callback before being logged.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoAuthenticationView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkVideoAuthenticationPresenter extends BasePresenter<FireWorkVideoAuthenticationView> {
  /**
   * Retrofit implementation of ApiService from the base class's mRetrofit, created once and used
   * by both methods.
   */
  private final ApiService apiService;

  public FireWorkVideoAuthenticationPresenter(FireWorkVideoAuthenticationView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
//    获取上传材料的签名
  public void getCosUploadKey(Map<String, String> map){
    apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
              @Override
              public void onResponse(FireWorkTorageSRespone response) {
                      mView.Success(response);
              }

              @Override
              public void onFail(String msg) {
                      mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
  /**
   * The map is forwarded unchanged, and each call opens a new subscription without cancelling
   * earlier ones.
   */
  public void videoauthupload(Map<String, String> map){
    apiService.videoauthupload(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                // Reaching onResponse is the only signal here; no value from the server reaches
                // the view.
                mView.UploadSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }

}
