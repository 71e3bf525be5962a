/*
 * Loads the anchor profit list and submits withdrawals for one view, each through the ApiService
 * built in the constructor. Requests run on the io scheduler and report on the main thread. profit
 * reports through Success or Fail. withDraw sends both outcomes to authWithDrawSuccess, so a view
 * handling both must tell them apart by the string it gets.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkProfitListModel;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkMyProfitPresenter extends BasePresenter<FireWorkMyProfitView> {

    private final ApiService apiService;

    public FireWorkMyProfitPresenter(FireWorkMyProfitView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void profit(Map<String,String> map){
        // Uses the anchorProfit endpoint with the caller's map unchanged. A null body causes no
        // view call, so neither Success nor Fail runs for it.
        apiService.anchorProfit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkProfitListModel>(this) {
                    @Override
                    public void onResponse(FireWorkProfitListModel data) {
                        if (data != null)
                            mView.Success(data);
                    }

                    @Override
                    public void onFail(String e) {
                        mView.Fail(e);
                        // This is logged after the view is told; the withDraw failure path below
                        // does not log.
                        Log.e("jsonObject", e);
                    }
                });
    }

    /**
     * Same request and the same answers as FireWorkMyProfitNewPresenter.withDraw: "success", or
     * the server's reason. If the view contract changes, the two must change together.
     */
    public void withDraw(Map<String,String> map){
        apiService.authWithDraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String data) {
                        // The String body is discarded, so only the fact that onResponse ran
                        // decides what the view is told.
                        mView.authWithDrawSuccess("success");
                    }

                    @Override
                    public void onFail(String e) {
                        // A failure is reported with the server's reason.
                        mView.authWithDrawSuccess(e);
                    }
                });
    }
}
