/*
 * Fetches spending statistics for a calendar view in two variants: expense queries the profit
 * endpoint and coinExpense queries the coinProfit endpoint. Both deliver the same
 * FireWorkExpenseCalendarRespone type to the same Success method. The view therefore cannot tell
 * which variant answered unless it tracks its last call itself. Requests run on the io scheduler,
 * with results handled on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkExpenseCalendarRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkExpenseCalendarView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkExpenseCalendarPresenter extends BasePresenter<FireWorkExpenseCalendarView> {

    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkExpenseCalendarPresenter(FireWorkExpenseCalendarView view) {
        super(view);
    }

    /**
     * A null response is dropped silently, because neither Success nor Fail is called. A view
     * waiting on this call gets no signal in that case.
     */
    public void expense(Map<String, String> map) {
        /**
         * 消费统计
         */
        apiService.profit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkExpenseCalendarRespone>(this) {
                    @Override
                    public void onResponse(FireWorkExpenseCalendarRespone responses) {
                        if (responses != null) {
                            mView.Success(responses);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // The view is told before the log line runs, so a Fail handler that throws
                        // would skip the log.
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * Same flow as expense, differing only in calling the coinProfit endpoint. Its null guard
     * likewise leaves the view without any callback.
     */
    public void coinExpense(Map<String, String> map) {
        /**
         * 金币消费统计
         */
        apiService.coinProfit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkExpenseCalendarRespone>(this) {
                    @Override
                    public void onResponse(FireWorkExpenseCalendarRespone responses) {
                        if (responses != null) {
                            mView.Success(responses);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }
}
