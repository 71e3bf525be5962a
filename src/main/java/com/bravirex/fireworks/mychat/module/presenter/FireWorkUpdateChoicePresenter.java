/*
 * Calls getAnchorTags and anchorChoiceTags on behalf of FireWorkUpdateChoiceView. Gettags delivers
 * the parsed FireWorkChoiceRespone list to Success. Choicetags ignores the JsonObject body and
 * reports success with the fixed string "0". Both requests run on the IO scheduler and switch to
 * the Android main thread before touching the view. Any failure message goes first to the shared
 * Fail callback and is then logged under the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkUpdateChoiceView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkUpdateChoicePresenter extends BasePresenter<FireWorkUpdateChoiceView> {
  /**
   * Created once from the base class's mRetrofit and shared by both request methods.
   */
  private final ApiService apiService;

  public FireWorkUpdateChoicePresenter(FireWorkUpdateChoiceView View) {
    super(View);
    this.apiService = mRetrofit.create(ApiService.class);
  }
  /**
   * The caller builds the map; it is passed through as is. Each call starts its own subscription.
   */
  public void Gettags(Map<String, String> map){
    apiService.getAnchorTags(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<List<FireWorkChoiceRespone>>(this) {
              @Override
              public void onResponse(List<FireWorkChoiceRespone> response) {
                      mView.Success(response);
              }

              @Override
              public void onFail(String msg) {
                      mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
  public void Choicetags(Map<String, String> map){
    apiService.anchorChoiceTags(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<JsonObject>(this) {
              @Override
              public void onResponse(JsonObject response) {
                      // Only reaching onResponse matters here. The JsonObject is not read, so no
                      // server field in it reaches the view.
                      mView.ChoicetagsSuccess("0");
              }

              @Override
              public void onFail(String msg) {
                      mView.Fail(msg);
                Log.e("jsonObject", msg);
              }
            });
  }
}
