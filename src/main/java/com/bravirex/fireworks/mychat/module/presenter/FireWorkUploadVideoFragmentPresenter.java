/*
 * Drives FireWorkUploadVideoFragmentView with the same ApiService calls and callback wiring as
 * FireWorkUploadAlbumFragmentPresenter, minus setimage. That leaves five requests: upload key,
 * upload, video, delete and VIP check. Each runs on the IO scheduler and returns on the Android
 * main thread. Typed results go to Success for the key and to VideoSuccess for the video. The
 * three JsonObject calls ignore the body and pass "0". Every failure reaches the single Fail
 * method and is then logged with the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkUploadVideoFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkUploadVideoFragmentPresenter extends BasePresenter<FireWorkUploadVideoFragmentView> {
  /**
   * Built once in the constructor from the base class's mRetrofit and shared by all five requests.
   */
  private final ApiService apiService;

  public FireWorkUploadVideoFragmentPresenter(FireWorkUploadVideoFragmentView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
//    上传签名
  public void getCosUploadKey(Map<String, String> map){
    // Forwards the caller's map unchanged. Each call starts its own subscription, and nothing here
    // cancels or merges a pending one, so calling twice subscribes twice.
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

  //    上传封面
  public void upload(Map<String, String> map){
    apiService.upload(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                // This is the same request and callback as the album presenter's upload. The view
                // learns only success, through "0", or failure, through Fail.
                mView.UploadSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }

  //    上传视频
  public void video(Map<String, String> map){
    apiService.video(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkAlbumorVideoRespon>(this) {
              @Override
              public void onResponse(FireWorkAlbumorVideoRespon response) {
                // VideoSuccess receives the parsed FireWorkAlbumorVideoRespon object as it
                // arrives.
                mView.VideoSuccess(response);
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }

  //    删除视频
  public void delVideoOrImg(Map<String, String> map){
    apiService.delVideoOrImg(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                mView.DeleteSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
  //    判断是否是vip
  public void whetherVip(Map<String, String> map){
    apiService.whetherVip(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                // As with the other JsonObject calls, the reply is not read, so the VIP status
                // itself is not passed to settingVipSuccess.
                mView.settingVipSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
}
