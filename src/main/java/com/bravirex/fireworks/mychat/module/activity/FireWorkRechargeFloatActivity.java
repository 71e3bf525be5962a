/*
 * Shows a bottom sheet for buying diamond packages and hands the purchase flow to a
 * FireWorkGoodsPay object. That object makes three requests through this screen's presenter: the
 * package list, the payment and the order check. Each presenter callback is routed back into it
 * through setGoods, ordered and checked. EventBus events are forwarded to it as well, and its
 * onPaid reloads the balance. The balance request is separate and only updates the text at the
 * top.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * A sheet at the bottom of the screen for topping up diamonds where they ran short: the balance,
 * the diamond packages and WeChat pay. The optional "title" extra replaces the heading. Nothing is
 * granted here: the order is asked of the server (pay/order) after WeChat reports back.
 */
public class FireWorkRechargeFloatActivity extends BaseActivity<FireWorkRechargeFragmentPresenter>
        implements FireWorkRechargeFragmentView {
    /** Goods type of diamond packages for user/paylist. */
    private static final String TYPE_DIAMOND = "1";

    private TextView balanceText;
    private FireWorkGoodsPay goods;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_float;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechargeFragmentPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Set on the window so the activity appears full-width and anchored to the bottom, sized
        // to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps the heading from the layout.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.float_title)).setText(title);
        }
        balanceText = findViewById(R.id.float_balance);
        findViewById(R.id.float_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The anonymous subclass supplies the three network calls, each wrapped with
        // getCommonParams, while FireWorkGoodsPay keeps the selection and payment state. The two
        // strings are its prompt and success texts.
        goods = new FireWorkGoodsPay(this, TYPE_DIAMOND, "请选择充值金额", "充值成功") {
            @Override
            protected void requestList(Map<String, String> params) {
                mPresenter.userpaylist(getCommonParams(params));
            }

            @Override
            protected void requestPay(Map<String, String> params) {
                mPresenter.pay(getCommonParams(params));
            }

            @Override
            protected void requestOrder(Map<String, String> params) {
                mPresenter.payorder(getCommonParams(params));
            }

            @Override
            protected void onPaid() {
                balance();
            }
        };
        // The list is attached here, before loadGoods runs in initData, so the RecyclerView is
        // ready when setGoods fills it.
        goods.showGoods((RecyclerView) findViewById(R.id.float_list));
        findViewById(R.id.float_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.pay();
            }
        });
    }

    @Override
    public void initData() {
        // Balance and package list are requested independently, and either reply may arrive first.
        balance();
        goods.loadGoods();
    }

    private void balance() {
        mPresenter.balance(getCommonParams(FireWorkGoodsPay.uidParams()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Every event is passed to goods, which decides for itself which ones matter.
        goods.onEvent(event);
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon respon) {
        balanceText.setText("钻石余额：" + respon.getGold());
    }

    @Override
    public void PayDiamondlist(FireWorkRecharRespone respone) {
        goods.setGoods(respone);
    }

    @Override
    public void Paysuccess(FireWorkPayRespone respone) {
        goods.ordered(respone);
    }

    @Override
    public void Payordersuccess(String msg) {
        goods.checked(msg);
    }

    @Override
    public void PayMethodSuccess(FireWorkPayRespone respone) {
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
