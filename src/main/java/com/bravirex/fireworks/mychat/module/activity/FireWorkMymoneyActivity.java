package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkProfitListModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyProfitConvertDiamondPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyProfitPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMymoneyPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitConvertDiamondView;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitView;
import com.bravirex.fireworks.mychat.module.view.FireWorkMymoneyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * My wallet: the diamond balance with recharge, and for an anchor her profit (anchor/v2Profit)
 * with its records, withdrawal (allowed by invite/auth, then the withdrawal page) and the exchange
 * of profit for diamonds. Balances change only as the server answers them.
 */
public class FireWorkMymoneyActivity extends BaseActivity<FireWorkMymoneyPresenter>
        implements FireWorkMymoneyView, FireWorkMyProfitView, FireWorkMyProfitConvertDiamondView {

    private FireWorkMyProfitPresenter profitPresenter;
    private FireWorkMyProfitConvertDiamondPresenter exchangePresenter;
    private TextView balanceText;
    private TextView profitTotal;
    private TextView profitToday;
    private TextView exchangeRule;
    private EditText exchangeNum;
    private BaseQuickAdapter<FireWorkProfitListModel.ListBean, BaseViewHolder> profitAdapter;
    private boolean anchor;
    /** The last exchange parameters, null until charge/getExchangeParm answers. */
    private FireWorkDiamondExchangeModel exchangeModel;

    @Override
    public int initLayout() {
        return R.layout.activity_mymoney;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkMymoneyPresenter(this);
        profitPresenter = new FireWorkMyProfitPresenter(this);
        exchangePresenter = new FireWorkMyProfitConvertDiamondPresenter(this);
        anchor = "1".equals(Config.sex);
    }

    @Override
    public void initView() {
        balanceText = findViewById(R.id.money_balance);
        profitTotal = findViewById(R.id.money_profit_total);
        profitToday = findViewById(R.id.money_profit_today);
        exchangeRule = findViewById(R.id.money_exchange_rule);
        exchangeNum = findViewById(R.id.money_exchange_num);
        findViewById(R.id.money_profit_layout).setVisibility(anchor ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.money_expense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkMymoneyActivity.this, FireWorkExpenseCalendarActivity.class));
            }
        });
        findViewById(R.id.money_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkMymoneyActivity.this, FireWorkRechargeFragmentActivity.class)
                        .putExtra("goodstype", 1));
            }
        });
        findViewById(R.id.money_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitPresenter.withDraw(getCommonParams(uidParams()));
            }
        });
        findViewById(R.id.money_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        RecyclerView list = findViewById(R.id.money_profit_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        profitAdapter = new BaseQuickAdapter<FireWorkProfitListModel.ListBean, BaseViewHolder>(R.layout.item_money_record) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkProfitListModel.ListBean item) {
                helper.setText(R.id.record_title, item.getTitle())
                        .setText(R.id.record_time, item.getAdd_time())
                        .setText(R.id.record_num, "+" + item.getProfit());
            }
        };
        list.setAdapter(profitAdapter);
    }

    @Override
    public void initData() {
    }

    /** Read again each time, so a recharge or withdrawal made meanwhile shows on return. */
    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        mPresenter.balance(getCommonParams(uidParams()));
        if (anchor) {
            profitPresenter.profit(getCommonParams(uidParams()));
            exchangePresenter.getExchangeParam(getCommonParams(uidParams()));
        }
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    private void exchange() {
        String num = exchangeNum.getText().toString().trim();
        if (exchangeModel == null || TextUtils.isEmpty(num)) {
            Toast.makeText(this, "请输入兑换数量", Toast.LENGTH_SHORT).show();
            return;
        }
        int amount = Integer.parseInt(num);
        if (amount < exchangeModel.getMin() || amount > exchangeModel.getBalance()) {
            Toast.makeText(this, "可兑换数量为" + exchangeModel.getMin() + "~" + exchangeModel.getBalance(), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = uidParams();
        map.put("num", num);
        exchangePresenter.exchangeDiamond(getCommonParams(map));
    }

    /** user/balance: the diamond balance. */
    @Override
    public void Success(FireWorkMymoneyRespon respone) {
        balanceText.setText(String.valueOf(respone.getGold()));
        Config.gold = respone.getGold();
    }

    /** anchor/v2Profit: profit not yet taken out, and its records. */
    @Override
    public void Success(FireWorkProfitListModel model) {
        profitTotal.setText(String.valueOf(model.getTotal_profit()));
        profitToday.setText("今日收益 " + model.getToday_profit());
        profitAdapter.setNewData(model.getList());
    }

    /** charge/getExchangeParm: how much profit may be exchanged, and at what rate. */
    @Override
    public void Success(FireWorkDiamondExchangeModel model) {
        exchangeModel = model;
        exchangeRule.setText("可兑换收益 " + model.getBalance() + "，最少 " + model.getMin()
                + (TextUtils.isEmpty(model.getRule()) ? "" : "，" + model.getRule()));
    }

    @Override
    public void exchangeSuccess() {
        Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
        exchangeNum.setText("");
        load();
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
    }

    /**
     * invite/auth says "success" when the anchor may withdraw; a refusal ("error") is taken as
     * real-name verification still missing.
     */
    @Override
    public void authWithDrawSuccess(String message) {
        if (message.equals("success")) {
            startActivity(new Intent(this, FireWorkWithDrawFragmentActivity.class));
        } else {
            Toast.makeText(this, "提现前请先完成实名认证", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, FireWorkRealnameActivity.class));
        }
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    /** BaseActivity detaches mPresenter only. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        profitPresenter.detachView();
        exchangePresenter.detachView();
    }
}
