/*
 * Backs a profile-editing screen: Userdetails loads the current profile, getCosUploadKey fetches
 * upload parameters, Updateinfo saves edits, and rechargeBuryPoint sends a reporting request.
 * Three of the four use an HttpCallback bound to this presenter and report to FireWorkBianjiView.
 * rechargeBuryPoint instead uses a bare Observer that ignores results and only shows a Toast on
 * error. Every request runs on the IO scheduler and delivers on the main thread.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkBianjiView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FireWorkBianjiPresenter extends BasePresenter<FireWorkBianjiView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkBianjiPresenter(FireWorkBianjiView view) {
        super(view);
    }

    //编辑个人资料
    public void Updateinfo(Map<String, String> map){
        apiService.Updateinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // The JsonObject reply is not inspected, so the view gets "0" for any
                        // successful save.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }

    //获取腾讯云参数
    public void getCosUploadKey(Map<String, String> map){
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone fireWorkModle) {
                        // Upload parameters go to UpSuccess rather than Success, which this view
                        // receives from Updateinfo for the save result.
                        mView.UpSuccess(fireWorkModle);
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }

    public void rechargeBuryPoint(Map<String, String> map){
        apiService.rechargeBuryPoint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> fireWorkHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show as a short Toast through the application context, so no view
                        // is needed; the text is the throwable's own message.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //个人详情
    public void Userdetails(Map<String, String> map){
        apiService.Userdetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMyinformationRespone>(this,false) {
                    @Override
                    public void onResponse(FireWorkMyinformationRespone fireWorkModle) {
                        // The loaded profile is handed to SuccessDetail, kept apart from the save
                        // result that goes to Success.
                        mView.SuccessDetail(fireWorkModle);
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }
}
