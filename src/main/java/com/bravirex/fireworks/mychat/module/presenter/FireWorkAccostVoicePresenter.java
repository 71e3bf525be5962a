/*
 * Sends four voice-greeting requests through ApiService and reports each outcome to the attached
 * FireWorkAccostVoiceView. Every call follows the same chain: the request runs on the IO
 * scheduler, the result is delivered on the Android main thread, and an HttpCallback subclass
 * turns it into onResponse or onFail. The caller builds the parameter map, and nothing here adds
 * or checks keys. Upload and delete check mView for null before calling it, while the key and list
 * calls call it directly and also log failures under the tag "jsonObject".
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkAccostVoiceModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkAccostVoiceView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkAccostVoicePresenter extends BasePresenter<FireWorkAccostVoiceView> {
    /**
     * Field initializers run after super(view) returns, so mRetrofit must already be set by
     * BasePresenter when this proxy is created once per presenter.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkAccostVoicePresenter(FireWorkAccostVoiceView view) {
        super(view);
    }

    //获取腾讯云参数
    public void getCosUploadKey(Map<String, String> map){
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkTorageSRespone>(this) {
                    @Override
                    public void onResponse(FireWorkTorageSRespone fireWorkModle) {
                        // The upload-key response object goes to the view unchanged.
                        mView.Success(fireWorkModle);
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }

    //上传语音
    public void uploadStrikeUpVoice(Map<String, String> map){
        apiService.uploadStrikeVoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String fireWorkModle) {
                        if (mView != null){
                            // The server's string body is discarded, and the view always receives
                            // the literal "0" on success.
                            mView.UploadSuccess("0");
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        if (mView != null){
                            mView.Fail(err);
                        }
                    }
                });
    }

    //获取搭讪语音列表
    public void getStrikeVoiceList(Map<String, String> map){
        apiService.getStrikeVoiceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkAccostVoiceModel>>(this) {
                    @Override
                    public void onResponse(List<FireWorkAccostVoiceModel> fireWorkModle) {
                        // The list is forwarded as parsed, so the view must handle an empty list
                        // itself.
                        mView.GetgreetSuccess(fireWorkModle);
                    }

                    @Override
                    public void onFail(String err) {
                        mView.Fail(err);
                        Log.e("jsonObject",err);
                    }
                });
    }


    //删除语音
    public void delStrikeVoice(Map<String, String> map){
        apiService.delStrikeVoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String fireWorkModle) {
                        if (mView != null){
                            // As with upload, the reply text is ignored and a successful delete
                            // always reports "0".
                            mView.DelSuccess("0");
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        if (mView != null){
                            mView.Fail(err);
                        }
                    }
                });
    }
}
