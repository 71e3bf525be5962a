/*
 * Lists visitor records page by page in a RecyclerView with pull-to-refresh and load-more, and
 * implements FireWorkMessageWhoView so its presenter reports back through Success or Fail.
 * visitorlist builds the request from uid, the "vip" extra and the shared page counter. Refresh
 * resets page to 1, and load-more increments it. Success replaces the rows for page 1 and appends
 * them for later pages, while Fail undoes a load-more increment. Each row opens a one-to-one chat
 * from its send button or a profile screen from the row itself.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMessageWhoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageWhoView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkMessageWhoActivity extends BaseActivity<FireWorkMessageWhoPresenter> implements FireWorkMessageWhoView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Created in initData and used by Success to replace or append rows.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Read once from the intent and reused for every refresh and load-more request.
     */
    private int vip;
    /**
     * 1-based page number shared by both listeners, visitorlist, Success and Fail.
     */
    private int page=1;

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        initRefreshLayout();
        vip = getIntent().getIntExtra("vip", 0);
        // The presenter is created here, before the first visitorlist call, which calls
        // mPresenter.
        mPresenter = new FireWorkMessageWhoPresenter(this);
        visitorlist(vip);
    }
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes Success replace the list instead of appending to it.
                page=1;
                visitorlist(vip);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; Fail steps it back, so for example a failed load
                // from 2 to 3 leaves page at 2 for the next try.
                page++;
                visitorlist(vip);
            }
        });
    }
    @Override
    public int initLayout() {
        return R.layout.activity_message_who;
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<FireWorkVisitorlistRespone, BaseViewHolder>(R.layout.item_message_who) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkVisitorlistRespone item) {
                ImageView iv_head = helper.itemView.findViewById(R.id.iv_head);
                CommonUtils.showImage(FireWorkMessageWhoActivity.this, item.getAvatar(), iv_head);
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getAdd_time());
                // An is_online of 0 hides the online badge and any other value shows it; both
                // branches are set because rows are recycled.
                if (item.getIs_online() == 0) {
                    helper.getView(R.id.btn_online_status).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.btn_online_status).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chat id is the visitor's aid as a string, and the conversation type
                        // is C2C.
                        ChatInfo chatInfo  =  new ChatInfo();
                        //会话类型: 单聊
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setGroupType("");
                        //聊天的id
                        chatInfo.setId(String.valueOf(item.getAid()));
                        chatInfo.setChatName(item.getNickname());

                        // The chat is started from the application context, which is not an
                        // activity, so FLAG_ACTIVITY_NEW_TASK is required.
                        Intent chatIntent  =  new  Intent(MyApplication.instance(), ChatActivity. class );
                        chatIntent.putExtra("chatInfo", chatInfo);
                        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.instance().startActivity(chatIntent);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target class comes from FireWorkUserInfoActivity.profileScreen();
                        // the profile receives aid, avatar, nickname and tid "3".
                        Intent intent1 = new Intent(FireWorkMessageWhoActivity.this, FireWorkUserInfoActivity.profileScreen());
                        int aid1 = item.getAid();
                        intent1.putExtra("aid", aid1);
                        intent1.putExtra("avatar", item.getAvatar());
                        intent1.putExtra("nickname", item.getNickname());
                        intent1.putExtra("tid", "3");
                        startActivity(intent1);

                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * page is added to the map returned by getCommonParams, after the uid and vip entries have
     * gone through it.
     */
    private void visitorlist(int vip) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", String.valueOf(Config.uid));
        hashMap.put("vip", String.valueOf(vip));
        Map<String, String> commonParams = getCommonParams(hashMap);
        commonParams.put("page", String.valueOf(page));
        mPresenter.visitorlist(commonParams);
    }

    @Override
    public void Success(List<FireWorkVisitorlistRespone> data) {
        // Both indicators are finished with a 100 ms delay, so whichever one started the request
        // stops.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);

        if(page==1){
            // An empty or null first page is still passed to setNewData so old rows are cleared
            // before the empty layout is shown.
            if (data == null || data.size() == 0 || baseQuickAdapter == null) {
                baseQuickAdapter.setNewData(data);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
                return;
            }
            baseQuickAdapter.setNewData(data);
        }else{
            // An empty later page keeps the existing rows and only shows the "no more data" toast.
            if (data == null || data.size() == 0 || baseQuickAdapter == null) {
                Toast.makeText(this,"暂无更多数据",Toast.LENGTH_SHORT).show();
                return;
            }
            baseQuickAdapter.addData(data);
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Only a load-more page is rolled back; page never goes below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.toastShortMessage(msg);
    }
}
