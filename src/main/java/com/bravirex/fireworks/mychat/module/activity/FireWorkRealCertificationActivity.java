/*
 * Takes a certification through its steps. initData loads the current status; tapping the photo
 * asks the presenter for an upload key; Success passes that key to picker.open; onActivityResult
 * forwards the picker's result. An EventBus message then confirms the upload and stores its key.
 * Submitting sends that key with the uid. A successful submit, or a tap while the status is
 * already 2, opens FireWorkAuthStatementActivity and closes this screen. The status field decides
 * both what submit does and whether the photo can still be changed.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.PhotoPicker;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealManReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRealCertificationPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRealCertificationView;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-person certification, from the certification page: a photo of the anchor herself is
 * uploaded and sent, then the face check (FireWorkAuthStatementActivity) follows. The state comes
 * from the server: 0 not started, 2 photo sent, 1 passed.
 */
public class FireWorkRealCertificationActivity extends BaseActivity<FireWorkRealCertificationPresenter>
        implements FireWorkRealCertificationView, View.OnClickListener {
    /**
     * Built with 3 and "img" as they stand; its key and path fields are read once the upload
     * message arrives.
     */
    private final PhotoPicker picker = new PhotoPicker(3, "img");
    private TextView state;
    private ImageView photo;
    private TextView submit;
    /**
     * Stays empty until an upload message with a matching key arrives, and submit refuses to send
     * while it is empty.
     */
    private String photoKey = "";
    /**
     * Status from getRealman. Its default of 0 applies until that reply arrives, so until then
     * submit needs an uploaded photo.
     */
    private int status;

    @Override
    public int initLayout() {
        return R.layout.activity_real_certification;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkRealCertificationPresenter(this);
        // Registered here so onGetMessage receives the upload message; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        state = findViewById(R.id.cert_state);
        photo = findViewById(R.id.cert_photo);
        submit = findViewById(R.id.cert_submit);
        photo.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.getRealman(params());
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return getCommonParams(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.cert_photo:
                // Each tap asks for a fresh upload key; the picker opens only when Success
                // delivers it.
                mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
                break;
            case R.id.cert_submit:
                // With status 2 the photo is already on the server, so submit skips sending and
                // goes straight to the face check.
                if (status == 2) {
                    startActivity(new Intent(this, FireWorkAuthStatementActivity.class));
                    finish();
                } else if (TextUtils.isEmpty(photoKey)) {
                    Toast.makeText(this, "请上传本人照片", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = params();
                    map.put("photo", photoKey);
                    mPresenter.SubRealman(map);
                }
                break;
        }
    }

    @Override
    public void Success(FireWorkTorageSRespone respone) {
        picker.open(this, respone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super with this activity and the raw result, so the picker can handle
        // the request it started.
        picker.onResult(this, requestCode, resultCode, data);
    }

    /**
     * Up reports a finished photo upload as "authPhotoSuccess".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap wrap) {
        // The content must equal the key the picker currently holds, so a message from an earlier
        // or different upload is ignored.
        if ("authPhotoSuccess".equals(wrap.message) && wrap.content.equals(picker.key)) {
            photoKey = picker.key;
            state.setText("照片已上传，提交后进行人脸认证");
            Glide.with(this).load(picker.path).into(photo);
        }
    }

    @Override
    public void GetRealManSuccess(FireWorkRealManReson reson) {
        // Status 1 shows the passed text and hides submit; 2 relabels submit for the face check; 0
        // keeps the layout's texts.
        status = reson.getStatus();
        if (!TextUtils.isEmpty(reson.getPhoto())) {
            Glide.with(this).load(reson.getPhoto()).into(photo);
        }
        // The photo can be replaced only while nothing has been submitted (status 0).
        photo.setEnabled(status == 0);
        if (status == 1) {
            state.setText("已通过真人认证");
            submit.setVisibility(View.GONE);
        } else if (status == 2) {
            state.setText("照片已提交，请完成人脸认证");
            submit.setText("去人脸认证");
        }
    }

    @Override
    public void SubRealmanSuccess(String msg) {
        startActivity(new Intent(this, FireWorkAuthStatementActivity.class));
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
