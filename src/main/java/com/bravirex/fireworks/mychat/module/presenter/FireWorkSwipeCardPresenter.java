/*
 * Loads and acts on swipe cards for a FireWorkSwipeCardView and sends a recharge tracking call.
 * GetFateList and FateToRight run on the RxJava IO scheduler, return on the Android main thread
 * and report through HttpCallback. FateToRight also splits a delivered response by its errno.
 * rechargeBuryPoint instead subscribes a bare Observer that ignores the result and only surfaces
 * errors as a toast.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFateToRightRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkSwipeCardRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkSwipeCardView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkSwipeCardPresenter extends BasePresenter<FireWorkSwipeCardView> {

    /**
     * Built after the BasePresenter constructor, so mRetrofit must be set by then; all three
     * methods share this proxy.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkSwipeCardPresenter(FireWorkSwipeCardView fireWorkSwipeCardView) {
        super(fireWorkSwipeCardView);
    }

    /**
     * Fetches the card list and passes the FireWorkSwipeCardRespone to SuccessList; failures go to
     * Fail and are logged.
     */
    public void GetFateList(Map<String, String> option) {
        apiService.GetFateList(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkSwipeCardRespone>(this){

                            @Override
                            public void onResponse(FireWorkSwipeCardRespone response) {
                                mView.SuccessList(response);
                            }

                            @Override
                            public void onFail(String code) {
                                mView.Fail(code);
                                Log.e("jsonObject",code);
                            }
                        });
    }
    /**
     * Sends a right swipe; the outcome goes to one of three view methods, depending on whether the
     * call failed or on the errno it returned.
     */
    public void FateToRight(Map<String, String> option) {
        apiService.FateToRight(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<FireWorkFateToRightRespon>(this){

                            @Override
                            public void onResponse(FireWorkFateToRightRespon response) {
                                // A response that reached onResponse is still checked: errno "0"
                                // goes to SuccessRight, and any other value, such as "1", goes to
                                // FailCard with the whole response so the view can read its
                                // details. getErrno() is expected to be non-null because equals is
                                // called on it.
                                String errno = response.getErrno();
                                if (errno.equals("0")){
                                    mView.SuccessRight(response);
                                }else {
                                    mView.FailCard(response);
                                }

                            }

                            @Override
                            public void onFail(String code) {
                                mView.Fail(code);
                                Log.e("jsonObject",code);
                            }
                        });
    }
    /**
     * Sends a recharge tracking event with a plain Observer instead of HttpCallback. The raw
     * FireWorkHttpResult<JsonObject> arrives in onNext uninspected, and no view method is ever
     * called.
     */
    public void rechargeBuryPoint(Map<String, String> option) {
        apiService.rechargeBuryPoint(option)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(FireWorkHttpResult<JsonObject> jsonObjectFireWorkHttpResult) {

                      }

                      @Override
                      public void onError(Throwable e) {
                          // Errors show the throwable's message as a short toast on the main
                          // thread, using the application context because no view is involved.
                          Toast.makeText(MyApplication.getApplication(),e.getMessage(),Toast.LENGTH_SHORT).show();

                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

}
