/*
 * Shows the anchor's exchangeable profit and sends exchanges and withdrawal checks through two
 * presenters. mPresenter reads the balance and asks whether withdrawal is allowed;
 * exchangePresenter sends the exchange. onResume reads the balance every time the screen shows,
 * and exchangeSuccess reads it again and tells other screens through EventBus. withdrawAuthorised
 * is shared with My money, so both screens react the same way to the invite/auth answer. Here,
 * only an empty amount is refused.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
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
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyProfitConvertDiamondPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyProfitNewPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitConvertDiamondView;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitNewView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor's profit page, opened from My money: the profit that may be exchanged
 * (charge/getExchangeParm), its exchange for diamonds (charge/exchange) and withdrawal (allowed by
 * invite/auth, then the withdrawal page). The server sets the limits and refuses what passes them.
 */
public class FireWorkMyProfitNewActivity extends BaseActivity<FireWorkMyProfitNewPresenter>
        implements FireWorkMyProfitNewView, FireWorkMyProfitConvertDiamondView {

    /**
     * Answers through FireWorkMyProfitConvertDiamondView, which this activity also implements.
     */
    private FireWorkMyProfitConvertDiamondPresenter exchangePresenter;
    private TextView balanceText;
    private TextView ruleText;
    private EditText exchangeNum;

    @Override
    public int initLayout() {
        return R.layout.activity_my_profit_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both presenters exist before initView, whose click listeners use them.
        mPresenter = new FireWorkMyProfitNewPresenter(this);
        exchangePresenter = new FireWorkMyProfitConvertDiamondPresenter(this);
    }

    @Override
    public void initView() {
        balanceText = findViewById(R.id.profit_balance);
        ruleText = findViewById(R.id.profit_rule);
        exchangeNum = findViewById(R.id.profit_exchange_num);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.profit_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.withDraw(getCommonParams(uidParams()));
            }
        });
        findViewById(R.id.profit_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces alone count as empty; any other text, letters or an amount
                // over the limit included, goes to the server as typed.
                String num = exchangeNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(FireWorkMyProfitNewActivity.this, "请输入兑换数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = uidParams();
                map.put("num", num);
                exchangePresenter.exchangeDiamond(getCommonParams(map));
            }
        });
    }

    /**
     * Left empty because the balance is read in onResume, which also runs after the first start.
     */
    @Override
    public void initData() {
    }

    /** Read again each time, so a withdrawal made meanwhile shows on return. */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getExchangeParam(getCommonParams(uidParams()));
    }

    /**
     * Static since it reads only Config.uid; it returns a new map on each call because callers add
     * to it.
     */
    private static Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    @Override
    public void Success(FireWorkDiamondExchangeModel model) {
        balanceText.setText(String.valueOf(model.getBalance()));
        // With min 100 and rule "x" this reads 最少兑换 100，x; with an empty rule, just 最少兑换 100.
        ruleText.setText("最少兑换 " + model.getMin() + (TextUtils.isEmpty(model.getRule()) ? "" : "，" + model.getRule()));
    }

    @Override
    public void exchangeSuccess() {
        Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
        // The field is cleared only on success; after a failure the amount stays for another try.
        exchangeNum.setText("");
        mPresenter.getExchangeParam(getCommonParams(uidParams()));
        // UPDATAMY tells any subscriber that the figures changed; the balance here is read again
        // from the server rather than counted down.
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
    }

    @Override
    public void authWithDrawSuccess(String message) {
        withdrawAuthorised(this, message);
    }

    /**
     * The invite/auth answer, here and on My money: "success" opens the withdrawal page; a refusal
     * is shown, and only one for want of a real name opens real-name verification.
     */
    static void withdrawAuthorised(Activity activity, String message) {
        // Only the exact string "success" opens the withdrawal page, started from the given
        // activity, which stays open.
        if (message.equals("success")) {
            activity.startActivity(new Intent(activity, FireWorkWithDrawFragmentActivity.class));
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (message.contains("实名")) {
            activity.startActivity(new Intent(activity, FireWorkRealnameActivity.class));
        }
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    /** BaseActivity detaches mPresenter only. */
    @Override
    protected void onDestroy() {
        // super runs first, then the second presenter is detached.
        super.onDestroy();
        exchangePresenter.detachView();
    }
}
