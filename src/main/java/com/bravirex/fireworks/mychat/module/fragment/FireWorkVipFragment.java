/*
 * Hosts the VIP page in a fragment: it binds the views, builds a FireWorkVipPage over them, and
 * forwards clicks, events and every presenter answer to that page. The presenter and the EventBus
 * registration are set up in init. The page is built in initView with the type and banner place
 * from the arguments, and initData then has the page send its requests. Each FireWorkVipView
 * callback is handed to one page method, except Fail, which shows a toast. onDestroyView stops the
 * notice scroll and unregisters before the view goes.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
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
 * The VIP tab: banners, a self-scrolling notice of who opened VIP, the VIP packages, the way to
 * pay and the buy button. VIP is only shown as held once user/balance says so.
 */
public class FireWorkVipFragment extends BaseFragment<FireWorkVipPresenter> implements FireWorkVipView {
    /** Goods type of the VIP packages for user/paylist. */
    private static final String ARG_TYPE = "type";
    /** Banner place for user/getpicture2. */
    private static final String ARG_POSITION = "position";

    // Filled by FireWorkVipFragment_ViewBinding; FireWorkVipPage works on the same views.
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

    /**
     * Set in initView. Clicks, events and presenter answers all go through it, so none may reach
     * this fragment before initView has run.
     */
    private FireWorkVipPage page;

    /**
     * initView reads both values back from the arguments, so the fragment has to be made here for
     * getArguments to hold them.
     */
    public static FireWorkVipFragment newInstance(int type, int position) {
        FireWorkVipFragment fragment = new FireWorkVipFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tv_give and give_layout both show what the picked package gives; toolbar_image closes the
     * whole host activity, not just this fragment.
     */
    @OnClick({R.id.tv_give, R.id.ll_type, R.id.btn_recharge, R.id.toolbar_image, R.id.give_layout})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give:
            case R.id.give_layout:
                page.showGive();
                break;
            case R.id.ll_type:
                page.togglePayTypes();
                break;
            case R.id.btn_recharge:
                page.pay();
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
        // Registered here and unregistered in onDestroyView; events are delivered on the main
        // thread and handed to page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The page finds its views under getView() and ties the banner to getViewLifecycleOwner().
        // The anonymous subclass lends the page this fragment's getCommonParams.
        page = new FireWorkVipPage(getActivity(), getView(), getViewLifecycleOwner(), mPresenter,
                getArguments().getInt(ARG_TYPE), getArguments().getInt(ARG_POSITION)) {
            @Override
            protected Map<String, String> commonParams(Map<String, String> params) {
                return getCommonParams(params);
            }
        };
    }

    @Override
    public void initData() {
        page.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        page.onEvent(event);
    }

    @Override
    public void Success(FireWorkFriendsRespone s) {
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
        // The pay step's two answers go to FireWorkGoodsPay's ordered and checked.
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
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The notice scroll is stopped and EventBus unregistered before super, while page and its
        // views still exist.
        page.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
