/*
 * Asks for confirmation, sends the cancel request for Config.uid and, on success, logs out of
 * TUIKit before clearing local state and restarting at login. The presenter answers with success
 * or fail; fail only shows its text and leaves the user on this screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkWriteOffAccountActivityBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWriteOffAccountActivityPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWriteOffAccountActivityView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Account cancellation, opened from the security screen. After a confirmation the account is
 * cancelled on the server, then the session is dropped the same way logging out drops it and the
 * login screen opens.
 */
public class FireWorkWriteOffAccountActivity extends BaseActivity<FireWorkWriteOffAccountActivityPresenter> implements FireWorkWriteOffAccountActivityView {

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkWriteOffAccountActivityPresenter(this);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cancelling the dialog sends nothing; only the positive button reaches cancelAccount.
        findViewById(R.id.btn_write_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(FireWorkWriteOffAccountActivity.this)
                        .setMessage("确定注销账号吗？注销后无法恢复。")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelAccount();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Only the uid goes into the common parameters; the answer comes back through success or
        // fail.
        mPresenter.cancelAccount(getCommonParams(map));
    }

    @Override
    public void success(FireWorkWriteOffAccountActivityBean rspString) {
        Toast.makeText(this, "账号已注销", Toast.LENGTH_SHORT).show();
        // Both logout outcomes lead to toLogin, so a failed chat logout still ends the local
        // session and opens login.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                toLogin();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                toLogin();
            }
        });
    }

    /**
     * Clears the whole Mychat2 preferences file, not just login keys, so values such as user_sex
     * are removed too; commit writes before the next step. After MyApplication.removeALLActivity_
     * runs, login opens with NEW_TASK and CLEAR_TASK, which clear the task before login starts.
     */
    private void toLogin() {
        Config.type = "0";
        getSharedPreferences("Mychat2", MODE_PRIVATE).edit().clear().commit();
        MyApplication.removeALLActivity_();
        Intent intent = new Intent(this, FireWorkLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void fail(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
