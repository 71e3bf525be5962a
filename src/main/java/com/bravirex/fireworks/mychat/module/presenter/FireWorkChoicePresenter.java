/*
 * Reads a list of tags and submits a tag choice through the ApiService for a FireWorkChoiceView.
 * Gettags delivers the parsed list of FireWorkChoiceRespone to Success, while Choicetags ignores
 * the response body and reports success with the fixed string "0". Both run on the RxJava IO
 * scheduler, come back on the Android main thread, and send errors to the same Fail method.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkChoiceView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkChoicePresenter extends BasePresenter<FireWorkChoiceView> {
    /**
     * This is the only state the presenter holds, so Gettags and Choicetags need not be called in
     * a set order.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkChoicePresenter(FireWorkChoiceView view) {
        super(view);
    }


    public void Gettags(Map<String,String> map){
        apiService.Gettags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkChoiceRespone>>(this){
                    @Override
                    public void onResponse(List<FireWorkChoiceRespone> jsonObject) {
                        mView.Success(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    public void Choicetags(Map<String,String> map){
        apiService.Choicetags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this){
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // A separate success method keeps a saved choice apart from a loaded list,
                        // since the two requests share Fail.
                        mView.ChoicetagsSuccess("0");
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
