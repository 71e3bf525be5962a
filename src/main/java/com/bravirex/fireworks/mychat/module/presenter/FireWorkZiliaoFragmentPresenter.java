/*
 * Runs five independent requests through ApiService and reports each to a
 * FireWorkZiliaoFragmentView. Anchordetails and chattime pass parsed objects to Success and
 * Chattimesuccess. DynamicDetailslist passes a whole List of FireWorkDynamicListRespone to
 * SuccessList. privacy and dynamicLike ignore their JSON bodies and report a fixed "0" to
 * Wechatsuccess and LikeSuccess. Every request runs on RxJava's io scheduler and is observed on
 * the Android main thread, and every failure goes to Fail and is logged under "jsonObject".
 * DynamicDetailslist and dynamicLike build their HttpCallback with an extra false argument, while
 * the other three use only the presenter.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkZiliaoFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkZiliaoFragmentPresenter extends BasePresenter<FireWorkZiliaoFragmentView> {
    /**
     * Set after the BasePresenter constructor finishes, so the inherited mRetrofit has to exist by
     * that point.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkZiliaoFragmentPresenter(FireWorkZiliaoFragmentView view) {
        super(view);
    }

    public void Anchordetails(Map<String, String> map){
        // The parameter map is forwarded untouched, so the caller supplies everything the request
        // needs.
        apiService.Anchordetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(FireWorkZhuboziliaoRespone fireWorkZhuboziliaoRespone) {
                        mView.Success(fireWorkZhuboziliaoRespone);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void chattime(Map<String, String> map){
        apiService.chattime(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
                    @Override
                    public void onResponse(FireWorkChattimeRespone loginResponse) {
                        // The parameter name loginResponse holds the chattime result here, and it
                        // is passed on to Chattimesuccess unchanged.
                        mView.Chattimesuccess(loginResponse);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void privacy(Map<String, String> map){
        apiService.privacy(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject loginResponse) {
                        // The privacy call's JsonObject reply is never read, and success always
                        // reaches the view as Wechatsuccess("0").
                        mView.Wechatsuccess("0");
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void DynamicDetailslist(Map<String, String> map){
        apiService.DynamicDetailslist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkDynamicListRespone>>(this,false) {
                    @Override
                    public void onResponse(List<FireWorkDynamicListRespone> fireWorkDynamicListRespones) {
                        // The list is handed to the view as one value, and this presenter neither
                        // filters nor copies it.
                        mView.SuccessList(fireWorkDynamicListRespones);
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }

    public void dynamicLike(Map<String, String> map){
        apiService.dynamicLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false) {
                    @Override
                    public void onResponse(JsonObject loginResponse) {
                        // Any successful like response produces the same "0", so the view learns
                        // only that the call completed.
                        mView.LikeSuccess("0");
                    }

                    @Override
                    public void onFail(String res) {
                        mView.Fail(res);
                        Log.e("jsonObject", res);
                    }

                });
    }
}
