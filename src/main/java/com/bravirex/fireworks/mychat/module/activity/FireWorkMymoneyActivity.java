/*
 * Shows the wallet and, for an anchor, her profit, through two presenters whose answers both come
 * back to this activity. onResume calls load each time the screen shows: the balance always, the
 * profit only for an anchor. The two Success overloads are told apart by the answer type, one for
 * each view interface. Withdrawal goes through profitPresenter to invite/auth and then to
 * withdrawAuthorised, which the profit page shares.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkProfitListModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyProfitPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMymoneyPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyProfitView;
import com.bravirex.fireworks.mychat.module.view.FireWorkMymoneyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * My wallet: the diamond balance with recharge, and for an anchor her profit (anchor/v2Profit)
 * with its records, withdrawal (allowed by invite/auth, then the withdrawal page) and her profit
 * page (FireWorkMyProfitNewActivity) for exchanging profit for diamonds. Balances change only as
 * the server answers them.
 */
public class FireWorkMymoneyActivity extends BaseActivity<FireWorkMymoneyPresenter>
        implements FireWorkMymoneyView, FireWorkMyProfitView {

    private FireWorkMyProfitPresenter profitPresenter;
    private TextView balanceText;
    private TextView profitTotal;
    private TextView profitToday;
    private BaseQuickAdapter<FireWorkProfitListModel.ListBean, BaseViewHolder> profitAdapter;
    /**
     * True when Config.sex is "1", read once in init; it both hides the profit layout and skips
     * the profit request for everyone else.
     */
    private boolean anchor;

    @Override
    public int initLayout() {
        return R.layout.activity_mymoney;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkMymoneyPresenter(this);
        profitPresenter = new FireWorkMyProfitPresenter(this);
        anchor = "1".equals(Config.sex);
    }

    @Override
    public void initView() {
        balanceText = findViewById(R.id.money_balance);
        profitTotal = findViewById(R.id.money_profit_total);
        profitToday = findViewById(R.id.money_profit_today);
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
                // The answer comes back in authWithDrawSuccess; nothing opens until the server
                // allows it.
                profitPresenter.withDraw(getCommonParams(uidParams()));
            }
        });
        findViewById(R.id.money_profit_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkMymoneyActivity.this, FireWorkMyProfitNewActivity.class));
            }
        });
        RecyclerView list = findViewById(R.id.money_profit_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the title, the time and the profit with a plus sign: a profit of 12 reads
        // +12.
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

    /**
     * Left empty because load in onResume also covers the first showing.
     */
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
        // Balance and profit go out as two separate requests; their answers may come in either
        // order, and each fills only its own views.
        mPresenter.balance(getCommonParams(uidParams()));
        if (anchor) {
            profitPresenter.profit(getCommonParams(uidParams()));
        }
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    /** user/balance: the diamond balance. */
    @Override
    public void Success(FireWorkMymoneyRespon respone) {
        balanceText.setText(String.valueOf(respone.getGold()));
        // Config.gold is updated too, so other screens that read it see the balance just received.
        Config.gold = respone.getGold();
    }

    /** anchor/v2Profit: profit not yet taken out, and its records. */
    @Override
    public void Success(FireWorkProfitListModel model) {
        profitTotal.setText(String.valueOf(model.getTotal_profit()));
        profitToday.setText("今日收益 " + model.getToday_profit());
        // setNewData replaces the records with the latest list rather than adding to them.
        profitAdapter.setNewData(model.getList());
    }

    /** invite/auth: "success" when the anchor may withdraw, else the server's reason. */
    @Override
    public void authWithDrawSuccess(String message) {
        FireWorkMyProfitNewActivity.withdrawAuthorised(this, message);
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
    }
}
