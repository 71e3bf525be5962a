/*
 * Collects real-name data for a woman's account and sends it with an SMS code, or switches the
 * account's gender instead. initView binds the fields, builds the SmsCodeButton and creates the
 * presenter, so it must run before initData fills the fields. The presenter answers a code request
 * with CodeSuccess or CodeFail, the form with Success or Fail, and the gender change with
 * editGenderSuccess. Both success paths open the main screen and close this one.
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
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWomanRealnamePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWomanRealnameView;

import java.util.HashMap;
import java.util.Map;

/**
 * A woman's real-name form: name, ID card number, phone with SMS code and guild id, prefilled
 * from the extras "realnameauth" (FireWorkRealnameauth) and "gid" when login passed them. A user
 * who is a man can change the gender here instead.
 */
public class FireWorkWomanRealnameActivity extends BaseActivity<FireWorkWomanRealnamePresenter>
        implements FireWorkWomanRealnameView, View.OnClickListener {

    private EditText etRealname;
    private EditText etIdcard;
    private EditText etPhone;
    private EditText etCode;
    private EditText etGid;
    /**
     * Built from the phone field and the get-code text view; getCode asks it for request
     * parameters, and CodeSuccess starts it.
     */
    private SmsCodeButton codeButton;

    @Override
    public int initLayout() {
        return R.layout.activity_woman_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Created here because init is empty; every click handler and callback below uses it.
        mPresenter = new FireWorkWomanRealnamePresenter(this);
        etRealname = findViewById(R.id.et_realname);
        etIdcard = findViewById(R.id.et_idcard);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etGid = findViewById(R.id.et_gid);
        TextView tvGetCode = findViewById(R.id.tv_get_code);
        codeButton = new SmsCodeButton(etPhone, tvGetCode);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.tv_change_gender).setOnClickListener(this);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
    }

    @Override
    public void initData() {
        FireWorkRealnameauth realnameauth = (FireWorkRealnameauth) getIntent().getSerializableExtra("realnameauth");
        // Saved data comes first. Config.mobile is used only when no realnameauth extra arrived,
        // and 0 counts as no number.
        if (realnameauth != null) {
            etRealname.setText(realnameauth.getRealname());
            etIdcard.setText(realnameauth.getIdcard());
            etPhone.setText(realnameauth.getMobile());
        } else if (Config.mobile != 0) {
            etPhone.setText(String.valueOf(Config.mobile));
        }
        // Runs on both paths. A missing gid extra leaves the field empty, and submit sends
        // whatever the field holds without checking it.
        etGid.setText(getIntent().getStringExtra("gid"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_change_gender:
                // Asks the server to store sex "0" for this uid; editGenderSuccess writes the same
                // value locally once the server accepts it.
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                map.put("sex", "0");
                mPresenter.editGender(getCommonParams(map));
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getCode() {
        // A null map from codeParams means no request is sent.
        Map<String, String> map = codeButton.codeParams();
        if (map != null) {
            mPresenter.getvericode(getCommonParams(map));
        }
    }

    /**
     * The checks run in order and stop at the first failure, so each tap shows one message. Values
     * are trimmed first, so an 18-character ID with spaces around it passes and a 17-character one
     * fails. The length checks count characters of any kind.
     */
    private void submit() {
        String realname = etRealname.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (idcard.length() != 18) {
            Toast.makeText(this, "请输入18位身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A 10-character phone and an empty code both end here, with one shared message.
        if (mobile.length() != 11 || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("realname", realname);
        map.put("idcard", idcard);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("gid", etGid.getText().toString().trim());
        mPresenter.realnameauth(getCommonParams(map));
    }

    @Override
    public void CodeSuccess(String s) {
        // The code button starts only after the server accepts the request; CodeFail leaves it as
        // it was.
        codeButton.start();
    }

    @Override
    public void CodeFail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Success(String s) {
        Toast.makeText(this, "认证资料已提交", Toast.LENGTH_SHORT).show();
        // The main screen opens and this one finishes, so going back does not return to the form.
        startActivity(new Intent(this, FireWorkMainActivity.class));
        finish();
    }

    @Override
    public void Fail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * No request of this screen's presenter reports it.
     */
    @Override
    public void getDataSuccess() {
    }

    @Override
    public void editGenderSuccess(String data) {
        // Both the in-memory Config.sex and the saved user_sex are updated; commit writes
        // synchronously, so the value is stored before startActivity runs.
        Config.sex = "0";
        getSharedPreferences("Mychat2", MODE_PRIVATE).edit().putString("user_sex", "0").commit();
        startActivity(new Intent(this, FireWorkMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled when the screen is destroyed, whether or not a code was ever requested.
        codeButton.cancel();
    }
}
