package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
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
 * The VIP tab: banners, a self-scrolling notice of who opened VIP, the VIP packages, the way to
 * pay and the buy button. VIP is only shown as held once user/balance says so.
 */
public class FireWorkVipFragment extends BaseFragment<FireWorkVipPresenter> implements FireWorkVipView {
    private static final String ARG_TYPE = "type";
    private static final String ARG_POSITION = "position";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.rl_pay_type)
    LinearLayout rlPayType;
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
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    /** Goods type of the VIP packages for user/paylist. */
    private int type;
    /** Banner place for user/getpicture2. */
    private int position;
    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> goodsAdapter;
    private BaseQuickAdapter<FireWorkPayRespone.PayTypeBean, BaseViewHolder> payAdapter;
    private final List<FireWorkVipDiversionsRespone.ListBean> notices = new ArrayList<>();
    private FireWorkRecharRespone.ListBean selected;
    private String paytype = FireWorkRechargeFragmentActivity.PAYTYPE_WX;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

    public static FireWorkVipFragment newInstance(int type, int position) {
        FireWorkVipFragment fragment = new FireWorkVipFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_give, R.id.ll_type, R.id.btn_recharge, R.id.toolbar_image, R.id.give_layout})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give:
            case R.id.give_layout:
                if (selected != null && !TextUtils.isEmpty(selected.getGive())) {
                    Toast.makeText(getActivity(), "开通即送：" + selected.getGive(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_type:
                rvPay.setVisibility(rvPay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_recharge:
                pay();
                break;
            case R.id.toolbar_image:
                getActivity().finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkVipPresenter(this);
        type = getArguments().getInt(ARG_TYPE);
        position = getArguments().getInt(ARG_POSITION);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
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

        rvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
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

        // Reverse layout with a negative auto-scroll: the notices climb up from the bottom.
        vip_re_reverse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true));
        vip_re_reverse.setAdapter(new NoticeAdapter(notices));
    }

    @Override
    public void initData() {
        mPresenter.balance(getCommonParams(uidParams()));
        mPresenter.payMethod(getCommonParams(uidParams()));
        mPresenter.SignBroadcas(getCommonParams(uidParams()));
        Map<String, String> list = uidParams();
        list.put("type", String.valueOf(type));
        mPresenter.userpaylist(getCommonParams(list));
        Map<String, String> pictures = uidParams();
        pictures.put("p_position", String.valueOf(position));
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
            Toast.makeText(getActivity(), "请选择会员套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.zongtype = String.valueOf(type);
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
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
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
        if (FireWorkRechargeFragmentActivity.startWxPay(getActivity(), s)) {
            orderid = s.getOrderid();
        } else {
            Toast.makeText(getActivity(), "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Payordersuccess(String o) {
        if (FireWorkRechargeFragmentActivity.isPaid(o)) {
            Toast.makeText(getActivity(), "开通成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            mPresenter.balance(getCommonParams(uidParams()));
        } else {
            Toast.makeText(getActivity(), "订单未支付", Toast.LENGTH_SHORT).show();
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
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        vip_re_reverse.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Endless rows over the notices, so the auto-scroll never runs out. Also used by
     * FireWorkVipActivity.
     */
    public static class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<FireWorkVipDiversionsRespone.ListBean> notices;

        public NoticeAdapter(List<FireWorkVipDiversionsRespone.ListBean> notices) {
            this.notices = notices;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setPadding(20, 8, 20, 8);
            text.setTextColor(0xFF666666);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FireWorkVipDiversionsRespone.ListBean bean = notices.get(position % notices.size());
            ((TextView) holder.itemView).setText(bean.getNickname() + " " + bean.getContent());
        }

        @Override
        public int getItemCount() {
            return notices.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }
}
