/*
 * Shows whether the signed-in account has WeChat and a phone number bound, and lets the user bind
 * WeChat, open the phone-binding or account-cancel screens, or go back. Both labels are filled
 * from the static Config fields wx and mobile, once in initView and again on every resume. Binding
 * WeChat takes two steps: the WeChat login callback saves the nickname and calls weixinbind, which
 * builds a signed request map for the presenter. The presenter then answers through Success or
 * Fail, and Success copies the saved nickname into the label and Config.wx.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkSecurityPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSecurityView;
import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;

import java.util.HashMap;
import java.util.Map;

public class FireWorkSecurityActivity extends BaseActivity<FireWorkSecurityPresenter> implements FireWorkSecurityView {

    @BindView(R.id.phonezhuangtai)
    TextView phonezhuangtai;
    @BindView(R.id.wechatzhuangtai)
    TextView wechatzhuangtai;
    @BindView(R.id.reweixin)
    RelativeLayout reweixin;
    @BindView(R.id.rebinding)
    RelativeLayout rebinding;
    /**
     * Nickname from the last successful WeChat login; Success reads it, so it has to be set before
     * weixinbind sends the request.
     */
    private String nickname;
    private String mobile;
    private int status;

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(Config.wx)) {
            wechatzhuangtai.setText(Config.wx);
        } else {
            wechatzhuangtai.setText("未绑定");
        }
        // A mobile of 0 counts as no bound number and shows the placeholder text.
        if (Config.mobile==0){
            phonezhuangtai.setText("未绑定");
        }else {
            mobile = String.valueOf(Config.mobile);
            // Masks the middle digits, so 13812345678 shows as 138****5678; both substrings need
            // at least seven digits or substring throws.
            phonezhuangtai.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
            Log.e("dddddddd",""+Config.mobile);
        }
    }

    @Override
    public void initView() {
        status = getIntent().getIntExtra("status", 0);
        // The presenter is created here, so weixinbind must not run before initView.
        mPresenter = new FireWorkSecurityPresenter(this);
        if (!TextUtils.isEmpty(Config.wx)) {
            wechatzhuangtai.setText(Config.wx);
        } else {
            wechatzhuangtai.setText("未绑定");
        }
        if (Config.mobile==0){
            phonezhuangtai.setText("未绑定");
        }else {
            mobile = String.valueOf(Config.mobile);
            phonezhuangtai.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
            Log.e("dddddddd",""+Config.mobile);
        }

    }

    @OnClick({R.id.toolbar_image, R.id.reweixin, R.id.rebinding, R.id.rl_cancel})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image://返回
                finish();
                break;

            case R.id.reweixin://绑定微信
                // Starts a WeChat login; on success the returned openid, unionid, access token and
                // nickname go into the server bind request.
                MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
                    @Override
                    public void loginSuccess(MyWXUserInfo userInfo) {
                        nickname = userInfo.getNickname();
                        weixinbind(userInfo.getOpenid(), userInfo.getUnionid(), userInfo.getAccess_token(), userInfo.getNickname());
                    }

                    @Override
                    public void loginCancel() {

                    }

                    @Override
                    public void loginFail() {

                    }
                });
                break;

            case R.id.rebinding://绑定手机号
                startActivity(new Intent(this, FireWorkBindingPhoneActivity.class));
                break;

            case R.id.rl_cancel://注销页面
                startActivity(new Intent(this, FireWorkWriteOffAccountActivity.class));
                break;
        }
    }

    private void weixinbind(String openid, String unionid, String access_token,String nickname) {
        // uid comes from the signed-in user in Config, and chid is fixed at "0".
        Map<String, String> strings = new HashMap<>();
        strings.put("uid", String.valueOf(Config.uid));
        strings.put("openid", openid);
        strings.put("unionid", unionid);
        strings.put("access_token", access_token);
        strings.put("identifier", Utils.getPackageName(this));
        strings.put("app_version", Utils.getVersionName(this));
        strings.put("chid", "0");
        strings.put("imei", Utils.getIMEI(this));
        strings.put("yytime", Utils.getTime());
        // The signature is taken from the map as it stands at this point, so pub_key, android_id
        // and nickname, put after this line, are not in the map when it is signed; moving a put
        // across this line changes what gets signed.
        strings.put("yysign", MD5utils.getSign(strings));
        strings.put("pub_key", "YOUR_PUB_KEY");
        strings.put("android_id", Utils.getAndroidId(this));
        strings.put("nickname", nickname);
        mPresenter.weixinbind(strings);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }


    @Override
    public int initLayout() {
        return R.layout.activity_security;
    }

    @Override
    public void Success(String msg) {
        // The server message is not shown; the stored nickname becomes the label and Config.wx, so
        // a later onResume keeps showing it.
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        wechatzhuangtai.setText(nickname);
        Config.wx = nickname;
    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's message as it is; the labels and Config stay unchanged.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
