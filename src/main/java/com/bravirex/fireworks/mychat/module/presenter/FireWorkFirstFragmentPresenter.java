/*
 * Loads home recommendation data for the first fragment. getTagPicture sends the caller's map to
 * the Gettagpicture endpoint on the io scheduler and, on the main thread, hands the
 * FireWorkFriendsRespone to the view's Success. Errors go to Fail and are then logged under the
 * tag jsonObject.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkFirstFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkFirstFragmentPresenter extends BasePresenter<FireWorkFirstFragmentView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkFirstFragmentPresenter(FireWorkFirstFragmentView view) {
        super(view);
    }

    /**
     * Uses the same endpoint and result type as Gettagpicture in FireWorkFriendsFragmentPresenter;
     * only the view interface that receives the result differs.
     */
    public void getTagPicture(Map<String, String> map) {
        /**
         * 访问 首页推荐 数据
         */
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }
}
