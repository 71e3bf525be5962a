/*
 * Wraps the single updateWhiteStatus request for FireWorkMessageView: the call runs on RxJava's IO
 * scheduler and its result is delivered on the Android main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMessagePresenter extends BasePresenter<FireWorkMessageView> {

    /**
     * Derived from the inherited mRetrofit after BasePresenter's constructor returns.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMessagePresenter(FireWorkMessageView view) {
        super(view);
    }

    public void updateWhiteStatus(Map<String, String> map) {//修改访问白名单状态
        apiService.updateWhiteStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The JSON reply is ignored and the view receives the fixed string "0".
                        mView.updateWhiteStatusSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        // This view's failure method is the lowercase fail, and unlike most
                        // presenters here the message is not logged.
                        mView.fail(message);
                    }
                });
    }
}
