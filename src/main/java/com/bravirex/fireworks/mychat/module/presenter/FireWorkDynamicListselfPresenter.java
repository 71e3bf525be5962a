/*
 * Loads and deletes the current user's own dynamic posts for FireWorkDynamicListselfView. Each
 * method passes the caller's map of request parameters unchanged to one ApiService endpoint, runs
 * the request on the RxJava io scheduler and handles the reply on the Android main thread. Results
 * reach the view only through the HttpCallback overrides. Apart from the service proxy, the
 * presenter adds no state of its own.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicListselfView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkDynamicListselfPresenter extends BasePresenter<FireWorkDynamicListselfView> {

    /**
     * Built from mRetrofit, which comes from BasePresenter. Java runs field initializers after the
     * super constructor returns, so mRetrofit must already be set by then or this line throws.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDynamicListselfPresenter(FireWorkDynamicListselfView view) {
        super(view);
    }

    /**
     * The list goes straight to SuccessList, and an error message goes to Fail and is then logged
     * under the tag jsonObject. Unlike dynamicDel, the callback is built with an extra false
     * argument; its effect lies inside HttpCallback.
     */
    public void Dynamiclistself(Map<String, String> map) {
        /**
         * 获取自己的动态列表
         */
        apiService.Dynamiclistself(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkDynamicListRespone>>(this, false) {
                    @Override
                    public void onResponse(List<FireWorkDynamicListRespone> response) {
                        mView.SuccessList(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * The JsonObject reply is ignored, and the view only receives the fixed string "0" through
     * DelSuccess. Any detail of which post was removed has to come from the map the caller passed.
     */
    public void dynamicDel(Map<String, String> map) {
        /**
         * 删除自己的动态
         */
        apiService.dynamicDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.DelSuccess("0");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }
}
