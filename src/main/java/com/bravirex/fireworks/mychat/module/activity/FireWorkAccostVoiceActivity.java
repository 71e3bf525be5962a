/*
 * Builds the accost voice list by plugging this presenter's list, add and delete requests into a
 * FireWorkGreetList, and binds each row's playback through a FireWorkVoiceRecorder. At start-up
 * the storage credentials and the list are requested together, and the credentials go to the list.
 * An upload that finishes elsewhere arrives as a posted FireWorkMessageWrap. Every successful add
 * or delete reloads the list, and all failures surface through the recorder.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkAccostVoiceModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkAccostVoicePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAccostVoiceView;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchor's accost voices (onlinenotification/getStrikeUpVoiceList), opened from the greeting
 * configuration beside the voice greetings: the button records one and uploads it under a storage
 * key, which is then added (uploadStrikeUpVoice); each plays in its row and can be deleted
 * (delStrikeUpVoice).
 */
public class FireWorkAccostVoiceActivity extends BaseActivity<FireWorkAccostVoicePresenter> implements FireWorkAccostVoiceView {
    private FireWorkGreetList voices;
    private FireWorkVoiceRecorder voice;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_media;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The bus registration made here is undone in onDestroy; without it onUploaded never
        // fires.
        mPresenter = new FireWorkAccostVoicePresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("搭讪语音");
        // The overrides route the list's get, add and delete hooks to this screen's presenter and
        // hand its rows to the recorder; bind reads voice, which is only set just below.
        voices = new FireWorkGreetList(this, "2", R.layout.item_peizhi_audio) {
            @Override
            protected void bind(BaseViewHolder helper, FireWorkPeizhiRespone item) {
                voice.bindPlay(helper, item);
            }

            @Override
            protected void getgreet(Map<String, String> params) {
                mPresenter.getStrikeVoiceList(params);
            }

            @Override
            protected void greet(Map<String, String> params) {
                mPresenter.uploadStrikeUpVoice(params);
            }

            @Override
            protected void delgreet(Map<String, String> params) {
                mPresenter.delStrikeVoice(params);
            }
        };
        voice = new FireWorkVoiceRecorder(this, voices, 19);
    }

    @Override
    public void initData() {
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        voices.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        // Every FireWorkMessageWrap posted on the bus lands here on the main thread and is passed
        // to the list together with this screen's tag.
        voices.uploaded(wrap, "accostVoiceSuccess");
    }

    @Override
    public void Success(FireWorkTorageSRespone data) {
        voices.setStorage(data);
    }

    @Override
    public void GetgreetSuccess(List<FireWorkAccostVoiceModel> data) {
        // The copy is needed because in Java generics a List of the model type is not a List of
        // its supertype FireWorkPeizhiRespone.
        voices.show(new ArrayList<FireWorkPeizhiRespone>(data));
    }

    @Override
    public void UploadSuccess(String s) {
        voice.setState("上传成功");
        // Reloading after the add shows the new voice as the server now lists it.
        voices.load();
    }

    @Override
    public void DelSuccess(String s) {
        voices.load();
    }

    @Override
    public void Fail(String mag) {
        // A failure from any request (list, upload or delete) is shown through the recorder.
        voice.showError(mag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        voice.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
