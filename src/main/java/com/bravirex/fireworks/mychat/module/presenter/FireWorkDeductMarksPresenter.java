/*
 * Fetches an anchor's charm log through the ApiService and passes it to a FireWorkDeductMarksView.
 * The request runs on the RxJava IO scheduler, and its result is observed on the Android main
 * thread. The parsed FireWorkAnchorCharmlogRespon goes to Success unchanged, while an error
 * message goes to Fail and to the log.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmlogRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkDeductMarksView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkDeductMarksPresenter extends BasePresenter<FireWorkDeductMarksView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDeductMarksPresenter(FireWorkDeductMarksView view) {
        super(view);
    }

    public void getAnchorCharmlog(Map<String,String> map){
        // The map is handed straight to getAnchorCharmlog, so the caller must fill in any keys the
        // request needs.
        apiService.getAnchorCharmlog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkAnchorCharmlogRespon>(this){
                    @Override
                    public void onResponse(FireWorkAnchorCharmlogRespon jsonObject) {
                    mView.Success(jsonObject);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
