/*
 * Hosts the VIP page as a screen of its own: the layout's views are bound here, and all behaviour
 * is delegated to a FireWorkVipPage built over the decor view. Every presenter callback and
 * EventBus event is forwarded to the page unchanged; clicks go to its give, pay-type and pay
 * actions; and the page reaches the activity's getCommonParams through an overriding hook. The
 * presenter is made in init before the page receives it in initView, and onDestroy stops the page
 * before dropping the event subscription.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVipPage;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVipPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAutoPollRecyclerView;
import com.bravirex.fireworks.mychat.module.view.FireWorkVipView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The VIP page on its own, as the VIP tab of the recharge centre (FireWorkVipFragment) shows it:
 * banners, the notice of who opened VIP, the packages, the way to pay and the buy button. VIP is
 * only shown as held once user/balance says so.
 */
public class FireWorkVipActivity extends BaseActivity<FireWorkVipPresenter> implements FireWorkVipView {
    /** Goods type of the VIP packages (user/paylist) and banner place (user/getpicture2), as on the VIP tab. */
    private static final int VIP_TYPE = 3;
    private static final int BANNER_POSITION = 3;

    // Filled by FireWorkVipActivity_ViewBinding; FireWorkVipPage works on the same views.
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.vip_re_reverse)
    FireWorkAutoPollRecyclerView vip_re_reverse;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    /**
     * Set in initView; every click, callback and event below goes through it.
     */
    private FireWorkVipPage page;

    @OnClick({R.id.tv_give, R.id.toolbar_image, R.id.ll_type, R.id.give_layout})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give:
            // The give text and the layout around it both open the same give view.
            case R.id.give_layout:
                page.showGive();
                break;
            case R.id.ll_type:
                page.togglePayTypes();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkVipPresenter(this);
        // Registered here and unregistered in onDestroy, so events reach onEvent only while the
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Built after view binding, over the decor view, so the page works on the same views this
        // class bound; VIP_TYPE and BANNER_POSITION select the VIP goods and banners.
        page = new FireWorkVipPage(this, getWindow().getDecorView(), this, mPresenter, VIP_TYPE, BANNER_POSITION) {
            @Override
            protected Map<String, String> commonParams(Map<String, String> params) {
                // Lets the page add the shared request fields through this activity's
                // getCommonParams.
                return getCommonParams(params);
            }
        };
        // btn_recharge is not among the @OnClick ids, so it is wired here to start payment.
        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.pay();
            }
        });
    }

    @Override
    public void initData() {
        // Starts every request through the page; the replies come back through the callbacks
        // below.
        page.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Runs on the main thread, so the page can touch its views directly.
        page.onEvent(event);
    }

    @Override
    public void Success(FireWorkFriendsRespone s) {
        // Each presenter reply maps to exactly one page method, and the page alone interprets it.
        page.showBanner(s);
    }

    @Override
    public void Diversionssuccess(FireWorkVipDiversionsRespone s) {
        page.showNotices(s);
    }

    @Override
    public void Paylist(FireWorkRecharRespone s) {
        page.setGoods(s);
    }

    @Override
    public void PayMethodSuccess(FireWorkPayRespone s) {
        page.setPayTypes(s);
    }

    @Override
    public void Paysuccess(FireWorkPayRespone s) {
        page.ordered(s);
    }

    @Override
    public void Payordersuccess(String o) {
        page.checked(o);
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon s) {
        page.showVip(s);
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The page is stopped before the subscription is dropped and before the base class tears
        // down, so it can still reach its views.
        page.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
