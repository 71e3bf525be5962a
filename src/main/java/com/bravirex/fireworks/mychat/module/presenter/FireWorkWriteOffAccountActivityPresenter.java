/*
 * Submits an account cancellation request through the cancelAccount endpoint and passes the parsed
 * FireWorkWriteOffAccountActivityBean to FireWorkWriteOffAccountActivityView, with the call on the
 * IO scheduler and results on the Android main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkWriteOffAccountActivityBean;
import com.bravirex.fireworks.mychat.module.view.FireWorkWriteOffAccountActivityView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkWriteOffAccountActivityPresenter extends BasePresenter<FireWorkWriteOffAccountActivityView> {
    /**
     * Endpoint proxy created from the inherited mRetrofit in the constructor.
     */
    private final ApiService apiService;
    public FireWorkWriteOffAccountActivityPresenter(FireWorkWriteOffAccountActivityView mView) {
        super(mView);
        apiService = mRetrofit.create(ApiService.class);
    }
    /**
     * The map is sent as is; the outcome goes to the view's lowercase success and fail methods
     * rather than the Success and Fail names the other presenters use, and failures are also
     * logged under jsonObject.
     */
    public void cancelAccount(Map<String ,String> map){
        apiService.cancelAccount(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkWriteOffAccountActivityBean>(this) {
                    @Override
                    public void onResponse(FireWorkWriteOffAccountActivityBean fireWorkWriteOffAccountActivityBean) {
                     mView.success(fireWorkWriteOffAccountActivityBean);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.fail(message);
                        Log.e("jsonObject",message);
                    }
                });
    }
}
