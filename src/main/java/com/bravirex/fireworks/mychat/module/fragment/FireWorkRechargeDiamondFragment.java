package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondFragmentBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeDiamondFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeDiamondFragmentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * One recharge tab: the packages of one goods type ("1" diamonds, "2" video cards) from
 * user/paylist, paid by WeChat. Nothing is granted here: after WeChat reports back, the order is
 * asked of the server (pay/order) and only a paid order counts.
 */
public class FireWorkRechargeDiamondFragment extends BaseFragment<FireWorkRechargeDiamondFragmentPresenter>
        implements FireWorkRechargeDiamondFragmentView {
    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";

    private String type;
    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> adapter;
    private FireWorkRecharRespone.ListBean selected;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

    public static FireWorkRechargeDiamondFragment newInstance(String type, String title) {
        FireWorkRechargeDiamondFragment fragment = new FireWorkRechargeDiamondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_recharge_diamond;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechargeDiamondFragmentPresenter(this);
        type = getArguments().getString(ARG_TYPE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        View root = getView();
        String title = getArguments().getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView hint = root.findViewById(R.id.diamond_hint);
            hint.setText(title);
            hint.setVisibility(View.VISIBLE);
        }
        RecyclerView list = root.findViewById(R.id.diamond_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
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
        root.findViewById(R.id.diamond_pay).setOnClickListener(new View.OnClickListener() {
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
        map.put("type", type);
        mPresenter.userpaylist(getCommonParams(map));
    }

    private void pay() {
        if (selected == null) {
            Toast.makeText(getActivity(), "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.zongtype = type;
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
    public void PayDiamondlist(FireWorkRecharRespone respone) {
        adapter.setNewData(respone.getList());
        selected = adapter.getData().isEmpty() ? null : adapter.getData().get(0);
    }

    @Override
    public void Paysuccess(FireWorkPayRespone respone) {
        if (FireWorkRechargeFragmentActivity.startWxPay(getActivity(), respone)) {
            orderid = respone.getOrderid();
        } else {
            Toast.makeText(getActivity(), "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Payordersuccess(String msg) {
        if (FireWorkRechargeFragmentActivity.isPaid(msg)) {
            Toast.makeText(getActivity(), "充值成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        } else {
            Toast.makeText(getActivity(), "订单未支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void PayMethodSuccess(FireWorkPayRespone respone) {
    }

    @Override
    public void showNewDiamondList(FireWorkDiamondFragmentBean bean) {
    }

    @Override
    public void balanceSuccess(FireWorkMymoneyRespon respon) {
    }

    @Override
    public void Diversionssuccess(FireWorkVipDiversionsRespone respone) {
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
