package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeFragmentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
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
    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> adapter;
    private FireWorkRecharRespone.ListBean selected;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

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
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        String title = getIntent().getStringExtra("title");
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
        RecyclerView list = findViewById(R.id.float_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder>(R.layout.item_recharge_goods) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkRecharRespone.ListBean item) {
                helper.setText(R.id.goods_title, item.getTitle())
                        .setText(R.id.goods_money, "¥" + item.getMoney())
                        .setText(R.id.goods_give, item.getGive())
                        .addOnClickListener(R.id.goods_layout);
                helper.getView(R.id.goods_layout).setSelected(item == selected);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                selected = adapter.getData().get(position);
                adapter.notifyDataSetChanged();
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.float_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void initData() {
        balance();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", TYPE_DIAMOND);
        mPresenter.userpaylist(getCommonParams(map));
    }

    private void balance() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.balance(getCommonParams(map));
    }

    private void pay() {
        if (selected == null) {
            Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.zongtype = TYPE_DIAMOND;
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("id", selected.getId());
        map.put("paytype", FireWorkRechargeFragmentActivity.PAYTYPE_WX);
        mPresenter.pay(getCommonParams(map));
    }

    /** WXPayEntryActivity posts UPDATE_RECHARGE_BALANCE when WeChat says paid; the server decides. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.msg == EventKey.UPDATE_RECHARGE_BALANCE && orderid != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(Config.uid));
            map.put("orderid", orderid);
            orderid = null;
            mPresenter.payorder(getCommonParams(map));
        }
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon respon) {
        balanceText.setText("钻石余额：" + respon.getGold());
    }

    @Override
    public void PayDiamondlist(FireWorkRecharRespone respone) {
        adapter.setNewData(respone.getList());
        selected = adapter.getData().isEmpty() ? null : adapter.getData().get(0);
    }

    @Override
    public void Paysuccess(FireWorkPayRespone respone) {
        if (FireWorkRechargeFragmentActivity.startWxPay(this, respone)) {
            orderid = respone.getOrderid();
        } else {
            Toast.makeText(this, "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Payordersuccess(String msg) {
        if (FireWorkRechargeFragmentActivity.isPaid(msg)) {
            Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            balance();
        } else {
            Toast.makeText(this, "订单未支付", Toast.LENGTH_SHORT).show();
        }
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
