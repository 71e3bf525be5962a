/*
 * Shows a paged list of online-notification entries and lets the user send an accost to the users
 * listed in one entry. Loading begins at page 1 in onResume and on pull-to-refresh, and load-more
 * moves to the next page. Each request goes through the presenter, which answers through Success
 * or Fail, and Fail keeps page in step with what actually loaded. Tapping an entry's accost button
 * stores its row in sendClickPos and opens the greeting dialog. sendClick then collects that row's
 * users with status 0 and calls strikeUp, and successStrike marks every user in the row as sent.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMessageOnlineAdapterAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.GreetTipDialogFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkOnlineNotifyPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkOnlineNotifyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkOnlineNotifyActivity extends BaseActivity<FireWorkOnlineNotifyPresenter> implements FireWorkOnlineNotifyView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;
    private FireWorksMessageOnlineAdapterAdapter baseQuickAdapter;
    /**
     * Holds only the latest batch passed to Success, not the accumulated rows; the adapter's data
     * is the full list.
     */
    private List<FireWorkOnlineNotificationModel> mOnlineNotificationList;
    private String titleMonth = "";
    /**
     * 1-based page number sent as "page": onResume and refresh reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int page = 1;
    private int vip;
    /**
     * Rebuilt by each sendClick from the chosen row's users whose status is 0; exposed through
     * getUserIdList.
     */
    private List<Integer> userIdList = new ArrayList<>();
    /**
     * Adapter position of the last accost button tapped; sendClick and successStrike both index
     * the adapter data with it, so they reach the same row only if the list is not reloaded in
     * between.
     */
    private int sendClickPos = 0;
    /**
     * Message ids that sendClick joins into m_ids; sendClick only reads this list, and an empty
     * list stops the request.
     */
    public List<Integer> messageList = new ArrayList<>();

    public List<Integer> getMessageList() {
        return messageList;
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen returns to the front, so coming back
        // replaces the list rather than appending to it.
        page = 1;
        getOnLineNotificationList();

    }

    @Override
    public void initView() {

        // VIP flag from the launching intent, 0 when the extra is absent.
        vip = getIntent().getIntExtra("vip", 0);
        // Every request method calls mPresenter, so this must run before onResume or any listener
        // fires.
        mPresenter = new FireWorkOnlineNotifyPresenter(this);

    }

    @Override
    public void initData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes Success replace the adapter data instead of appending
                // to it.
                page = 1;
                titleMonth = "";
                getOnLineNotificationList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before requesting; if the request fails, Fail steps page back so the
                // next load-more asks for the same page again.
                page += 1;
                getOnLineNotificationList();
            }
        });

        re.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new FireWorksMessageOnlineAdapterAdapter(this, R.layout.item_online_notify);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the accost button reacts; clicks on other child views of the row are
                // ignored.
                if (view.getId() == R.id.btn_accost) {
                    // Saved before the dialog opens because sendClick runs later and needs to know
                    // which row was chosen.
                    sendClickPos = position;
                    GreetTipDialogFragment.getDefault(FireWorkOnlineNotifyActivity.this).show(getSupportFragmentManager(), "tag");
                }

            }
        });
        re.setAdapter(baseQuickAdapter);

    }

    /**
     * Example: a row whose users have uids 12, 34, 56 and statuses 0, 1, 0 yields userIdList [12,
     * 56].
     */
    public void sendClick() {
        // Cleared first so ids from an earlier tap are not sent again.
        userIdList.clear();
        FireWorkOnlineNotificationModel fireWorkOnlineNotificationModel = baseQuickAdapter.getData().get(sendClickPos);

        for (int i = 0; i < fireWorkOnlineNotificationModel.getMale_list().size(); i++) {
            if (fireWorkOnlineNotificationModel.getMale_list().get(i).getStatus()==0) {
                userIdList.add(fireWorkOnlineNotificationModel.getMale_list().get(i).getUid());
            }
        }

        // List.toString gives "[12, 56]", and replacing the brackets with spaces then trimming
        // yields "12, 56"; an empty list "[]" becomes "", which the check below treats as nothing
        // to send.
        String uidList = userIdList.toString().replace('[', ' ').replace(']', ' ').trim();
        String mid = messageList.toString().replace('[', ' ').replace(']', ' ').trim();
        // The checks run in order, so "no unsent users" wins over "no message chosen" and only one
        // toast appears.
        if (TextUtils.isEmpty(uidList)) {
            Toast.makeText(this, "用户已全部搭讪", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mid)) {
            Toast.makeText(this, "请选择搭讪信息", Toast.LENGTH_SHORT).show();
        } else {
            strikeUp(uidList, mid);
        }

    }


    //列表数据
    private void getOnLineNotificationList() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the six entries put so far; pub_key, android_id, page and
        // limit are added afterwards and are not part of it, so moving any of them above this line
        // changes the sign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("page", String.valueOf(page));
        map.put("limit", "");
        mPresenter.getOnlineList(map);

    }

    //搭讪
    private void strikeUp(String uidList, String mid) {
        // Builds aid plus the comma-separated uid and m_ids strings, then passes them through
        // getCommonParams before the presenter sends them.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("uid", uidList);
        map.put("m_ids", mid);
        mPresenter.strikeUp(getCommonParams(map));
    }


    @Override
    public void Fail(String message) {
        // Only a failed load-more (state Loading past page 1) steps page back, while a failed
        // refresh leaves page at 1. Example: loading page 3 fails, page becomes 2, and the next
        // load-more asks for 3 again.
        if (refreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        // Both calls run whichever action was in progress, so no spinner is left turning; 100 is a
        // delay in milliseconds.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void Success(List<FireWorkOnlineNotificationModel> list) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        mOnlineNotificationList = list;
        // Page 1 replaces the adapter data; later pages append to it.
        if (page == 1) {
            if (list != null && list.size() != 0) {
                baseQuickAdapter.setNewData(list);
            } else {
                // An empty first page shows the empty-data layout in place of rows.
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
            }
        } else {
            if (list != null && list.size() != 0) {
                baseQuickAdapter.addData(list);
            } else {
                // An empty later page means the end was reached; the existing rows stay and a
                // toast says there is no more data.
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void successStrike(String message) {
        Toast.makeText(FireWorkOnlineNotifyActivity.this, "发送成功", Toast.LENGTH_SHORT).show();

        // Sets status 1 on every user in the row, including users sendClick skipped, so another
        // tap on this row ends at the "all accosted" toast; notifyDataSetChanged then redraws the
        // rows.
        for(int i=0;i<baseQuickAdapter.getData().get(sendClickPos).getMale_list().size();i++){
            baseQuickAdapter.getData().get(sendClickPos).getMale_list().get(i).setStatus(1);
        }
        baseQuickAdapter.notifyDataSetChanged();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_online_notify;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

}
