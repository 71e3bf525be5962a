/*
 * Drives the VIP page over views found by id under a given root, so any screen whose layout
 * carries those ids can host it. It fills the FireWorkGoodsPay hooks, sending list, pay and order
 * requests through the presenter with the host's commonParams, and it reacts to a picked package
 * and to a finished payment. load sends every first request. The host then hands each presenter
 * answer to showBanner, showNotices, setGoods, setPayTypes, ordered, checked or showVip. The
 * notices list is shared with NoticeAdapter, which repeats it without end, and stop must be called
 * when the view goes.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.activity.FireWorkGoodsPay;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVipPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAutoPollRecyclerView;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The VIP page that the VIP tab (FireWorkVipFragment) and FireWorkVipActivity both show, over the
 * same ids in their layouts: banners, a self-scrolling notice of who opened VIP, the VIP packages
 * with what each gives, the way to pay and the buy button. VIP is only shown as held once
 * user/balance says so. Requests go through the page's FireWorkVipPresenter with the common
 * params of the screen that holds it.
 */
public abstract class FireWorkVipPage extends FireWorkGoodsPay {
    private final FireWorkVipPresenter presenter;
    private final LifecycleOwner owner;
    /** Banner place for user/getpicture2. */
    private final int position;
    private final Banner banner;
    private final TextView title;
    private final TextView tvGive;
    private final Button btnDiscount;
    private final Button btnRecharge;
    private final RecyclerView rvPay;
    private final FireWorkAutoPollRecyclerView noticeList;
    /**
     * Owned by this page and shared with NoticeAdapter; showNotices refills it in place so the
     * adapter sees the new rows.
     */
    private final List<FireWorkVipDiversionsRespone.ListBean> notices = new ArrayList<>();

    /**
     * @param root  the view holding the page's ids
     * @param owner the lifecycle the banner follows
     * @param type  goods type of the VIP packages for user/paylist
     */
    protected FireWorkVipPage(Context context, View root, LifecycleOwner owner, FireWorkVipPresenter presenter,
                              int type, int position) {
        // FireWorkGoodsPay receives the VIP goods type as a string, together with this page's two
        // texts.
        super(context, String.valueOf(type), "请选择会员套餐", "开通成功");
        this.presenter = presenter;
        this.owner = owner;
        this.position = position;
        banner = root.findViewById(R.id.banner);
        title = root.findViewById(R.id.title);
        tvGive = root.findViewById(R.id.tv_give);
        btnDiscount = root.findViewById(R.id.btn_discount);
        btnRecharge = root.findViewById(R.id.btn_recharge);
        rvPay = root.findViewById(R.id.rv_pay);
        noticeList = root.findViewById(R.id.vip_re_reverse);
        // The package list and the pay-type list with its label are handed to FireWorkGoodsPay to
        // work on.
        showGoods((RecyclerView) root.findViewById(R.id.re));
        showPayTypes(rvPay, (TextView) root.findViewById(R.id.tv_pay_type));
        // Reverse layout with a negative auto-scroll: the notices climb up from the bottom.
        noticeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        // The adapter gets the notices list itself, not a copy, so later changes reach it.
        noticeList.setAdapter(new NoticeAdapter(notices));
    }

    /** The holding screen's getCommonParams. */
    protected abstract Map<String, String> commonParams(Map<String, String> params);

    @Override
    protected void requestList(Map<String, String> params) {
        // Each hook adds the host's common params before the request goes out.
        presenter.userpaylist(commonParams(params));
    }

    @Override
    protected void requestPay(Map<String, String> params) {
        presenter.pay(commonParams(params));
    }

    @Override
    protected void requestOrder(Map<String, String> params) {
        presenter.payorder(commonParams(params));
    }

    @Override
    protected void onSelected(FireWorkRecharRespone.ListBean item) {
        // An empty give text clears the line, and an empty discount hides the discount button
        // rather than showing it blank.
        tvGive.setText(TextUtils.isEmpty(item.getGive()) ? "" : "开通即送：" + item.getGive());
        btnDiscount.setText(item.getDiscount());
        btnDiscount.setVisibility(TextUtils.isEmpty(item.getDiscount()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPaid() {
        // After a purchase the balance is asked for again, so showVip can switch the title and
        // button to the held state.
        presenter.balance(commonParams(uidParams()));
    }

    /**
     * Sends every first request at once. Their answers may come back in any order, since each one
     * updates only its own views.
     */
    public void load() {
        presenter.balance(commonParams(uidParams()));
        presenter.payMethod(commonParams(uidParams()));
        presenter.SignBroadcas(commonParams(uidParams()));
        loadGoods();
        Map<String, String> pictures = uidParams();
        pictures.put("p_position", String.valueOf(position));
        // When Config.sex is "0" the pictures are asked for with type 0; any other value sends
        // type 2. Config.sex must not be null here.
        pictures.put("type", Config.sex.equals("0") ? "0" : "2");
        presenter.Gettagpicture(commonParams(pictures));
    }

    /** tv_give and give_layout: what the picked package gives. */
    public void showGive() {
        // Nothing is shown when no package is picked or the picked one gives nothing.
        FireWorkRecharRespone.ListBean selected = getSelected();
        if (selected != null && !TextUtils.isEmpty(selected.getGive())) {
            Toast.makeText(context, "开通即送：" + selected.getGive(), Toast.LENGTH_SHORT).show();
        }
    }

    /** ll_type: folds the ways to pay out or in. */
    public void togglePayTypes() {
        rvPay.setVisibility(rvPay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The user/getpicture2 answer. */
    public void showBanner(FireWorkFriendsRespone s) {
        if (s.getPicture() == null || s.getPicture().isEmpty()) {
            return;
        }
        // Each non-empty answer puts a new adapter on the banner; an empty one keeps the old
        // pictures.
        banner.setAdapter(new BannerImageAdapter<FireWorkFriendsRespone.PictureBean>(s.getPicture()) {
            @Override
            public void onBindView(BannerImageHolder holder, FireWorkFriendsRespone.PictureBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getP_image()).into(holder.imageView);
            }
        });
        banner.addBannerLifecycleObserver(owner);
    }

    /** The SignBroadcas answer. */
    public void showNotices(FireWorkVipDiversionsRespone s) {
        if (s.getList() == null || s.getList().isEmpty()) {
            return;
        }
        // An empty answer keeps the old notices. Otherwise the list is replaced in place and the
        // scroll is started.
        notices.clear();
        notices.addAll(s.getList());
        noticeList.getAdapter().notifyDataSetChanged();
        noticeList.start();
    }

    /** The user/balance answer. */
    public void showVip(FireWorkMymoneyRespon s) {
        // Writes the VIP flag into Config for other screens. Only 1 counts as held; any other
        // value shows the offer to open VIP.
        Config.vip = s.getVip();
        title.setText(s.getVip() == 1 ? "您已是VIP会员" : "开通VIP会员");
        btnRecharge.setText(s.getVip() == 1 ? "立即续费" : "立即开通");
    }

    /** Stops the notice scroll when the page goes. */
    public void stop() {
        noticeList.stop();
    }

    /** Endless rows over the notices, so the auto-scroll never runs out. */
    private static class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<FireWorkVipDiversionsRespone.ListBean> notices;

        NoticeAdapter(List<FireWorkVipDiversionsRespone.ListBean> notices) {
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
            // Positions run far past the list, so each one is folded back: with 3 notices,
            // position 7 shows 7 % 3 = 1, the second notice.
            FireWorkVipDiversionsRespone.ListBean bean = notices.get(position % notices.size());
            ((TextView) holder.itemView).setText(bean.getNickname() + " " + bean.getContent());
        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows at all, which also keeps the modulo in onBindViewHolder
            // from dividing by zero.
            return notices.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }
}
