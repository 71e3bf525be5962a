/*
 * Hosts the recharge tabs and keeps the balance header current. initView builds the pager from
 * Config.RechargeTitle and picks the starting tab. initData loads the balance and fetches an app
 * id pair, which getAppidSuccess writes into static Config fields for later readers. An UPDATAMY
 * event triggers another balance request, so an order confirmed on any tab updates the header.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksRechargeFragmentAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetNewWechatAppId;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeFragmentActivityPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentActivityView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recharge centre: the balance on top and the tabs of Config.RechargeTitle (diamonds, video
 * cards, VIP). The "goodstype" extra (1, 2 or 3) picks the tab that opens first.
 */
public class FireWorkRechargeFragmentActivity extends BaseActivity<FireWorkRechargeFragmentActivityPresenter>
        implements FireWorkRechargeFragmentActivityView {

    private TextView balanceText;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechargeFragmentActivityPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        balanceText = findViewById(R.id.recharge_balance);
        findViewById(R.id.recharge_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.recharge_pager);
        TabLayout tabLayout = findViewById(R.id.recharge_tab);
        // The limit equals the tab count, so every tab's fragment stays alive once created and
        // switching tabs doesn't rebuild it.
        viewPager.setOffscreenPageLimit(Config.RechargeTitle.length);
        viewPager.setAdapter(new FireWorksRechargeFragmentAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, which builds the tabs from the adapter. The
        // loop needs the adapter to have at least RechargeTitle.length pages, because getTabAt
        // returns null past the last tab.
        for (int i = 0; i < Config.RechargeTitle.length; i++) {
            tabLayout.getTabAt(i).setText(Config.RechargeTitle[i]);
        }
        // The default of 1 opens the first tab. For example, goodstype 3 selects index 2, while 0
        // or any value above the title count is ignored and the first tab stays selected.
        int goodstype = getIntent().getIntExtra("goodstype", 1);
        if (goodstype >= 1 && goodstype <= Config.RechargeTitle.length) {
            viewPager.setCurrentItem(goodstype - 1);
        }
    }

    @Override
    public void initData() {
        balance();
        mPresenter.getPayParm(getCommonParams(FireWorkGoodsPay.uidParams()));
    }

    private void balance() {
        mPresenter.balance(getCommonParams(FireWorkGoodsPay.uidParams()));
    }

    /** A page posts UPDATAMY once the server has confirmed an order; the balance is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Other event keys are ignored.
        if (event.msg == EventKey.UPDATAMY) {
            balance();
        }
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon respon) {
        balanceText.setText("钻石余额：" + respon.getGold());
    }

    @Override
    public void getAppidSuccess(FireWorkGetNewWechatAppId appId) {
        // Written into static Config fields so code elsewhere can read them after this reply;
        // until it arrives they keep their earlier values.
        Config.Applets_appid = appId.getAppid();
        Config.Applets_gh_id = appId.getGh_id();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
