/*
 * Fetches the visitor list for FireWorkMessageWhoView. visitorlist passes its map to ApiService,
 * runs the request on RxJava's IO scheduler and delivers the result on the Android main thread.
 * There, a list of FireWorkVisitorlistRespone goes to mView.Success, and a failure message goes to
 * mView.Fail and the error log.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageWhoView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkMessageWhoPresenter extends BasePresenter<FireWorkMessageWhoView> {

    /**
     * Created from the inherited mRetrofit once super(view) has returned.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkMessageWhoPresenter(FireWorkMessageWhoView view) {
        super(view);
    }


    public void visitorlist(Map<String, String> map) {
        apiService.visitorlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkVisitorlistRespone>>(this) {
                    @Override
                    public void onResponse(List<FireWorkVisitorlistRespone> respone) {
                        // The parsed list is handed over as is, without paging or filtering here.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }
                });


    }
}
