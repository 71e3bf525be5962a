/*
 * Shows the outcome of a withdrawal from the extras type, num and cardNo, and lets the user leave
 * by the toolbar image or the done button. The presenter is created in init, and Fail, its only
 * callback here, shows the message as a short toast.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWithdrawSuccessPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithdrawSuccessView;

/**
 * Shown once the server has taken a withdrawal request: the amount ("num") and the account
 * ("cardNo") of type "1" Alipay or "2" bank card. The request still waits for review.
 */
public class FireWorkWithdrawSuccessActivity extends BaseActivity<FireWorkWithdrawSuccessPresenter>
        implements FireWorkWithdrawSuccessView {

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkWithdrawSuccessPresenter(this);
    }

    @Override
    public void initView() {
        // One listener serves both controls, because each of them only closes the screen.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.toolbar_image).setOnClickListener(close);
        findViewById(R.id.success_done).setOnClickListener(close);
    }

    @Override
    public void initData() {
        // Only type "2" picks the bank-card label; any other value, or a missing extra, gets the
        // other account label. A missing num or cardNo extra is joined in as the text "null",
        // because Java string concatenation prints null that way.
        String account = "2".equals(getIntent().getStringExtra("type")) ? "银行卡" : "支付宝";
        ((TextView) findViewById(R.id.success_num)).setText("提现数量：" + getIntent().getStringExtra("num"));
        ((TextView) findViewById(R.id.success_account)).setText("到账账户：" + account + " " + getIntent().getStringExtra("cardNo"));
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
