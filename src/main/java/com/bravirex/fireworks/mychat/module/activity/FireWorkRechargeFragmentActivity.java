package com.bravirex.fireworks.mychat.module.activity;

import android.content.Context;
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
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeFragmentActivityPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentActivityView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The recharge centre: the balance on top and the tabs of Config.RechargeTitle (diamonds, video
 * cards, VIP). The "goodstype" extra (1, 2 or 3) picks the tab that opens first.
 */
public class FireWorkRechargeFragmentActivity extends BaseActivity<FireWorkRechargeFragmentActivityPresenter>
        implements FireWorkRechargeFragmentActivityView {

    /** pay/init paytype of WeChat pay, the only way to pay this app can hand on. */
    public static final String PAYTYPE_WX = "1";

    private TextView balanceText;

    /**
     * Hands an order made by pay/init to the WeChat app. False when no WeChat app took it (no
     * WeChat app on the device); the result then never comes back through WXPayEntryActivity.
     */
    public static boolean startWxPay(Context context, FireWorkPayRespone order) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppid(), false);
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        return api.sendReq(req);
    }

    /** Reads a pay/order answer: status 1 is an order the server has seen paid. */
    public static boolean isPaid(String order) {
        JsonObject object = JsonParser.parseString(order).getAsJsonObject();
        return object.has("status") && object.get("status").getAsInt() == 1;
    }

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
        viewPager.setOffscreenPageLimit(Config.RechargeTitle.length);
        viewPager.setAdapter(new FireWorksRechargeFragmentAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < Config.RechargeTitle.length; i++) {
            tabLayout.getTabAt(i).setText(Config.RechargeTitle[i]);
        }
        int goodstype = getIntent().getIntExtra("goodstype", 1);
        if (goodstype >= 1 && goodstype <= Config.RechargeTitle.length) {
            viewPager.setCurrentItem(goodstype - 1);
        }
    }

    @Override
    public void initData() {
        balance();
    }

    private void balance() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.balance(getCommonParams(map));
    }

    /** A page posts UPDATAMY once the server has confirmed an order; the balance is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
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
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
