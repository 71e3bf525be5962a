package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened when a video call is refused for want of video cards: the person to call ("avatarto",
 * and "video" as the cover when given) over the video card packages, paid by WeChat. A paid order
 * the server confirms closes the page so the call can be made again.
 */
public class FireWorkRechargeVideoActivity extends BaseActivity<FireWorkRechargePresenter>
        implements FireWorkRechargeView {
    /** Goods type of video card packages for user/paylist. */
    private static final String TYPE_VIDEO_CARD = "2";

    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> adapter;
    private FireWorkRecharRespone.ListBean selected;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechargePresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        String avatar = getIntent().getStringExtra("avatarto");
        String video = getIntent().getStringExtra("video");
        Glide.with(this).load(TextUtils.isEmpty(video) ? avatar : video).into((ImageView) findViewById(R.id.video_cover));
        Glide.with(this).load(avatar).circleCrop().into((ImageView) findViewById(R.id.video_avatar));
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.video_list);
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
        findViewById(R.id.video_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", TYPE_VIDEO_CARD);
        mPresenter.userpaylist(getCommonParams(map));
    }

    private void pay() {
        if (selected == null) {
            Toast.makeText(this, "请选择视频卡", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.zongtype = TYPE_VIDEO_CARD;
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
    public void Paylist(FireWorkRecharRespone respone) {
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
            finish();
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
