/*
 * Sells video cards by handing the whole purchase to one FireWorkGoodsPay built in initView: its
 * three request hooks call the presenter, and its onPaid hook closes the screen. Presenter answers
 * come back through Paylist, Paysuccess and Payordersuccess, and bus events come through onEvent.
 * All of these are passed to the same goods object, so the package list, the order and the order
 * check share its state. The EventBus registration made in init is undone in onDestroy.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeView;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /**
     * Holds the package list, the selection and the payment in progress. Every presenter answer
     * and bus event on this screen is routed to it.
     */
    private FireWorkGoodsPay goods;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechargePresenter(this);
        // This makes onEvent a subscriber. It is paired with the unregister in onDestroy; without
        // that, the bus would keep a reference to the destroyed screen and keep delivering events
        // to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        String avatar = getIntent().getStringExtra("avatarto");
        String video = getIntent().getStringExtra("video");
        // The cover falls back to the avatar when the "video" extra is missing or empty.
        Glide.with(this).load(TextUtils.isEmpty(video) ? avatar : video).into((ImageView) findViewById(R.id.video_cover));
        Glide.with(this).load(avatar).circleCrop().into((ImageView) findViewById(R.id.video_avatar));
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // TYPE_VIDEO_CARD picks the package kind. By their wording, the two texts are the prompt
        // shown when no card is chosen and the message shown on success.
        goods = new FireWorkGoodsPay(this, TYPE_VIDEO_CARD, "请选择视频卡", "充值成功") {
            @Override
            protected void requestList(Map<String, String> params) {
                // Each hook only adds the common parameters; goods builds the rest of the request.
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
                // Closing returns the user to the screen whose call was refused.
                finish();
            }
        };
        goods.showGoods((RecyclerView) findViewById(R.id.video_list));
        findViewById(R.id.video_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.pay();
            }
        });
    }

    @Override
    public void initData() {
        goods.loadGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Events are delivered on the main thread, so goods may update views directly.
        goods.onEvent(event);
    }

    @Override
    public void Paylist(FireWorkRecharRespone respone) {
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

    /**
     * Kept empty. On this screen goods receives its order through Paysuccess instead.
     */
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
