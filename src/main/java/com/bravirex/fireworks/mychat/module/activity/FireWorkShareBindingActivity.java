/*
 * Invite-code screen. On setup it asks the presenter for the user's current code and, when one
 * exists, shows it and locks the input and the button. Otherwise the user types a code, and
 * tapping send checks that it is non-empty and submits it with signed device fields. A "success"
 * reply locks the form the same way, and failures show the presenter's message.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkInviteCodeBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkShareBindingPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkShareBindingView;

import java.util.HashMap;
import java.util.Map;

public class FireWorkShareBindingActivity extends BaseActivity<FireWorkShareBindingPresenter>
        implements FireWorkShareBindingView {
    @BindView(R.id.binding_num_et)
    EditText binding_num_et;
    @BindView(R.id.btn_send)
    Button btn_send;

    @Override
    public void init(Bundle state) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_sharebinding_layout;
    }

    @Override
    public void initView() {
        // The presenter is created before queryCode, which uses it at once; the query runs from
        // initView, which leaves initData empty.
        mPresenter = new FireWorkShareBindingPresenter(this);
        queryCode();
    }

    @Override
    public void initData() {
    }

    /**
     * 查询邀请码
     */
    private void queryCode() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature is computed before pub_key and android_id are added, so those two fields
        // are outside it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.queryCode(map);
    }

    /**
     * 绑定邀请码
     */
    private void submitCode() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // The trimmed text is sent, which matches the empty check in onViewClick.
        map.put("invite_code", binding_num_et.getText().toString().trim());
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.submitCode(map);
    }

    @OnClick({R.id.toolbar_image, R.id.btn_send})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.btn_send://绑定
                // Input of only spaces trims to empty and is rejected here without sending a
                // request.
                if (!binding_num_et.getText().toString().trim().isEmpty()) {
                    submitCode();
                } else {
                    Toast.makeText(this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 查询邀请码返回
     *
     * @param bean bean
     */
    @Override
    public void successQueryCode(FireWorkInviteCodeBean bean) {
        // An empty code means the user is not yet bound, so the form stays editable.
        if (bean != null && !bean.getInvite_code().isEmpty()) {
            btn_send.setText("已绑定");
            btn_send.setEnabled(false);
            binding_num_et.setText(bean.getInvite_code());
            binding_num_et.setEnabled(false);
        }
    }

    /**
     * 绑定成功回调
     */
    @Override
    public void Success(String success) {
        // Only the exact string "success" locks the form; any other reply leaves it unchanged and
        // shows nothing.
        if (success.equals("success")) {
            Toast.makeText(this, "绑定成功！", Toast.LENGTH_SHORT).show();
            btn_send.setText("已绑定");
            btn_send.setEnabled(false);
            // The typed code stays in the field; only the reply to queryCode writes the text.
            binding_num_et.setEnabled(false);
        }
    }

    @Override
    public void Fail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
