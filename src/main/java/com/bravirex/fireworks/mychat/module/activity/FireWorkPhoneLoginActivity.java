/*
 * Checks the fields here, then sends a code request and a login request through the presenter.
 * SmsCodeButton builds the code request from the phone field, and the countdown starts only after
 * CodeSuccess. On a successful login the response is written first to shared preferences and then
 * to Config's static fields. Route then picks the next screen, and only after that are the other
 * screens and this one closed. The countdown is cancelled on destroy.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.SharedPreferenceUtils;
import com.bravirex.fireworks.mychat.common.SmsCodeButton;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPhoneLoginPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPhoneLoginView;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with a phone number and an SMS code. A successful login is saved and routed the same way
 * as on the login screen, and closes the screens under this one.
 */
public class FireWorkPhoneLoginActivity extends BaseActivity<FireWorkPhoneLoginPresenter>
        implements FireWorkPhoneLoginView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private SmsCodeButton codeButton;

    @Override
    public int initLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Created in initView because init is left empty; it must exist before any click can reach
        // it.
        mPresenter = new FireWorkPhoneLoginPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        TextView tvGetCode = findViewById(R.id.tv_get_code);
        codeButton = new SmsCodeButton(etPhone, tvGetCode);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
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
            case R.id.btn_login:
                login();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getCode() {
        Map<String, String> map = codeButton.codeParams();
        // A null map from codeParams means no request is sent.
        if (map != null) {
            mPresenter.getvericode(getCommonParams(map));
        }
    }

    private void login() {
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass here.
        if (mobile.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("channelNum", Utils.getchannel(this));
        // An empty configured key falls back to Utils.getComment.
        map.put("channel_key", Config.SHAREINSTALL_channel_key.equals("")
                ? Utils.getComment(this) : Config.SHAREINSTALL_channel_key);
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        Map<String, String> data = getCommonParams(map);
        // These four are put on the map that getCommonParams returned, after it has run.
        data.put("pfid", "5");
        data.put("city", Config.ADDRESS);
        data.put("oaid", Config.OAID);
        data.put("deviceid", SmAntiFraud.getDeviceId());
        // The answer arrives as Success or Fail.
        mPresenter.MoblieLogin(data);
    }

    @Override
    public void CodeSuccess(String msg) {
        // The countdown starts only after the code request succeeds; CodeFail only shows the
        // message.
        codeButton.start();
    }

    @Override
    public void CodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Success(FireWorkLoginRespone bean) {
        // Session and Config are filled before route starts the next screen, and the screens are
        // closed only after that start.
        saveSession(bean);
        saveConfig(bean);
        route(bean);
        // Closes the login screen below, then this one.
        MyApplication.removeALLActivity_();
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void saveSession(FireWorkLoginRespone bean) {
        // The whole response is kept under "user_info". Single fields go to the "Mychat2"
        // preferences, written with commit so they are on disk before the next screen starts.
        SharedPreferenceUtils.getInstance().saveParam("user_info", bean);
        SharedPreferences.Editor edit = getSharedPreferences("Mychat2", MODE_PRIVATE).edit();
        edit.putLong("uid", bean.getUid());
        edit.putLong("ts", bean.getTs());
        edit.putString("uuid", bean.getUuid());
        edit.putString("token", bean.getToken());
        edit.putString("user_sig", bean.getUser_sig());
        edit.putString("type", "1");
        edit.putBoolean("is_vip", bean.isIs_vip());
        edit.putInt("is_show_videochat_btn", bean.getIs_show_videochat_btn());
        edit.putString("user_sex", bean.getSex());
        edit.putInt("user_isTrue", bean.getIsTrue());
        edit.commit();
    }

    private void saveConfig(FireWorkLoginRespone bean) {
        // Config's static fields are overwritten with this login's values.
        Config.TASK_LINK = bean.getTask_link();
        Config.INVITE_LINK = bean.getInvite_link();
        Config.INVITE_SWITCH = bean.getInvite_switch();
        Config.UI = bean.getUi();
        Config.uid = bean.getUid();
        Config.ts = bean.getTs();
        Config.token = bean.getToken();
        Config.uuid = bean.getUuid();
        Config.user_sig = bean.getUser_sig();
        // info and white_list are read without a null check, so the response must carry both.
        Config.nickname = bean.getInfo().getNickname();
        Config.avatar = bean.getInfo().getAvatar();
        Config.video = bean.getInfo().getVideo();
        Config.vip = bean.getInfo().getVip();
        Config.gold = bean.getInfo().getGold();
        Config.is_show_videochat_btn = bean.getIs_show_videochat_btn();
        Config.mobile = bean.getMobile();
        Config.wx = bean.getWx();
        Config.sex = bean.getSex();
        Config.userLoginNum = bean.getUserLoginNum();
        Config.isTrue = bean.getIsTrue();
        Config.greet_auth = bean.getGreet_auth();
        Config.REAL_NAME_STATUS = bean.getRealname_status();
        Config.IS_AVATAR = bean.getIs_avatar();
        Config.IS_MOBILE = bean.getIs_mobile();
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = bean.getWhite_list().getStatus();
        Config.IS_WHITE = bean.getWhite_list().getIs_white();
        Config.IS_TEENAGERDLG_POP = bean.getIs_protect();
        Config.ACCOST_CONTROLLER = bean.getAccost_controller();
    }

    /**
     * The login screen's routing: teenager mode, then a missing gender, then men and verified
     * users to the main screen, women to the head photo or the real-name screen.
     */
    private void route(FireWorkLoginRespone bean) {
        String sex = bean.getSex();
        // Traced with sex "0": protect_status 1 opens the teenager screen, anything else opens the
        // main screen. With sex "1": realname_status 1 opens the main screen; means_status 0 with
        // realname_status not 1 opens the head upload; realname_status 2 with means_status 1 opens
        // the real-name screen without extras; realname_status 0 with means_status 1 needs
        // realnameAuth.
        if (bean.getProtect_status() == 1 && "0".equals(sex)) {
            startActivity(new Intent(this, FireWorkTeenagerActivity.class));
        } else if (TextUtils.isEmpty(sex) || "2".equals(sex)) {
            startActivity(new Intent(this, FireWorkSelectGenderActivity.class));
        } else if (bean.getRealname_status() == 1 || "0".equals(sex)) {
            startActivity(new Intent(this, FireWorkMainActivity.class));
        } else if (bean.getMeans_status() == 0) {
            startActivity(new Intent(this, FireWorkWomanUploadHeadActivity.class).putExtra("page", "CompleteInfoActivity"));
        } else if (bean.getRealname_status() != 0) {
            startActivity(new Intent(this, FireWorkWomanRealnameActivity.class));
        } else if (bean.getRealnameAuth() != null) {
            // The saved real-name fields are copied into a new FireWorkRealnameauth, which is
            // passed along with getGname() as "gid".
            FireWorkRealnameauth realnameauth = new FireWorkRealnameauth();
            realnameauth.setRealname(bean.getRealnameAuth().getRealname());
            realnameauth.setIdcard(bean.getRealnameAuth().getIdcard());
            realnameauth.setMobile(bean.getRealnameAuth().getMobile());
            realnameauth.setRealname_status(bean.getRealname_status());
            startActivity(new Intent(this, FireWorkWomanRealnameActivity.class)
                    .putExtra("gid", bean.getRealnameAuth().getGname())
                    .putExtra("realnameauth", realnameauth)
                    .putExtra("page", "AlbumVideoActivity"));
        } else {
            // Reached with realname_status 0, means_status not 0 and no realnameAuth. Nothing is
            // started here, yet Success still goes on to close the screens.
            Toast.makeText(this, "登录出错！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code button is cancelled when the screen goes.
        codeButton.cancel();
    }
}
