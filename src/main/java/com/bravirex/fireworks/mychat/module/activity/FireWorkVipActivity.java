package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVipFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVipPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAutoPollRecyclerView;
import com.bravirex.fireworks.mychat.module.view.FireWorkVipView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    private Button btnRecharge;
    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> goodsAdapter;
    private BaseQuickAdapter<FireWorkPayRespone.PayTypeBean, BaseViewHolder> payAdapter;
    private final List<FireWorkVipDiversionsRespone.ListBean> notices = new ArrayList<>();
    private FireWorkRecharRespone.ListBean selected;
    private String paytype = FireWorkRechargeFragmentActivity.PAYTYPE_WX;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

    @OnClick({R.id.tv_give, R.id.toolbar_image, R.id.ll_type, R.id.give_layout})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give:
            case R.id.give_layout:
                if (selected != null && !TextUtils.isEmpty(selected.getGive())) {
                    Toast.makeText(this, "开通即送：" + selected.getGive(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_type:
                rvPay.setVisibility(rvPay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        btnRecharge = findViewById(R.id.btn_recharge);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        re.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder>(R.layout.item_recharge_goods) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkRecharRespone.ListBean item) {
                helper.setText(R.id.goods_title, item.getTitle())
                        .setText(R.id.goods_money, "¥" + item.getMoney())
                        .setText(R.id.goods_give, item.getGive())
                        .addOnClickListener(R.id.goods_layout);
                helper.getView(R.id.goods_layout).setSelected(item == selected);
            }
        };
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                select(goodsAdapter.getData().get(position));
            }
        });
        re.setAdapter(goodsAdapter);

        rvPay.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new BaseQuickAdapter<FireWorkPayRespone.PayTypeBean, BaseViewHolder>(R.layout.item_pay_type) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkPayRespone.PayTypeBean item) {
                helper.setText(R.id.pay_type_name, item.getName()).addOnClickListener(R.id.pay_type_name);
            }
        };
        payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FireWorkPayRespone.PayTypeBean bean = payAdapter.getData().get(position);
                paytype = bean.getType();
                tvPayType.setText(bean.getName());
                rvPay.setVisibility(View.GONE);
            }
        });
        rvPay.setAdapter(payAdapter);

        vip_re_reverse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        vip_re_reverse.setAdapter(new FireWorkVipFragment.NoticeAdapter(notices));
    }

    @Override
    public void initData() {
        mPresenter.balance(getCommonParams(uidParams()));
        mPresenter.payMethod(getCommonParams(uidParams()));
        mPresenter.SignBroadcas(getCommonParams(uidParams()));
        Map<String, String> list = uidParams();
        list.put("type", String.valueOf(VIP_TYPE));
        mPresenter.userpaylist(getCommonParams(list));
        Map<String, String> pictures = uidParams();
        pictures.put("p_position", String.valueOf(BANNER_POSITION));
        pictures.put("type", Config.sex.equals("0") ? "0" : "2");
        mPresenter.Gettagpicture(getCommonParams(pictures));
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    private void select(FireWorkRecharRespone.ListBean item) {
        selected = item;
        goodsAdapter.notifyDataSetChanged();
        tvGive.setText(TextUtils.isEmpty(item.getGive()) ? "" : "开通即送：" + item.getGive());
        btnDiscount.setText(item.getDiscount());
        btnDiscount.setVisibility(TextUtils.isEmpty(item.getDiscount()) ? View.GONE : View.VISIBLE);
    }

    private void pay() {
        if (selected == null) {
            Toast.makeText(this, "请选择会员套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.zongtype = String.valueOf(VIP_TYPE);
        Map<String, String> map = uidParams();
        map.put("id", selected.getId());
        map.put("paytype", paytype);
        mPresenter.pay(getCommonParams(map));
    }

    /** WXPayEntryActivity posts UPDATE_RECHARGE_BALANCE when WeChat says paid; the server decides. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.msg == EventKey.UPDATE_RECHARGE_BALANCE && orderid != null) {
            Map<String, String> map = uidParams();
            map.put("orderid", orderid);
            orderid = null;
            mPresenter.payorder(getCommonParams(map));
        }
    }

    @Override
    public void Success(FireWorkFriendsRespone s) {
        if (s.getPicture() == null || s.getPicture().isEmpty()) {
            return;
        }
        banner.setAdapter(new BannerImageAdapter<FireWorkFriendsRespone.PictureBean>(s.getPicture()) {
            @Override
            public void onBindView(BannerImageHolder holder, FireWorkFriendsRespone.PictureBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getP_image()).into(holder.imageView);
            }
        });
        banner.addBannerLifecycleObserver(this);
    }

    @Override
    public void Diversionssuccess(FireWorkVipDiversionsRespone s) {
        if (s.getList() == null || s.getList().isEmpty()) {
            return;
        }
        notices.clear();
        notices.addAll(s.getList());
        vip_re_reverse.getAdapter().notifyDataSetChanged();
        vip_re_reverse.start();
    }

    @Override
    public void Paylist(FireWorkRecharRespone s) {
        goodsAdapter.setNewData(s.getList());
        if (!goodsAdapter.getData().isEmpty()) {
            select(goodsAdapter.getData().get(0));
        }
    }

    @Override
    public void PayMethodSuccess(FireWorkPayRespone s) {
        payAdapter.setNewData(s.getPaylist());
        if (!payAdapter.getData().isEmpty()) {
            paytype = payAdapter.getData().get(0).getType();
            tvPayType.setText(payAdapter.getData().get(0).getName());
        }
    }

    @Override
    public void Paysuccess(FireWorkPayRespone s) {
        if (FireWorkRechargeFragmentActivity.startWxPay(this, s)) {
            orderid = s.getOrderid();
        } else {
            Toast.makeText(this, "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Payordersuccess(String o) {
        if (FireWorkRechargeFragmentActivity.isPaid(o)) {
            Toast.makeText(this, "开通成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            mPresenter.balance(getCommonParams(uidParams()));
        } else {
            Toast.makeText(this, "订单未支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon s) {
        Config.vip = s.getVip();
        title.setText(s.getVip() == 1 ? "您已是VIP会员" : "开通VIP会员");
        btnRecharge.setText(s.getVip() == 1 ? "立即续费" : "立即开通");
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        vip_re_reverse.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
