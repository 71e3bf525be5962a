/*
 * Fetches the greeting message list for FireWorkGreetCommonFragmentView. GetGreetMessage sends the
 * caller's map to getGreetMessage on the io scheduler. On the main thread, it logs the received
 * list at debug level under the tag test and passes it to Success. Failures are logged first and
 * then passed to Fail.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkGreetCommonFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkGreetCommonFragmentPresenter extends BasePresenter<FireWorkGreetCommonFragmentView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkGreetCommonFragmentPresenter(FireWorkGreetCommonFragmentView view) {
        super(view);
    }

    /**
     * Uses the one-argument HttpCallback constructor even though the result is a list, whereas the
     * other list requests in these presenters pass false as well.
     */
    public void GetGreetMessage(Map<String, String> map) {
        /**
         * 获取打招呼列表
         */
        apiService.getGreetMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkPeizhiRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkPeizhiRespone> response) {
                        // String concatenation calls the list's toString, so each element's
                        // toString output appears in the log. A null list logs the text null
                        // instead of throwing.
                        Log.d("test","打招呼消息列表："+response);
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        Log.e("jsonObject", errMsg);
                        mView.Fail(errMsg);
                    }
                });
    }

}
