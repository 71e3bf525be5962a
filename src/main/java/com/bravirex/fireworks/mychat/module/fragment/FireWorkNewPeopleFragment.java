/*
 * Shows a paged list of users, requested with tag "1", under a banner carousel that is added as
 * the first adapter header. initView creates the presenter and inflates the banner layout outside
 * the list, then requests banner pictures and page 1 of the list; initData attaches the banner
 * view as a header. Refresh reloads page 1 and the banner, load-more appends the next page, and
 * Fail steps the counter back only for a failed load-more. Banner taps are routed by each
 * picture's p_type and p_content to web, recharge, exchange, invite or security screens.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksFriendFragmentAnchorAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.BannerViewHolder;
import com.bravirex.fireworks.mychat.module.activity.FireWorkGongyongWebActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSecurityActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkTyTActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkNewPeoplePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkNewPeopleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkNewPeopleFragment extends BaseFragment<FireWorkNewPeoplePresenter> implements FireWorkNewPeopleView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Not bound by annotation: it lives in bannerView and is found there in initView.
     */
    MZBannerView banner;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Inflated without a parent so the adapter can take it as a header view.
     */
    private View bannerView;
    /**
     * One-based page number; newPeopleListSuccess reads it to decide between replacing and
     * appending rows.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.fragment_new_peoploe;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }


    @Override
    public void initView() {
        mPresenter = new FireWorkNewPeoplePresenter(this);
        // The banner view is inflated and found before the listeners and requests are set up, so
        // bannerSuccess can use banner when the reply arrives.
        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = (MZBannerView) bannerView.findViewById(R.id.banner);
        initRefreshLayout();
        getTagAndBanner();
        Getlist(page);
    }

    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                Getlist(page);
                // The banner is reloaded together with page 1 of the list on every refresh.
                if (mPresenter!=null){
                    getTagAndBanner();

                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request; Fail lowers it again if this load-more fails.
                page++;
                Getlist(page);
            }
        });
    }


    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new FireWorksFriendFragmentAnchorAdapter(getActivity(), R.layout.item_friend_anchor_fragment);
        baseQuickAdapter.addHeaderView(bannerView);
        re.setAdapter(baseQuickAdapter);

    }

    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.ManFollowlist(getCommonParams(map));
    }

    private void AnchorFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.AnchorFollowlist(getCommonParams(map));
    }

    /**
     * The parameter shadows the page field; callers pass the field, and tag is always "1".
     */
    private void Getlist(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        map.put("tag", "1");
        mPresenter.Getlist(getCommonParams(map));
    }

    private void getTagAndBanner() {
        // Config.sex must be non-null, since equals is called on it. "0" is sent as type "0" and
        // any other value as "2".
        String type = Config.sex.equals("0") ? "0" : "2";

        Map<String, String> map = new HashMap<>();
        map.put("p_position", String.valueOf(1));
        map.put("type", type);
        mPresenter.Gettagpicture(getCommonParams(map));
    }

    @Override
    public void ManSuccess(List<FireWorkFollowListBean> data) {
        // A null or empty result leaves the current rows; otherwise it replaces them all, without
        // touching the page counter.
        if (data==null||data.size() == 0) return;
        baseQuickAdapter.setNewData(data);
    }

    @Override
    public void Success(FireWorkFollowRespone data) {
        // The same rule applies to the follow reply: its followinfo list replaces the rows only
        // when it has entries.
        if (data.getFollowinfo() == null || data.getFollowinfo().size() == 0) return;
        baseQuickAdapter.setNewData(data.getFollowinfo());
    }

    @Override
    public void bannerSuccess(FireWorkFriendsRespone data) {
        // With no pictures, the banner keeps whatever pages and click listener it already had.
        if (data.getPicture() == null || data.getPicture().size() == 0)
            return;
        // The listener is set from the same response, so a tap's position indexes this picture
        // list.
        setBannerData(data);
        banner.setPages(data.getPicture(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // 开始自动翻页
        banner.start();
    }

    @Override
    public void newPeopleListSuccess(List<FireWorkFriendsListRespone> listData) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // On page 1, a null or empty result clears the rows and shows the empty-data layout; a
        // non-empty one replaces them.
        if (page == 1) {
            if (listData != null && listData.size() != 0 && baseQuickAdapter != null) {
                baseQuickAdapter.setNewData(listData);
            } else {
                baseQuickAdapter.setNewData(listData);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        } else {
            if (listData != null && listData.size() != 0 && baseQuickAdapter != null) {
                baseQuickAdapter.addData(listData);
            } else {
                // An empty later page keeps the rows, shows a toast and leaves page at its raised
                // value.
                Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setBannerData(FireWorkFriendsRespone data) {


        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // p_type 1 and 3 both open the web screen with p_content; every other p_type is
                // routed by p_content.
                if (data.getPicture().get(position).getP_type() == 1) {
                    Intent intent = new Intent(mcontext, FireWorkGongyongWebActivity.class);
                    intent.putExtra("content", data.getPicture().get(position).getP_content());
                    // The intent is copied before it is started; the copy carries the same class
                    // and extras.
                    FireWorkNewPeopleFragment.this.startActivity(new Intent(intent));
                } else if (data.getPicture().get(position).getP_type() == 3) {
                    // 点击外部跳转
                    Intent intent = new Intent(mcontext, FireWorkGongyongWebActivity.class);
                    intent.putExtra("content", data.getPicture().get(position).getP_content());
                    FireWorkNewPeopleFragment.this.startActivity(new Intent(intent));
                } else {
                    // p_content must be non-null here, since a switch on a null String throws
                    // NullPointerException.
                    switch (data.getPicture().get(position).getP_content()) {
                        case "1":
                            Intent vip = new Intent(mcontext, FireWorkRechargeFragmentActivity.class);
                            // viptype mirrors Config.vip: 1 when it equals 1, otherwise 0.
                            // goodstype is fixed at 3.
                            if (Config.vip == 1) {
                                vip.putExtra("viptype", 1);
                            } else {
                                vip.putExtra("viptype", 0);
                            }
                            vip.putExtra("goodstype", 3);
                            startActivity(vip);
                            break;
                        // "2" and "3" fall through to the same coin recharge screen.
                        case "2":
                        case "3":
                            //充值金币。
                            Intent coin = new Intent(mcontext, FireWorkRechargeFloatActivity.class);
                            startActivity(coin);
                            break;
                        case "4":
                            //前往我的 钻石兑换
                            Intent diamond = new Intent(mcontext, FireWorkTyTActivity.class);
                            diamond.putExtra("tid", "2");
                            startActivity(diamond);
                            break;
                        case "6":
                            //点击打开邀请好友链接
                            Intent webIntent = new Intent(getActivity(), FireWorkGongyongWebActivity.class);
                            // Opens the invite link from Config in the web screen, flagged with
                            // experience 1.
                            webIntent.putExtra("content", Config.INVITE_LINK);
                            webIntent.putExtra("experience", 1);
                            startActivity(webIntent);
                            break;
                        // Any other content, for example "5", opens the security screen with
                        // status 0.
                        default:
                            Intent datingSet = new Intent(mcontext, FireWorkSecurityActivity.class);
                            datingSet.putExtra("status", 0);
                            startActivity(datingSet);

                    }
                }
            }
        });
    }

    @Override
    public void Fail(String msg) {
        // The counter is lowered only when the layout is in its load-more state and page is above
        // 1, so a failed refresh or first load keeps page 1. The state is read before the finish
        // calls are made.
        if (refreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
