/*
 * Submits a withdrawal request through the sumbitCash endpoint and reports the outcome to
 * FireWorkWithDrawView on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithDrawView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWithDrawPresenter extends BasePresenter<FireWorkWithDrawView> {
    private final ApiService apiService;
    public FireWorkWithDrawPresenter(FireWorkWithDrawView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }

    //提交体现申请
    public void submitDiamond(Map<String ,String> map){
        // The method is named submitDiamond but calls sumbitCash; the String body is ignored, so
        // any successful reply reaches the view as the fixed text success.
        apiService.sumbitCash(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String jsonObject) {
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        // Failure messages are shown through Fail and also logged under the
                        // jsonObject tag.
                        Log.e("jsonObject",message);
                    }
                });
    }
}
