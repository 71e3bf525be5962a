/*
 * Lists the user's withdrawals from a single request sent at startup with the user's uid. The
 * presenter's success callback replaces the whole list and shows the empty text when there are no
 * rows. Each row shows the amount, the account, the time and a state picked from STATUS by its
 * status code.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithDrawDetailBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWithDrawDetailPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithDrawDetailView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's withdrawals (invite/cashLog), newest first, each with its review state.
 */
public class FireWorkWithDrawDetailActivity extends BaseActivity<FireWorkWithDrawDetailPresenter>
        implements FireWorkWithDrawDetailView {
    /**
     * Indexed by status code: 0 under review, 1 paid out, 2 rejected; e.g. status 1 shows "已到账".
     */
    private static final String[] STATUS = {"审核中", "已到账", "未通过"};

    private TextView emptyText;
    private BaseQuickAdapter<FireWorkWithDrawDetailBean, BaseViewHolder> adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkWithDrawDetailPresenter(this);
    }

    @Override
    public void initView() {
        emptyText = findViewById(R.id.withdraw_detail_empty);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.withdraw_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkWithDrawDetailBean, BaseViewHolder>(R.layout.item_withdraw_detail) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkWithDrawDetailBean item) {
                int status = item.getStatus();
                // A null card number shows as empty text, and a status outside 0 to 2, such as 3
                // or -1, shows no state instead of throwing.
                helper.setText(R.id.detail_num, "提现 " + item.getGold())
                        .setText(R.id.detail_account, item.getCard_no() == null ? "" : item.getCard_no())
                        .setText(R.id.detail_time, item.getAdd_time())
                        .setText(R.id.detail_status, status >= 0 && status < STATUS.length ? STATUS[status] : "");
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.requestCashDetail(getCommonParams(map));
    }

    @Override
    public void success(List<FireWorkWithDrawDetailBean> data) {
        adapter.setNewData(data);
        // The whole list is replaced on each reply, and an empty list shows the empty text in its
        // place.
        emptyText.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
