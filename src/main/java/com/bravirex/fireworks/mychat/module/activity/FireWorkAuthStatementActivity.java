/*
 * Runs the face check in two requests. Once the box is ticked, the button asks the presenter for
 * check parameters, and SuccessFaceapiParams feeds their certify_id straight into faceAuth. Both
 * requests carry the uid through params. Success closes the screen, while any failure only shows a
 * toast.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkAuthStatementPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAuthStatementView;

import java.util.HashMap;
import java.util.Map;

/**
 * The face check's statement, after the real-person photo was sent: once the user agrees, a check
 * is asked for (faceapi/getParams) and its result handed to the server (anchor/faceAuth). No face
 * scanning service is at hand, so the check's id goes back as it came.
 */
public class FireWorkAuthStatementActivity extends BaseActivity<FireWorkAuthStatementPresenter>
        implements FireWorkAuthStatementView, View.OnClickListener {
    private CheckBox agree;

    @Override
    public int initLayout() {
        return R.layout.activity_real_certification;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkAuthStatementPresenter(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("人脸认证");
        ((TextView) findViewById(R.id.cert_state)).setText("人脸认证将比对你的面部与上传的本人照片，仅用于真人认证，不作他用。");
        // The shared layout's photo area is hidden and its agree box shown, turning it into the
        // statement page.
        findViewById(R.id.cert_photo).setVisibility(View.GONE);
        agree = findViewById(R.id.cert_agree);
        agree.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.cert_submit)).setText("开始认证");
        findViewById(R.id.cert_submit).setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * A new map is built on each call, so adding certify_id for the second request leaves nothing
     * behind for a later first request.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return getCommonParams(map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_image) {
            finish();
        } else if (!agree.isChecked()) {
            Toast.makeText(this, "请先阅读并同意声明", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getFaceapiParams(params());
        }
    }

    @Override
    public void SuccessFaceapiParams(FireWorkFaceParamsReapon data) {
        Map<String, String> map = params();
        // The id from the parameters response is sent unchanged as certify_id, together with uid
        // and the common parameters.
        map.put("certify_id", data.getCertify_id());
        mPresenter.faceAuth(map);
    }

    @Override
    public void faceAuthSuccess(String msg) {
        Toast.makeText(this, "真人认证已通过", Toast.LENGTH_SHORT).show();
        // The screen closes only after the server accepts; on failure it stays open so the button
        // can be pressed again.
        finish();
    }

    /**
     * No request of this screen's presenter reports it.
     */
    @Override
    public void getDataSuccess() {
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
