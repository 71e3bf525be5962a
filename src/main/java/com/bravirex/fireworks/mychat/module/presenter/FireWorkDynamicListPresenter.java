/*
 * Loads a list of dynamic posts and sends likes for a FireWorkDynamicListView through the
 * ApiService. Dynamiclist delivers the parsed list to SuccessList, and dynamicLike reports success
 * to LikeSuccess with the fixed string "0". Both run on the RxJava IO scheduler and return on the
 * Android main thread. Both also use an HttpCallback built with an extra false argument and send
 * errors to Fail and the log.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicListView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkDynamicListPresenter extends BasePresenter<FireWorkDynamicListView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDynamicListPresenter(FireWorkDynamicListView view) {
        super(view);
    }

    public void Dynamiclist(Map<String,String> map){
        apiService.Dynamiclist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkDynamicListRespone>>(this,false){
                    @Override
                    public void onResponse(List<FireWorkDynamicListRespone> jsonObject) {
                        // The list goes to the view unchanged, and this presenter does not merge
                        // it with earlier results.
                        mView.SuccessList(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    public void dynamicLike(Map<String,String> map){
        apiService.dynamicLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The like response is not read, so the view learns only that the request
                        // succeeded.
                        mView.LikeSuccess("0");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
