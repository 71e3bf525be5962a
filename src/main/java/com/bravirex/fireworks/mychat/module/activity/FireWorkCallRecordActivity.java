/*
 * Shows the signed-in user's call history as a paged, pull-to-refresh list and lets them start a
 * video call or open a profile from a row. initView reads the intent, creates the presenter and
 * requests the first page. initData wires the refresh and load-more listeners and builds the
 * adapter that Success later fills. A tap on a row's video area goes through permission and
 * identity checks, stores the chosen peer in itemID, itemAvatar and itemNickname, and calls
 * chattime. The presenter's answer arrives in Chattimesuccess, which starts the call, opens the
 * recharge screen or shows a notice.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ishumei.smantifraud.SmAntiFraud;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.dialog.AuthTipDialog;
import com.bravirex.fireworks.mychat.module.model.FireWorkCallRecordBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkCallRecordPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkCallRecordView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkCallRecordActivity extends BaseActivity<FireWorkCallRecordPresenter> implements FireWorkCallRecordView {

    /**
     * One-based page number sent with every list request. Refresh resets it to 1, load-more
     * increments it, and Fail steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Read from the "vip" intent extra, defaulting to 0 when the extra is absent.
     */
    private int vip;
    private String itemAvatar;
    /**
     * The peer picked by the most recent video tap. chattime sends itemID, and Chattimesuccess
     * reads all three fields, so they must be set before chattime runs.
     */
    private int itemID;
    private String itemNickname;

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;

    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_call_record;
    }

    @Override
    public void initView() {
        vip = getIntent().getIntExtra("vip", 0);
        mPresenter = new FireWorkCallRecordPresenter(this);
        getCallRecordList();
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes Success replace the list instead of appending to it.
                page = 1;
                getCallRecordList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCallRecordList();
            }
        });
        re.setLayoutManager(new LinearLayoutManager(this));
        // convert binds one FireWorkCallRecordBean to a row. It runs again whenever a row is
        // reused, so every listener below is replaced and captures the current item.
        baseQuickAdapter = new BaseQuickAdapter<FireWorkCallRecordBean, BaseViewHolder>(R.layout.item_message_call_record) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkCallRecordBean item) {
                ImageView iv_head = (ImageView) helper.itemView.findViewById(R.id.iv_head);
                ImageView iv_call = (ImageView) helper.itemView.findViewById(R.id.iv_call);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    CommonUtils.showImage(FireWorkCallRecordActivity.this, item.getAvatar(), iv_head);
                }
                // The displayed ID is aid when Config.sex is "0" and uid otherwise. The call
                // target and the profile extra are chosen the same way.
                helper.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_userid, "ID:" + (Config.sex.equals("0") ? item.getAid() : item.getUid()));
                // A second value other than "0" is put before the time: second "35" gives "35 "
                // followed by add_time. Otherwise only add_time is shown.
                if (!"0".equals(item.getSecond())) {
                    helper.setText(R.id.tv_time, item.getSecond() + " " + item.getAdd_time());
                } else {
                    helper.setText(R.id.tv_time, item.getAdd_time());
                }
                // is_online 0 hides the online badge and the video button together, so an offline
                // peer cannot be called from this list.
                if (item.getIs_online() == 0) {
                    helper.getView(R.id.btn_online_status).setVisibility(View.GONE);
                    helper.getView(R.id.ll_video).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.btn_online_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_video).setVisibility(View.VISIBLE);
                }
                // status picks the direction icon. Statuses 1 and 3 keep the type label visible.
                // Statuses 2 and 4 hide it and overwrite tv_time with a missed-video or
                // missed-voice label plus add_time, which drops the seconds set above. Any other
                // status leaves the icon and label as the reused view had them.
                if (item.getStatus() == 1) {
                    helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    iv_call.setImageResource(R.drawable.ic_message_dialout);
                } else if (item.getStatus() == 2) {
                    helper.getView(R.id.tv_type).setVisibility(View.GONE);
                    iv_call.setImageResource(R.drawable.ic_message_notjoin_out);
                    if (item.getChat_type() == 2) {
                        helper.setText(R.id.tv_time, "未接视频" + " " + item.getAdd_time());
                    } else {
                        helper.setText(R.id.tv_time, "未接语音" + " " + item.getAdd_time());
                    }
                } else if (item.getStatus() == 3) {
                    helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    iv_call.setImageResource(R.drawable.ic_message_dialin);
                } else if (item.getStatus() == 4) {
                    helper.getView(R.id.tv_type).setVisibility(View.GONE);
                    iv_call.setImageResource(R.drawable.ic_message_notjoin);
                    if (item.getChat_type() == 2) {
                        helper.setText(R.id.tv_time, "未接视频" + " " + item.getAdd_time());
                    } else {
                        helper.setText(R.id.tv_time, "未接语音" + " " + item.getAdd_time());
                    }
                }
                // chat_type 2 is labelled video and every other value voice. The label is set even
                // when the status branch above has hidden it.
                if (item.getChat_type() == 2) {
                    helper.setText(R.id.tv_type, "视频");
                } else {
                    helper.setText(R.id.tv_type, "语音");
                }
                helper.getView(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmAntiFraud.track("onClick", String.valueOf(helper.getView(R.id.ll_video)), null);
                        // When Config.sex is "0", the camera and microphone permissions are the
                        // only requirement. When it is "1", REAL_NAME_STATUS must also be 1. Every
                        // other case shows the auth tip dialog and places no call.
                        if ("0".equals(Config.sex)) {
                            PERMISSIONS = new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                            };
                            // If either permission is missing, the permission screen opens and no
                            // call is requested; the user has to tap again afterwards.
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                startPermissionsActivity();
                            } else {
                                // Config.sex is "0" in this branch, so this stores the row's aid.
                                itemID = Config.sex.equals("0") ? item.getAid() : item.getUid();
                                itemAvatar = item.getAvatar();
                                itemNickname = item.getNickname();
                                // Passes chat 2, the same value the rows treat as video in
                                // chat_type.
                                chattime(2);
                            }
                        } else {
                            if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS == 1) {
                                PERMISSIONS = new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO
                                };
                                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                    startPermissionsActivity();
                                } else {
                                    // Config.sex is "1" in this branch, so this stores the row's
                                    // uid.
                                    itemID = Config.sex.equals("0") ? item.getAid() : item.getUid();
                                    itemAvatar = item.getAvatar();
                                    itemNickname = item.getNickname();
                                    chattime(2);
                                }
                            } else {
                                AuthTipDialog.getDefault().showTipDialog(FireWorkCallRecordActivity.this);
                            }
                        }
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the profile with the same aid-or-uid choice as the ID text, plus
                        // the avatar, the nickname and tid "3".
                        startActivity(new Intent(FireWorkCallRecordActivity.this, FireWorkUserInfoActivity.profileScreen())
                                .putExtra("aid", Config.sex.equals("0") ? item.getAid() : item.getUid())
                                .putExtra("avatar", item.getAvatar())
                                .putExtra("nickname", item.getNickname())
                                .putExtra("tid", "3")
                        );
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Builds the request from the user's own uid (sent as aid) and sex. page is added to the map
     * that getCommonParams returns, after that call has run.
     */
    private void getCallRecordList() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("sex", Config.sex);
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("page", String.valueOf(page));
        mPresenter.getCallRecordList(commonParams);
    }

    /**
     * Sends the stored peer as aid and the user's own uid, ts and token. type "1" is added after
     * getCommonParams has run.
     */
    private void chattime(int chat) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(itemID));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(chat));
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("type", "1");
        mPresenter.chattime(commonParams);
    }

    @Override
    public void Success(List<FireWorkCallRecordBean> fireWorkCallRecordBeans) {
        // Both indicators are stopped after a 100 ms delay whichever one is active.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // On page 1, a non-empty result replaces the data and an empty one installs the empty-data
        // layout. On later pages, a non-empty result is appended, and an empty one also shows a
        // no-more-data toast.
        if (page == 1) {
            if (fireWorkCallRecordBeans == null || fireWorkCallRecordBeans.size() == 0) {
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
            } else {
                baseQuickAdapter.setNewData(fireWorkCallRecordBeans);
            }
        } else {
            if (fireWorkCallRecordBeans == null || fireWorkCallRecordBeans.size() == 0) {
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                baseQuickAdapter.addData(fireWorkCallRecordBeans);
            }
        }
    }

    @Override
    public void Fail(String error) {
        // Only a failed load-more rolls the page back, so the next load-more asks for the same
        // page again. For example, page 3 fails, page becomes 2, and the next load-more requests 3
        // again. A failed refresh leaves page at 1.
        if (refreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        ToastUtil.toastShortMessage(error);
    }

    /**
     * 判断是否能够通话
     */
    @Override
    public void Chattimesuccess(FireWorkChattimeRespone chattimeRespone) {
        // Status 1 with either second or coupon_second above zero starts the call. If both are
        // zero, the recharge screen opens with an empty "video" extra and the peer's avatar.
        // Status 2 shows a busy toast, status 3 shows a VIP-only dialog, and any other status does
        // nothing.
        if (chattimeRespone.getStatus() == 1) {
            if (chattimeRespone.getSecond() > 0 || chattimeRespone.getCoupon_second() > 0) {
                // The ids are compared as strings, and nothing happens when the peer is the user
                // themself.
                if (!String.valueOf(Config.uid).equals(String.valueOf(itemID))) {
                    // Hands the order numbers, time balances, consumption value, peer id and video
                    // value to MMconifg before the call starts.
                    MMconifg.TRTC_LIVEROOMParam(
                            chattimeRespone.getCoupon_orderno(),
                            chattimeRespone.getCoupon_second(),
                            chattimeRespone.getSecond(),
                            chattimeRespone.getOrderno(),
                            chattimeRespone.getConsum(),
                            String.valueOf(itemID),
                            chattimeRespone.getVideo());
                    // Looks up the peer's profile and starts a one-to-one call of type 2 with a
                    // single-user list.
                    ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(String.valueOf(itemID)), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel data) {
                            List<UserModel> userModels = new ArrayList<UserModel>();
                            userModels.add(data);
                            TUIKitLiveChatController.startC2CCall(2, userModels);
                        }

                        // A failed lookup leaves the call unstarted and shows nothing.
                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                }
            } else {
                Intent intent = new Intent(this, FireWorkRechargeVideoActivity.class);
                intent.putExtra("video", "");
                intent.putExtra("avatarto", itemAvatar);
                startActivity(intent);
            }
        } else if (chattimeRespone.getStatus() == 2) {
            Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (chattimeRespone.getStatus() == 3) {
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
        }
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_image) {
            //返回
            finish();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
