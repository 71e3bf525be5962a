/*
 * Loads one profile record for an album screen: Anchordetails sends the caller's parameter map on
 * the IO scheduler and hands the parsed FireWorkZhuboziliaoRespone to the view's Success on the
 * main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkAlbumFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkAlbumFragmentPresenter extends BasePresenter<FireWorkAlbumFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkAlbumFragmentPresenter(FireWorkAlbumFragmentView view) {
        super(view);
    }

    //查看主播资料
    public void Anchordetails(Map<String, String> map){
        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(FireWorkZhuboziliaoRespone fireWorkModle) {
                        // The record reaches the view unchanged, with its lists and nested objects
                        // still shared.
                        mView.Success(fireWorkModle);
                    }

                    @Override
                    public void onFail(String err) {
                        // Both callbacks call mView directly, and failures are also logged under
                        // the tag "jsonObject".
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }
}
