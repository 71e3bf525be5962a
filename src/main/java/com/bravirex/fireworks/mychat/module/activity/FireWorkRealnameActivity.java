/*
 * Collects a name and an ID card number, checks them locally and sends them with the uid through
 * the presenter's realnameauth. Success shows a pending-review toast, posts UPDATAMY and closes
 * the screen; Fail shows the server's message. The other callbacks the view interface requires are
 * left empty.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRealnamePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRealnameView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name verification asked for before withdrawing and by actions that need it: the user's
 * name and ID card number go to the server, which reviews them.
 */
public class FireWorkRealnameActivity extends BaseActivity<FireWorkRealnamePresenter> implements FireWorkRealnameView {

    private EditText etName;
    private EditText etIdcard;

    @Override
    public int initLayout() {
        return R.layout.activity_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Created in init, before initView wires up the submit button that uses it.
        mPresenter = new FireWorkRealnamePresenter(this);
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.realname_name);
        etIdcard = findViewById(R.id.realname_idcard);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.realname_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void submit() {
        // Both fields are trimmed, so spaces alone count as empty and surrounding spaces don't
        // count toward the length.
        String name = etName.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 18 characters pass. For example, "  123 " trims to 3
        // characters and is rejected here without a request.
        if (idcard.length() != 18) {
            Toast.makeText(this, "请输入18位身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("realname", name);
        map.put("idcard", idcard);
        // The fields go through getCommonParams like the other requests of the base activity.
        mPresenter.realnameauth(getCommonParams(map));
    }

    /** The server has taken the details; the Me tab reads them again, and the verified state comes later (Config.REAL_NAME_STATUS at login). */
    @Override
    public void Success(String msg) {
        Toast.makeText(this, "实名资料已提交，请等待审核", Toast.LENGTH_SHORT).show();
        // Posted before finish(); the event carries only its key, with no data.
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        finish();
    }

    /** Not asked for by this screen (ID photo upload keys). */
    @Override
    public void SuccessPhoto(FireWorkTorageSRespone respone) {
    }

    /** Not asked for by this screen (ID photo upload). */
    @Override
    public void UploadSuccess(String msg) {
    }

    /** Not asked for by this screen: face verification needs a face SDK the app does not carry. */
    @Override
    public void SuccessFaceapiParams(FireWorkFaceParamsReapon reapon) {
    }

    /** Not asked for by this screen (see SuccessFaceapiParams). */
    @Override
    public void faceAuthSuccess(String msg) {
    }

    @Override
    public void Fail(String msg) {
        // Input problems never reach this callback, because submit() reports them with toasts
        // before any request is sent.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
