/*
 * Shows the current user's mark-deduction log as a paged list, with a description line above it,
 * fetched through FireWorkDeductMarksPresenter. initView sets up the list and requests page 1, and
 * initData wires pull-to-refresh, load-more and the row adapter. Every request sends a signed
 * parameter map, and the presenter answers through Success or Fail. The shared page field links
 * the listeners and the callbacks: load-more advances it, Fail steps it back, and Success checks
 * it to decide whether to replace the list or append to it.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmlogRespon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDeductMarksPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDeductMarksView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class FireWorkDeductMarksActivity extends BaseActivity<FireWorkDeductMarksPresenter> implements FireWorkDeductMarksView {

    @BindView(R.id.deduct_marks_tv)
    TextView deduct_marks_tv;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * 1-based number of the page most recently requested; it holds 1 after a refresh, and Success
     * treats page == 1 as a reason to replace the list.
     */
    private int page = 1;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_deduct_marks_layout;
    }

    @Override
    public void initView() {
        re.setLayoutManager(new LinearLayoutManager(this));
        // The presenter is created before the request on the next line, because getAnchorCharmlog
        // calls mPresenter directly.
        mPresenter = new FireWorkDeductMarksPresenter(this);
        // Passes the literal 1, which matches page's starting value, so Success takes its replace
        // branch.
        getAnchorCharmlog(1);
    }

    @Override
    public void initData() {
        //设置刷新 加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes Success replace the adapter's data instead of appending to
                // it.
                page = 1;
                getAnchorCharmlog(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3 and page 3 is
                // requested; if that request fails, Fail returns page to 2.
                page++;
                getAnchorCharmlog(page);
            }
        });

        // Each row shows add time, type and deducted grade; the "" + concatenation turns any value
        // into text, so a null shows as "null".
        baseQuickAdapter = new BaseQuickAdapter<FireWorkAnchorCharmlogRespon.ListBean, BaseViewHolder>(R.layout.deduct_marks_item) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkAnchorCharmlogRespon.ListBean item) {
                helper.setText(R.id.marks_time, "" + item.getAdd_time());
                helper.setText(R.id.marks_leixing, "" + item.getType());
                helper.setText(R.id.marks_jine, "" + item.getReduce_grade());
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    /**
     * The parameter page shadows the field, so refresh and load-more both pass the value
     * explicitly. yysign is computed over the entries put before it (uid, page, identifier,
     * app_version, chid, imei, yytime), and pub_key and android_id are added afterwards, so moving
     * a put across the sign call changes what gets signed.
     */
    private void getAnchorCharmlog(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getAnchorCharmlog(map);
    }

    @Override
    public void Success(FireWorkAnchorCharmlogRespon respon) {
        // Both indicators are stopped with a 100 ms delay whichever gesture started the request,
        // so one success handler serves refresh and load-more alike.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        deduct_marks_tv.setText(respon.getDescribe() + "");
        // For later pages, a non-empty list is appended; an empty one only shows a "no more data"
        // toast.
        if (page == 1) {
            baseQuickAdapter.setNewData(respon.getList());
        } else {
            if (respon != null && respon.getList().size() != 0) {
                baseQuickAdapter.addData(respon.getList());
            } else {
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops both indicators so the layout does not stay in a loading state. page steps back
     * here so the next load-more asks for the same page again.
     */
    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page > 1) {
            page--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
