/*
 * Shows the users the current user follows as a paged list in a RecyclerView inside a
 * pull-to-refresh layout. initView creates the presenter, wires refresh and load-more, and
 * requests page 1; replies come back through successFollowList or Fail. The page field ties a
 * request to its reply: page 1 replaces the adapter data, later pages append, and a failed
 * load-more steps the counter back. Banner replies from the presenter are accepted but not shown.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMyFollowManAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyfollowPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyfollowView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkMyfollowFragment extends BaseFragment<FireWorkMyfollowPresenter> implements FireWorkMyfollowView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One-based page counter shared by the listeners, the request builder and both callbacks.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.fragment_myfollow;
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
        mPresenter = new FireWorkMyfollowPresenter(this);
        initRefreshLayout();
        ManFollowlist();
    }

    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, so the reply replaces the list instead of
                // being appended.
                page = 1;
                ManFollowlist();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request: for example, page 1 becomes 2 and page 2 is
                // requested.
                page++;
                ManFollowlist();
            }
        });
    }


    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new FireWorksMyFollowManAdapter(getActivity(), R.layout.item_man_follow);
        re.setAdapter(baseQuickAdapter);

    }

    /**
     * 已关注的用户列表
     */
    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(map);
        // Added after getCommonParams, so it goes into the map that is passed to the presenter.
        params.put("page", String.valueOf(page));
        mPresenter.ManFollowlist(params);
    }

    @Override
    public void successFollowList(List<FireWorkFollowListBean> list) {
        refreshLayout.finishRefresh(100);
        // Both spinners are stopped after 100 ms, whichever one was running.
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            if (list != null && list.size() != 0 && baseQuickAdapter != null) {
                baseQuickAdapter.setNewData(list);
            } else {
                // A null or empty first page still resets the adapter, clearing old rows, and
                // shows the empty-data layout.
                baseQuickAdapter.setNewData(list);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        } else {
            if (list != null && list.size() != 0 && baseQuickAdapter != null) {
                baseQuickAdapter.addData(list);
            } else {
                // An empty later page leaves the list unchanged and leaves page at its raised
                // value.
                Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void successBanner(FireWorkFriendsRespone fireWorkFriendsRespone) {

    }

    @Override
    public void Fail(String msg) {
        // Failure stops both spinners and shows the message. A failed load-more steps page back so
        // the same page is requested again next time.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
