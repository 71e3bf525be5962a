/*
 * Shows one goods type's packages and wires a FireWorkGoodsPay helper to this fragment's
 * presenter. The helper builds the request parameters and the anonymous subclass forwards each
 * request to the presenter with the common parameters added. The presenter's results go back to
 * the helper: the package list to setGoods, the pay answer to ordered, and the order check to
 * checked. EventBus events are handed to the helper on the main thread. The helper must exist
 * before initData and before any event arrives; init and initView create it in that order.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.module.activity.FireWorkGoodsPay;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondFragmentBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechargeDiamondFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeDiamondFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /**
     * Goods type read from the arguments and given to the helper.
     */
    private String type;
    private FireWorkGoodsPay goods;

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
        // The arguments must have come from newInstance, since getArguments() is dereferenced
        // here.
        mPresenter = new FireWorkRechargeDiamondFragmentPresenter(this);
        type = getArguments().getString(ARG_TYPE);
        // Registered before the helper exists, so onEvent must not receive an event before
        // initView. Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Needs the fragment's view to exist already.
        View root = getView();
        String title = getArguments().getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView hint = root.findViewById(R.id.diamond_hint);
            hint.setText(title);
            hint.setVisibility(View.VISIBLE);
        }
        // Constructed with the goods type, a hint for paying with nothing selected, and the
        // success text.
        goods = new FireWorkGoodsPay(getActivity(), type, "请选择充值金额", "充值成功") {
            @Override
            protected void requestList(Map<String, String> params) {
                // Each override adds the common parameters to the helper's map before calling the
                // presenter.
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
        };
        // The list is attached here, before initData asks for the packages.
        goods.showGoods((RecyclerView) root.findViewById(R.id.diamond_list));
        root.findViewById(R.id.diamond_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.pay();
            }
        });
    }

    @Override
    public void initData() {
        // Leads to requestList, and the reply arrives in PayDiamondlist.
        goods.loadGoods();
    }

    /**
     * MAIN delivery, so the helper handles events on the main thread whichever thread posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        goods.onEvent(event);
    }

    @Override
    public void PayDiamondlist(FireWorkRecharRespone respone) {
        goods.setGoods(respone);
    }

    /** An order WeChat did not take is closed on the server (pay/stop). */
    @Override
    public void Paysuccess(FireWorkPayRespone respone) {
        // When the helper reports that the order was not taken, the order id is sent to pay/stop
        // to close it.
        if (!goods.ordered(respone)) {
            Map<String, String> map = FireWorkGoodsPay.uidParams();
            map.put("orderid", respone.getOrderid());
            mPresenter.payStop(getCommonParams(map));
        }
    }

    @Override
    public void Payordersuccess(String msg) {
        // The server's message goes to the helper, which decides the outcome.
        goods.checked(msg);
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
        // Unregistered before super.onDestroyView, so no event reaches the helper once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
