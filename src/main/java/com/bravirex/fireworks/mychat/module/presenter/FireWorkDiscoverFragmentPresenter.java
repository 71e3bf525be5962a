/*
 * Loads a list of videos for a FireWorkDiscoverFragmentView from the ApiService. GetUserVideo
 * calls getNewVideo, runs it on the RxJava IO scheduler and delivers the parsed list to
 * SuccessList on the Android main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiscoverRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkDiscoverFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkDiscoverFragmentPresenter extends BasePresenter<FireWorkDiscoverFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkDiscoverFragmentPresenter(FireWorkDiscoverFragmentView view) {
        super(view);
    }

    public  void GetUserVideo(Map<String,String> map){

        apiService.getNewVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkDiscoverRespone>>(this,false){
                    @Override
                    public void onResponse(List<FireWorkDiscoverRespone> jsonObject) {
                        mView.SuccessList(jsonObject);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failures go only to the view, and this method writes nothing to the log.
                        mView.Fail(errorMsg);
                    }
                });

    }
}
