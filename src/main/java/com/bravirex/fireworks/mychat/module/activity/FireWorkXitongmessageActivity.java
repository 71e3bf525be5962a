package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkXitongmessageRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkXitongmessagePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkXitongmessageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * System messages, newest first, page by page. Once the first page is shown the user's system
 * messages are marked read (message/isread).
 */
public class FireWorkXitongmessageActivity extends BaseActivity<FireWorkXitongmessagePresenter> implements FireWorkXitongmessageView {
    private int page = 1;
    private RefreshLayout refreshLayout;
    private BaseQuickAdapter<FireWorkXitongmessageRespone.ListBean, BaseViewHolder> adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_xitongmessage;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkXitongmessagePresenter(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
        RecyclerView re = findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkXitongmessageRespone.ListBean, BaseViewHolder>(R.layout.item_xitongmessage) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkXitongmessageRespone.ListBean item) {
                helper.setText(R.id.xitong_time, item.getAdd_time())
                        .setText(R.id.xitong_content, item.getContent());
            }
        };
        re.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(map);
        params.put("page", String.valueOf(page));
        mPresenter.systemmsg(params);
    }

    @Override
    public void Success(FireWorkXitongmessageRespone rspString) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        List<FireWorkXitongmessageRespone.ListBean> list = rspString == null ? null : rspString.getList();
        if (list == null || list.isEmpty()) {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
            } else {
                page--;
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (page == 1) {
            adapter.setNewData(list);
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(Config.uid));
            mPresenter.delxitong(getCommonParams(map));
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void delSuccess(String rspString) {
        // Marked read on the server; the list already shows every message.
    }

    @Override
    public void Fail(String err) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
