/*
 * Connects a FireWorkPeizhiimageView to four server calls: fetching an upload key, and adding,
 * deleting and listing greetings. Every method has the same shape: it passes the caller's map to
 * the ApiService method of the same name, runs the request on the RxJava IO scheduler and delivers
 * the result on the Android main thread. No callback here checks mView for null, and each failure
 * is both reported through Fail and logged under "jsonObject". The upload-key result and the
 * greeting list reach the view unchanged, while add and delete report only the constant "0".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiimageView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkPeizhiimagePresenter extends BasePresenter<FireWorkPeizhiimageView> {

    private final ApiService apiService;

    public FireWorkPeizhiimagePresenter(FireWorkPeizhiimageView mvpView) {
        super(mvpView);
        // One ApiService proxy per presenter, created from the inherited mRetrofit after the
        // superclass constructor has run.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Hands the FireWorkTorageSRespone to Success as is.
     */
    public void getCosUploadKey(Map<String,String> maps){
        apiService.getCosUploadKey(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String msg) {
                            mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * The JsonObject reply is ignored; any successful response becomes GreetSuccess("0").
     */
    public void greet(Map<String,String> maps){
        apiService.greet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // mView is used without a null check, so this presenter assumes the view
                        // still exists when the reply arrives.
                        mView.GreetSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * Deletes the greeting identified by the caller's map and signals success only with "0", so
     * the view cannot tell from this call which item went away.
     */
    public void delgreet(Map<String,String> maps){
        apiService.delgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.DelSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    /**
     * Delivers the greeting list exactly as received, so the view must cope with a null or empty
     * list itself.
     */
    public void getgreet(Map<String,String> maps){
        apiService.getgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkPeizhiRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkPeizhiRespone> response) {
                        mView.GetgreetSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
