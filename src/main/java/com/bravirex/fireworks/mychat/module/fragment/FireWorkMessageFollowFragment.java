/*
 * Loads the signed-in user's follow list one page at a time into a RecyclerView adapter. The
 * `page` counter is shared by the pull-to-refresh listener, the load-more listener, `followList`,
 * and both result callbacks. Refresh resets it to 1 and load-more raises it before the request
 * goes out. `successFollowList` replaces the rows when the page is 1 and appends them otherwise.
 * `Fail` steps the counter back so that a failed page is asked for again.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMessageFollowManAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMessageFollowPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageFollowView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the users I follow, the first page of the follows screen (the fans are the
 * second). Rows open the user's profile; mutual follows are marked.
 */
public class FireWorkMessageFollowFragment extends BaseFragment<FireWorkMessageFollowPresenter> implements FireWorkMessageFollowView {
    private RefreshLayout refreshLayout;
    private FireWorksMessageFollowManAdapter adapter;
    /**
     * Number of the page last requested. It starts at 1, and the first request from initData uses
     * that value without the refresh header.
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
    public void initView() {
        // followList dereferences mPresenter, so the presenter must exist before any request or
        // listener fires.
        mPresenter = new FireWorkMessageFollowPresenter(this);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                followList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request. If the request fails, Fail lowers it again, so a
                // failed load-more does not skip a page.
                page++;
                followList();
            }
        });
    }

    @Override
    public void initData() {
        RecyclerView re = mContentView.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FireWorksMessageFollowManAdapter(getActivity(), R.layout.item_message_man_follow);
        re.setAdapter(adapter);
        followList();
    }

    private void followList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(map);
        // The page number is put into the map that getCommonParams returns, after the common
        // parameters were built from the uid map.
        params.put("page", String.valueOf(page));
        mPresenter.ManFollowlist(params);
    }

    @Override
    public void successFollowList(List<FireWorkFollowListBean> list) {
        // Both indicators are finished whichever gesture started the request, 100 ms later, so
        // neither spinner is left running.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the whole list, covering both the first load and a refresh. If that page
        // is null or empty, the empty-data view is shown instead.
        if (page == 1) {
            adapter.setNewData(list);
            if (list == null || list.isEmpty()) {
                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        } else if (list != null && !list.isEmpty()) {
            adapter.addData(list);
        } else {
            // The counter is not rolled back here. For example, if page 3 comes back empty, page
            // stays 3, and the next load-more asks for page 4.
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successBanner(FireWorkFriendsRespone respone) {

    }

    @Override
    public void Followsuccess(String msg) {

    }

    @Override
    public void Fail(String msg) {
        // Only load-more failures roll back. For example, if going from 2 to 3 fails, page returns
        // to 2, so the next load-more asks for 3 again. A failure on page 1 keeps it at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
