/*
 * Lists system messages through a FireWorkPagedList subclass that supplies the page request and
 * the first-page hook, and feeds the presenter's answers back into it. The presenter is created in
 * init, before initView builds the list, and initData starts loading. Success hands each page's
 * list to the pager, and Fail hands it the error.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;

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

import java.util.HashMap;
import java.util.Map;

/**
 * System messages, newest first, page by page. Once the first page is shown the user's system
 * messages are marked read (message/isread).
 */
public class FireWorkXitongmessageActivity extends BaseActivity<FireWorkXitongmessagePresenter> implements FireWorkXitongmessageView {
    /**
     * Holds paging for the list and refresh layout; the presenter callbacks reach it only through
     * show and fail.
     */
    private FireWorkPagedList pages;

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
        RecyclerView re = findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows a message's add_time and content as received, with no formatting.
        BaseQuickAdapter<FireWorkXitongmessageRespone.ListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<FireWorkXitongmessageRespone.ListBean, BaseViewHolder>(R.layout.item_xitongmessage) {
                    @Override
                    protected void convert(BaseViewHolder helper, FireWorkXitongmessageRespone.ListBean item) {
                        helper.setText(R.id.xitong_time, item.getAdd_time())
                                .setText(R.id.xitong_content, item.getContent());
                    }
                };
        re.setAdapter(adapter);
        pages = new FireWorkPagedList(this, (RefreshLayout) findViewById(R.id.smart_refresh_layout), adapter) {
            @Override
            protected void request(int page) {
                // The page number is put on the map that getCommonParams returns, so it is not
                // among the values passed to getCommonParams.
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                Map<String, String> params = getCommonParams(map);
                params.put("page", String.valueOf(page));
                mPresenter.systemmsg(params);
            }

            @Override
            protected void onFirstPage() {
                // Sends the mark-read request with only the uid; its answer goes to delSuccess,
                // which changes nothing on screen.
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                mPresenter.delxitong(getCommonParams(map));
            }
        };
    }

    @Override
    public void initData() {
        pages.load();
    }

    @Override
    public void Success(FireWorkXitongmessageRespone rspString) {
        // A null response is passed on as a null list instead of being dropped, so the pager still
        // gets an answer for that page.
        pages.show(rspString == null ? null : rspString.getList());
    }

    @Override
    public void delSuccess(String rspString) {
        // Marked read on the server; the list already shows every message.
    }

    @Override
    public void Fail(String err) {
        pages.fail(err);
    }
}
