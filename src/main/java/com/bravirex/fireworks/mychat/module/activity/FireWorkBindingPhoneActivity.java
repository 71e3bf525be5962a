/*
 * Runs a two-step flow through the presenter. getCode asks codeButton for the request parameters;
 * if it gets some, it sends them and disables the button. The answer comes back as CodeSuccess,
 * which starts the countdown, or as CodeFail, which enables the button again. bind checks both
 * fields on the device, then sends uid, mobile and code. Success then copies the number into
 * Config and closes the screen. The mobile field is the only state carried from bind to its
 * answer.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.SmsCodeButton;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkBindingPhonePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkBindingPhoneView;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone number to the signed-in account: sends an SMS code to the number, then submits
 * number and code. On success Config.mobile holds the number, which the security screen shows when
 * it comes back.
 */
public class FireWorkBindingPhoneActivity extends BaseActivity<FireWorkBindingPhonePresenter> implements FireWorkBindingPhoneView {
    private EditText etPhone;
    private EditText etCode;
    private Button btnCode;
    /**
     * Built from etPhone and btnCode; it supplies the parameters for the code request and runs the
     * wait countdown.
     */
    private SmsCodeButton codeButton;
    /**
     * The number as bind last read it. Success parses this field, so it must still hold the number
     * of the request being answered.
     */
    private String mobile;

    @Override
    public int initLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Created before any listener is attached, so every click handler below finds the
        // presenter set.
        mPresenter = new FireWorkBindingPhonePresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnCode = findViewById(R.id.btn_code);
        // Built only after both views it is given have been found.
        codeButton = new SmsCodeButton(etPhone, btnCode);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getCode() {
        Map<String, String> map = codeButton.codeParams();
        // A null map ends here, with no request sent and the button left enabled.
        if (map == null) {
            return;
        }
        mPresenter.getvericode(getCommonParams(map));
        // The button stays off until the code has been answered and the wait has run out.
        btnCode.setEnabled(false);
    }

    private void bind() {
        mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Only the length is checked: the trimmed text must be exactly 11 characters long.
        if (mobile.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty code stops here, before any request is sent.
        if (code.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("mobile", mobile);
        map.put("code", code);
        mPresenter.bind(getCommonParams(map));
    }

    @Override
    public void CodeSuccess(String msg) {
        // The countdown starts only once the server has accepted the request; until then the
        // button stays disabled.
        codeButton.start();
    }

    @Override
    public void CodeFail(String msg) {
        // Enables the button again so the user can ask for another code after a failed request.
        btnCode.setEnabled(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Success(String msg) {
        // Config.mobile holds a long, so the stored number is parsed into one.
        Config.mobile = Long.parseLong(mobile);
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        codeButton.cancel();
    }
}
