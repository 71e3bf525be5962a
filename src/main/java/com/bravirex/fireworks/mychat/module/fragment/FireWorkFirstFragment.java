/*
 * Builds the home tab: a view pager of four titled pages linked to tabs, plus search, ranking and
 * daily gold sign-in buttons in the top bar. When Config.sex is "0", the first page is the nested
 * RecommendPage, which calls back into this fragment once its view exists. This fragment then
 * fills that page with a banner header and a paged list and answers both presenters' callbacks.
 * Otherwise the first page is FireWorkRecommendFragment, and refreshLayout, banner and
 * recommendAdapter stay null. The sign-in state is checked once when data first loads, and the
 * button is hidden again after a successful claim.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksFriendFragmentAnchorAdapter;
import com.bravirex.fireworks.mychat.adaptive.FireWorksTitledPagerAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.BannerViewHolder;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRankingActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSearchDataActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMatchAnchorsAvatarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigngoldCheckRespon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkFirstFragmentPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkFriendsFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkFirstFragmentView;
import com.bravirex.fireworks.mychat.module.view.FireWorkFriendsFragmentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab: pages of people to meet - recommended (a banner over the anchors for a man, over the
 * men for an anchor), newcomers, follows and swipe cards - with search, the rankings and the
 * daily gold sign-in in the top bar.
 */
public class FireWorkFirstFragment extends BaseFragment<FireWorkFirstFragmentPresenter>
        implements FireWorkFirstFragmentView, FireWorkFriendsFragmentView {
    /**
     * Tab labels in the same order as the four pages passed to the pager adapter in initView.
     */
    private static final String[] TITLES = {"推荐", "新人", "关注", "缘分"};

    private FireWorkFriendsFragmentPresenter friendsPresenter;
    private TextView signGold;
    private RefreshLayout refreshLayout;
    private BaseQuickAdapter recommendAdapter;
    private MZBannerView banner;
    /**
     * page is the last page actually shown; requestPage is the one being asked for. page takes the
     * new value only when rows arrive, so a failed load-more from page 2 leaves page at 2 and the
     * retry asks for 3 again.
     */
    private int page = 1;
    private int requestPage = 1;

    public static FireWorkFirstFragment newInstance() {
        return new FireWorkFirstFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_first;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkFirstFragmentPresenter(this);
        friendsPresenter = new FireWorkFriendsFragmentPresenter(this);
        ViewPager pager = mContentView.findViewById(R.id.first_viewpager);
        // The first page depends on showsAnchors; the other three are the same for everyone.
        pager.setAdapter(new FireWorksTitledPagerAdapter(getChildFragmentManager(), TITLES,
                showsAnchors() ? new RecommendPage() : new FireWorkRecommendFragment(),
                new FireWorkNewPeopleFragment(), new FireWorkHomeFocusFragment(), new FireWorkSwipeCardFragment()));
        TabLayout tabs = mContentView.findViewById(R.id.first_tablayout);
        // The tabs take their labels and count from the pager's adapter, so the pager must have
        // its adapter before this call.
        tabs.setupWithViewPager(pager);
        mContentView.findViewById(R.id.first_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FireWorkSearchDataActivity.class));
            }
        });
        mContentView.findViewById(R.id.first_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FireWorkRankingActivity.class));
            }
        });
        signGold = mContentView.findViewById(R.id.first_sign_gold);
        signGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in SigngoldSuccess, which hides the button.
                friendsPresenter.userSigngold(uidParams());
            }
        });
    }

    @Override
    public void initData() {
        // Only the sign-in check starts here; the recommended list loads when RecommendPage's view
        // is created and calls showRecommend.
        friendsPresenter.userSigngoldCheck(uidParams());
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return getCommonParams(map);
    }

    private boolean showsAnchors() {
        // Uses the same test as the banner's type in loadBanner.
        return Config.sex.equals("0");
    }

    /**
     * Called by a man's recommended page once its view exists: fills it with the banner header and
     * the anchors, and loads both. An anchor's is FireWorkRecommendFragment.
     */
    void showRecommend(View pageView) {
        RecyclerView re = pageView.findViewById(R.id.re);
        refreshLayout = pageView.findViewById(R.id.refreshLayout);
        // The banner is inflated with no parent and added as the adapter's header, so it scrolls
        // along with the rows.
        View bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = bannerView.findViewById(R.id.banner);
        recommendAdapter = new FireWorksFriendFragmentAnchorAdapter(getActivity(), R.layout.item_friend_anchor_fragment);
        recommendAdapter.addHeaderView(bannerView);
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        re.setAdapter(recommendAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh reloads both the banner and the first page; a load-more asks only for
                // the next list page.
                requestPage = 1;
                loadBanner();
                loadList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                requestPage = page + 1;
                loadList();
            }
        });
        // The initial load, made the same way as a pull-to-refresh.
        requestPage = 1;
        loadBanner();
        loadList();
    }

    private void loadBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("p_position", "0");
        // Chooses the banner type by the same Config.sex test as showsAnchors.
        map.put("type", Config.sex.equals("0") ? "0" : "2");
        mPresenter.getTagPicture(getCommonParams(map));
    }

    private void loadList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(requestPage));
        friendsPresenter.Getlist(getCommonParams(map));
    }

    @SuppressWarnings("unchecked")
    private void showRows(List rows) {
        // Only now does the requested page count as shown, so load-more works from the last page
        // that actually arrived.
        page = requestPage;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the rows and sets the empty view when none came back; a later page
        // appends, or shows a toast when empty.
        if (page == 1) {
            recommendAdapter.setNewData(rows);
            if (rows == null || rows.isEmpty()) {
                recommendAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        } else if (rows != null && !rows.isEmpty()) {
            recommendAdapter.addData(rows);
        } else {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Success(FireWorkFriendsRespone respone) {
        // With no pictures the banner keeps whatever it showed before.
        if (respone.getPicture() == null || respone.getPicture().isEmpty()) {
            return;
        }
        banner.setPages(respone.getPicture(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Starts the banner turning its pages after new pages are set.
        banner.start();
    }

    @Override
    public void SuccessList(List<FireWorkFriendsListRespone> list) {
        // Both list shapes go through showRows; the adapter is raw, so either row type is
        // accepted.
        showRows(list);
    }

    @Override
    public void SuccessManList(List<FireWorkManFriendsListRespone> list) {
        showRows(list);
    }

    @Override
    public void VisitorSuccess(FireWorkMatchAnchorsAvatarRespone respone) {

    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone result) {

    }

    /** Status 1: today's gold is still to be claimed, so the sign-in button shows. */
    @Override
    public void SigngoldCheckSuccess(FireWorkSigngoldCheckRespon respon) {
        // Any status other than 1 hides the button.
        signGold.setVisibility(respon.getStatus() == 1 ? View.VISIBLE : View.GONE);
        if (respon.getStatus() == 1) {
            // For example, gold 20 gives "签到领20金币".
            signGold.setText("签到领" + respon.getGold() + "金币");
        }
    }

    @Override
    public void SigngoldSuccess(String msg) {
        signGold.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "签到成功，金币已到账", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Fail(String msg) {
        // refreshLayout is null until a RecommendPage has been shown, and Fail also answers the
        // sign-in requests, so the null check is needed.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This fragment created friendsPresenter itself, so it detaches it here.
        friendsPresenter.detachView();
    }

    /**
     * The recommended page: the list layout, filled by the home tab that holds it.
     */
    public static class RecommendPage extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_new_peoploe, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The page is added through the home tab's child fragment manager, so its parent is
            // that FireWorkFirstFragment, which then gets the created view to fill.
            super.onViewCreated(view, savedInstanceState);
            ((FireWorkFirstFragment) getParentFragment()).showRecommend(view);
        }
    }
}
