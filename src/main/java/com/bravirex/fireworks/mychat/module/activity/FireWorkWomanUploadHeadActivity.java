/*
 * Drives two presenters from one screen. The upload-head presenter fetches a storage key, which
 * UpSuccess keeps, and the complete-info presenter supplies random nicknames and saves the
 * profile. Picking a photo needs that key. The picker reports a finished upload over EventBus,
 * which sets headPic, and submit sends nothing until both headPic and the nickname are set. The
 * EventBus registration made in initView, and the second presenter, are both released in
 * onDestroy.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.PhotoPicker;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWomanCompleteInfoPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWomanUploadHeadPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanCompleteInfoView;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanUploadHeadView;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * A new woman's head photo and nickname: the photo is picked, cropped and uploaded with the
 * storage key from the upload-head presenter, then photo and nickname are saved with the
 * complete-info presenter, and the real-name screen follows.
 */
public class FireWorkWomanUploadHeadActivity extends BaseActivity<FireWorkWomanUploadHeadPresenter>
        implements FireWorkWomanUploadHeadView, FireWorkWomanCompleteInfoView, View.OnClickListener {

    /**
     * Its key and path are read after an upload is reported, and onActivityResult hands every
     * result to it.
     */
    private final PhotoPicker picker = new PhotoPicker(15, "avatar");
    private FireWorkWomanCompleteInfoPresenter infoPresenter;
    private ImageView ivHead;
    private EditText etNickname;
    /**
     * Null until UpSuccess arrives; selectHead will not open the picker before then.
     */
    private FireWorkTorageSRespone uploadKey;
    /**
     * Starts empty, so submit is blocked until an upload has been reported.
     */
    private String headPic = "";

    @Override
    public int initLayout() {
        return R.layout.activity_woman_upload_head;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkWomanUploadHeadPresenter(this);
        infoPresenter = new FireWorkWomanCompleteInfoPresenter(this);
        ivHead = findViewById(R.id.iv_head);
        etNickname = findViewById(R.id.et_nickname);
        ivHead.setOnClickListener(this);
        findViewById(R.id.tv_exchange).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The key request and the first nickname request both start here without waiting on each
        // other, so either answer may come back first.
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        getRandomNickname();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                selectHead();
                break;
            case R.id.tv_exchange:
                getRandomNickname();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getRandomNickname() {
        infoPresenter.getRandomNickname(getCommonParams(new HashMap<String, String>()));
    }

    /**
     * Opens the picker once the storage key has arrived.
     */
    private void selectHead() {
        if (uploadKey == null) {
            Toast.makeText(this, "正在准备上传，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The key's credentials and times are copied into the shared Config fields before the
        // picker opens, so any code that reads Config sees this key from then on.
        Config.tmpSecretId = uploadKey.getTmpSecretId();
        Config.tmpSecretKey = uploadKey.getTmpSecretKey();
        Config.sessionToken = uploadKey.getSessionToken();
        Config.beginTime = uploadKey.getStartTime();
        Config.expiredTime = uploadKey.getExpiredTime();
        picker.open(this, uploadKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, result code and intent is passed on unchanged, including results of
        // other requests.
        picker.onResult(this, requestCode, resultCode, data);
    }

    /**
     * Up reports a finished head upload as "prefectInfoHead".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        // Any other message on the bus is ignored. The handler runs on the main thread, so it may
        // touch views. headPic takes the picker's key, and the preview loads the picker's local
        // path.
        if ("prefectInfoHead".equals(messageWrap.message)) {
            headPic = picker.key;
            findViewById(R.id.tv_head).setVisibility(View.GONE);
            Glide.with(this).load(picker.path).into(ivHead);
        }
    }

    private void submit() {
        String nickname = etNickname.getText().toString().trim();
        // The photo check comes first, so when both are missing the user is asked for the head
        // photo.
        if (TextUtils.isEmpty(headPic)) {
            Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("avatar", headPic);
        map.put("nickname", nickname);
        infoPresenter.uploadInfo(getCommonParams(map));
    }

    @Override
    public void UpSuccess(FireWorkTorageSRespone s) {
        // Kept for selectHead; a later answer replaces the earlier one.
        uploadKey = s;
    }

    @Override
    public void successNickname(FireWorkRandomNicknameBean s) {
        // A null bean leaves the current text, including a nickname the user typed.
        if (s != null) {
            etNickname.setText(s.getNickname());
        }
    }

    @Override
    public void Success(String s) {
        // Config.nickname takes the field's text at the moment the save succeeds. The real-name
        // screen opens with no extras, so it prefills only the stored mobile.
        Config.nickname = etNickname.getText().toString().trim();
        startActivity(new Intent(this, FireWorkWomanRealnameActivity.class));
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This class creates the second presenter, so it is detached here, next to the
        // unregistration that matches initView.
        infoPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
