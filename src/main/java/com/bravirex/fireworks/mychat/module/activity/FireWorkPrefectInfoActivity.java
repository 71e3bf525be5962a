/*
 * Runs the head-photo pick, upload and save, and the final profile save, as a chain of callbacks.
 * Tapping the head asks for an upload key, UpSuccess opens the PhotoPicker with it, and
 * onActivityResult hands the pick back to the picker. The finished upload comes back as a
 * "prefectInfoHead" event, which saves the head photo at once. Submit then saves head and nickname
 * together, and the headSaving and submitted flags let the single Success callback tell the two
 * saves apart.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.PhotoPicker;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPrefectInfoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPrefectInfoView;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile completion, from the upload-head-photo tip: the head photo is uploaded and saved at once
 * (Updateinfo), then head photo and nickname are saved together (uploadInfo) and the screen closes.
 */
public class FireWorkPrefectInfoActivity extends BaseActivity<FireWorkPrefectInfoPresenter>
        implements FireWorkPrefectInfoView, View.OnClickListener {
    /**
     * Kept for the life of the screen: it opens the gallery and later holds path, the local file
     * shown in ivHead.
     */
    private final PhotoPicker picker = new PhotoPicker(15, "avatar");
    private ImageView ivHead;
    private EditText etNickname;
    /**
     * Stays empty until an upload event arrives, and submit refuses to send while it is empty.
     */
    private String headPic = "";
    /**
     * Set only when the full save is sent; Success closes the screen only after that.
     */
    private boolean submitted;
    /** A head save is unanswered: the next Success is one of the two saves, and the screen waits for the other. */
    private boolean headSaving;

    @Override
    public int initLayout() {
        return R.layout.activity_woman_upload_head;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkPrefectInfoPresenter(this);
        EventBus.getDefault().register(this);
        ivHead = findViewById(R.id.iv_head);
        etNickname = findViewById(R.id.et_nickname);
        etNickname.setText(Config.nickname);
        findViewById(R.id.tv_exchange).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_submit)).setText("保存");
        ivHead.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // Each tap asks for a new key; the picker opens only when UpSuccess answers.
                mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void submit() {
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(headPic)) {
            Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            // Set before the request so that the Success answering it is recognised.
            submitted = true;
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(Config.uid));
            map.put("avatar", headPic);
            map.put("nickname", nickname);
            mPresenter.uploadInfo(getCommonParams(map));
        }
    }

    @Override
    public void UpSuccess(FireWorkTorageSRespone respone) {
        picker.open(this, respone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onResult(this, requestCode, resultCode, data);
    }

    /**
     * Up reports a finished head upload as "prefectInfoHead"; the head photo is saved at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        if ("prefectInfoHead".equals(messageWrap.message)) {
            // The uploaded reference is kept for both saves, while the preview loads the local
            // file from picker.path.
            headPic = messageWrap.content;
            findViewById(R.id.tv_head).setVisibility(View.GONE);
            Glide.with(this).load(picker.path).into(ivHead);
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(Config.uid));
            map.put("avatar", headPic);
            headSaving = true;
            mPresenter.Updateinfo(getCommonParams(map));
        }
    }

    @Override
    public void Success(String msg) {
        // Every successful save, head or full, posts UPDATAMY on EventBus.
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        // Traced: the upload event sets headSaving, and the user submits before it answers, which
        // sets submitted. Whichever save answers first only clears headSaving, and the second
        // Success sees submitted and closes the screen.
        if (headSaving) {
            headSaving = false;
        } else if (submitted) {
            // Config.nickname follows the field only after the server accepted it.
            Config.nickname = etNickname.getText().toString().trim();
            Toast.makeText(this, "资料已保存", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void Fail(String reason) {
        // Both flags drop, so after any failure the user must submit again. A Success still
        // pending for the other save then closes nothing.
        submitted = false;
        headSaving = false;
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
