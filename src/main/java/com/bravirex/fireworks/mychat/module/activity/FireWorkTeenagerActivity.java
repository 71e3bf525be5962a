/*
 * Switches teenager mode after SMS verification. openStatus decides both the wording and the
 * status sent: on sends "0", off sends "1". The code request goes through SmsCodeButton.
 * CodeSuccess starts its countdown and onDestroy cancels it. On Success a new task replaces every
 * screen: the main screen when the mode was turned off, or a fresh copy of this screen showing the
 * mode as on.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.SmsCodeButton;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkTeenagerSwitchPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkTeenagerSwitchView;

import java.util.HashMap;
import java.util.Map;

/**
 * Teenager mode. Extra "openStatus": 1 (the default, as after a login with the mode on) shows the
 * mode as on and lets the user turn it off; 0 lets the user turn it on. Either switch needs an SMS
 * code. Turning it off opens the main screen; turning it on leaves only this screen.
 */
public class FireWorkTeenagerActivity extends BaseActivity<FireWorkTeenagerSwitchPresenter>
        implements FireWorkTeenagerSwitchView, View.OnClickListener {

    /**
     * 1 means the mode is on now, and 0 means off. It is read once in init.
     */
    private int openStatus;
    private EditText etPhone;
    private EditText etCode;
    /**
     * Builds the code request from etPhone and drives tvGetCode.
     */
    private SmsCodeButton codeButton;

    @Override
    public int initLayout() {
        return R.layout.activity_teenager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        openStatus = getIntent().getIntExtra("openStatus", 1);
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkTeenagerSwitchPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        TextView tvGetCode = findViewById(R.id.tv_get_code);
        codeButton = new SmsCodeButton(etPhone, tvGetCode);
        TextView tvState = findViewById(R.id.tv_teenager_state);
        TextView btnSwitch = findViewById(R.id.btn_teenager_switch);
        if (openStatus == 1) {
            tvState.setText("青少年模式已开启，部分功能无法使用。验证手机号后可关闭青少年模式。");
            btnSwitch.setText("关闭青少年模式");
        } else {
            tvState.setText("开启后将无法使用聊天、视频等功能。验证手机号后开启青少年模式。");
            btnSwitch.setText("开启青少年模式");
        }
        // A stored mobile of 0 is treated as no number, and the field is left empty.
        if (Config.mobile != 0) {
            etPhone.setText(String.valueOf(Config.mobile));
        }
        tvGetCode.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_teenager_switch:
                switchModel();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getCode() {
        // A null map means nothing is sent.
        Map<String, String> map = codeButton.codeParams();
        if (map != null) {
            mPresenter.getvericode(getCommonParams(map));
        }
    }

    private void switchModel() {
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Only the length and a non-empty code are checked here. For example, a 10-character
        // number is rejected with the toast.
        if (mobile.length() != 11 || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Sends the wanted state, the opposite of the current one.
        map.put("status", openStatus == 1 ? "0" : "1");
        map.put("mobile", mobile);
        map.put("code", code);
        mPresenter.switchModel(getCommonParams(map));
    }

    @Override
    public void Success(String s) {
        Intent intent;
        if (openStatus == 1) {
            Toast.makeText(this, "青少年模式已关闭", Toast.LENGTH_SHORT).show();
            intent = new Intent(this, FireWorkMainActivity.class);
        } else {
            Toast.makeText(this, "青少年模式已开启", Toast.LENGTH_SHORT).show();
            // openStatus 1 makes the new screen show the mode as on and offer to turn it off.
            intent = new Intent(this, FireWorkTeenagerActivity.class).putExtra("openStatus", 1);
        }
        // CLEAR_TASK with NEW_TASK removes every other screen, so back cannot return to one opened
        // before the switch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CodeSuccess(String s) {
        // The countdown starts only once the server has accepted the code request.
        codeButton.start();
    }

    @Override
    public void CodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the start in CodeSuccess.
        codeButton.cancel();
    }
}
