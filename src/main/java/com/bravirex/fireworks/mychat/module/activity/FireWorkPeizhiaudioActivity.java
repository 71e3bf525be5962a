/*
 * Wires a FireWorkGreetList for type "2" to this screen's presenter and to a FireWorkVoiceRecorder
 * that binds each row. The list is built before the recorder, which takes it as an argument, and
 * the list's row binding reaches the recorder through the field. initData then asks for the upload
 * key and the first page. Upload results come in over EventBus and presenter answers go to the
 * list, while the greet status and errors go to the recorder.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhiaudioPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiaudioView;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's voice greetings (message/getgreet, type 2). The button records from the microphone
 * and uploads the recording under a storage key, which is then added as the greeting's content
 * (FireWorkVoiceRecorder). Entries play in their row and can be deleted.
 */
public class FireWorkPeizhiaudioActivity extends BaseActivity<FireWorkPeizhiaudioPresenter> implements FireWorkPeizhiaudioView {
    private FireWorkGreetList greets;
    private FireWorkVoiceRecorder voice;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_media;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkPeizhiaudioPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("语音招呼");
        greets = new FireWorkGreetList(this, "2", R.layout.item_peizhi_audio) {
            @Override
            protected void bind(BaseViewHolder helper, FireWorkPeizhiRespone item) {
                // Rows are bound only once a page has come back, which is after initView ends, so
                // voice is set by then.
                voice.bindPlay(helper, item);
            }

            @Override
            protected void getgreet(Map<String, String> params) {
                mPresenter.getgreet(params);
            }

            @Override
            protected void greet(Map<String, String> params) {
                mPresenter.greet(params);
            }

            @Override
            protected void delgreet(Map<String, String> params) {
                mPresenter.delgreet(params);
            }
        };
        voice = new FireWorkVoiceRecorder(this, greets, 16);
    }

    @Override
    public void initData() {
        // The key request and the first page go out together, so Success can arrive before or
        // after the rows.
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        greets.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        // Every FireWorkMessageWrap posted while registered lands here on the main thread, so it
        // is passed on together with this screen's key.
        greets.uploaded(wrap, "peizhiAudioSuccess");
    }

    @Override
    public void Success(FireWorkTorageSRespone fireWorkTorageSRespone) {
        greets.setStorage(fireWorkTorageSRespone);
    }

    @Override
    public void GreetSuccess(String reason) {
        // Unlike the image and video screens, a submitted greeting here sets the recorder's status
        // and asks for the list again.
        voice.setState("已提交，审核通过后可用");
        greets.load();
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        greets.show(list);
    }

    @Override
    public void DelSuccess(String reason) {
        greets.load();
    }

    @Override
    public void Fail(String reason) {
        // Errors are shown through the recorder, not as a toast.
        voice.showError(reason);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The recorder is told each time the screen leaves the foreground.
        voice.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
