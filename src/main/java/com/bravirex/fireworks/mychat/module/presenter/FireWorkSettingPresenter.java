/*
 * Sends settings-screen requests through ApiService and reports each outcome to a
 * FireWorkSettingView. Every public method follows the same path. It takes a caller-built query
 * map, runs the call on the RxJava IO scheduler, switches back to the Android main thread, and
 * lets an HttpCallback call one view method on success or Fail on error. The calls do not depend
 * on each other and share no state beyond the apiService proxy and the view held by BasePresenter.
 * The writes (uploadLog, anchorsStLevel, setPreventStatus, setMysteryStatus) ignore the response
 * body and report a fixed "0", while the reads pass their typed bean on.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetLevelBtnRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMysteryStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkPreventStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkSettingView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkSettingPresenter extends BasePresenter<FireWorkSettingView> {
    /**
     * Built in a field initializer, which Java runs only after the BasePresenter constructor
     * returns, so mRetrofit must already be set by then; every method in this class shares this
     * one proxy.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkSettingPresenter(FireWorkSettingView fireWorkSettingView) {
        super(fireWorkSettingView);
    }
    /**
     * Fetches an upload key and hands the FireWorkTorageSRespone unchanged to Success; errors go
     * to Fail and are also logged.
     */
    public void getCosUploadKey(Map<String, String> option) {
        // subscribeOn moves the request off the main thread, and observeOn delivers both callbacks
        // on the main thread, so the view methods can touch widgets directly; every method below
        // repeats this pair.
        apiService.getCosUploadKey(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkTorageSRespone>(this){

                            @Override
                            public void onResponse(FireWorkTorageSRespone response) {
                                mView.Success(response);
                            }

                            @Override
                            public void onFail(String code) {
                                mView.Fail(code);
                                // Logged under the tag "jsonObject" after the view is told, so the
                                // error is recorded even if the view ignores it.
                                Log.e("jsonObject",code);
                            }
                        });
    }
    /**
     * Uploads a log entry; the JsonObject body is discarded and UploadSuccess always receives the
     * literal "0", so the view learns only that the call succeeded.
     */
    public void uploadLog(Map<String, String> option) {
        apiService.uploadLog(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.UploadSuccess("0");
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.Fail(errorMsg);
                          Log.e("jsonObject", errorMsg);
                      }
                  });
    }
    /**
     * Reads the level-button data and forwards the FireWorkGetLevelBtnRespon bean as is to
     * SuccessLevelBtn.
     */
    public void getLevelBtn(Map<String, String> option) {
        apiService.getLevelBtn(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkGetLevelBtnRespon>(this) {
                      @Override
                      public void onResponse(FireWorkGetLevelBtnRespon response) {
                          mView.SuccessLevelBtn(response);
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.Fail(errorMsg);
                          Log.e("jsonObject", errorMsg);
                      }
                  });
    }
    /**
     * Sets the level; like uploadLog it reports a constant "0", but through its own view method
     * UploadSuccessanchorsStLevel, so the view can tell which write finished.
     */
    public void anchorsStLevel(Map<String, String> option) {
        apiService.anchorsStLevel(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.UploadSuccessanchorsStLevel("0");
                      }

                      @Override
                      public void onFail(String errorMsg) {
                          mView.Fail(errorMsg);
                          Log.e("jsonObject", errorMsg);
                      }
                  });
    }
    /**
     * Reads the prevent status; unlike the four methods above, its onFail does not log.
     */
    public void getPreventStatus(Map<String, String> option) {
        apiService.getPreventStatus(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPreventStatusBean>(this) {
                               @Override
                               public void onResponse(FireWorkPreventStatusBean response) {
                                   // A null bean is dropped without any view call, so in that case
                                   // the view receives neither getPreventStatusSuccess nor Fail.
                                   if (response!=null){
                                       mView.getPreventStatusSuccess(response);
                                   }

                               }

                               @Override
                               public void onFail(String errorMsg) {
                                mView.Fail(errorMsg);
                               }
                           });
    }

    /**
     * Writes the prevent status and reports "0" to setPreventStatus without reading the body.
     */
    public void setPreventStatus(Map<String, String> option) {
        apiService.setPreventStatus(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                               @Override
                               public void onResponse(JsonObject response) {
                                   mView.setPreventStatus("0");
                               }

                               @Override
                               public void onFail(String errorMsg) {
                                mView.Fail(errorMsg);
                               }
                           });
    }
    /**
     * Mirrors getPreventStatus for the mystery status, including the null check and the absence of
     * logging.
     */
    public void getMysteryStatus(Map<String, String> option) {
        apiService.getMysteryStatus(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMysteryStatusBean>(this) {
                    @Override
                    public void onResponse(FireWorkMysteryStatusBean response) {
                        // As with the prevent status, a null bean reaches neither
                        // getMysteryStatusSuccess nor Fail.
                        if (response!=null){
                            mView.getMysteryStatusSuccess(response);
                        }

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }

    /**
     * Mirrors setPreventStatus, reporting "0" through setMysteryStatus.
     */
    public void setMysteryStatus(Map<String, String> option) {
        apiService.setMysteryStatus(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.setMysteryStatus("0");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }
}
