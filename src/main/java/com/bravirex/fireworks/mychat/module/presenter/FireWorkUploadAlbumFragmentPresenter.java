/*
 * Backs FireWorkUploadAlbumFragmentView with six ApiService calls: an upload key, image upload,
 * video, setimage, delete and VIP check. Each runs on the IO scheduler and delivers its callback
 * on the Android main thread, where the view is updated. Only getCosUploadKey and video pass a
 * parsed object on. The other four parse a bare JsonObject, never read it, and signal success with
 * the literal "0". No method here waits for or checks another, so any order between, say, fetching
 * the key and uploading is left to the view.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkUploadAlbumFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkUploadAlbumFragmentPresenter extends BasePresenter<FireWorkUploadAlbumFragmentView> {
  /**
   * Retrofit implementation of ApiService from the base class's mRetrofit. It is built once and
   * used by all six methods.
   */
  private final ApiService apiService;

  public FireWorkUploadAlbumFragmentPresenter(FireWorkUploadAlbumFragmentView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
  //    上传签名
  public void getCosUploadKey(Map<String, String> map){
    // The parsed FireWorkTorageSRespone goes to Success unchanged. The map is forwarded as is, and
    // repeated calls each open their own subscription.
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

  //    上传图片
  public void upload(Map<String, String> map){
    apiService.upload(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                // upload, setimage, delDeleteOrImg and whetherVip share this shape: the body is
                // discarded, and each calls its own view method with "0".
                mView.UploadSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                // All six failures share Fail. The view is told before the message is logged under
                // the tag "jsonObject".
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }

  //    上传视频
  public void video(Map<String, String> map){
    // Besides getCosUploadKey, this is the only call whose response body reaches the view, as a
    // FireWorkAlbumorVideoRespon in VideoSuccess.
    apiService.video(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<FireWorkAlbumorVideoRespon>(this) {
              @Override
              public void onResponse(FireWorkAlbumorVideoRespon response) {
                mView.VideoSuccess(response);
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }

  //    用户上传图片以及视频返回的地址的回路(获取封面)
  public void setimage(Map<String, String> map){
    apiService.setimage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                mView.SetimageSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
  //    删除视频或者图片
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
                // The reply is not read, so settingVipSuccess receives "0" whatever the server
                // answered. Only success versus failure is conveyed; the VIP status itself is not.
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
