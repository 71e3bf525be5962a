/*
 * Loads one user's profile and follow state at start, fills the header, passes the profile to all
 * four tabs, and offers follow, report, chat and video call. aid and tid are static so the tabs
 * can read them, and readIds reloads them from this screen's intent in init and onResume. A tab
 * gets the profile through deliver, either when Success loops over the fragments or when its view
 * is created later. A follow change is followed by a fresh status query, and a call first asks
 * chattime before VideoCall is used.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksTitledPagerAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkAlbumFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkContactFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVideoFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkZiliaoFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkZhuboziliaoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAlbumFragmentView;
import com.bravirex.fireworks.mychat.module.view.FireWorkContactFragmentView;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoFragmentView;
import com.bravirex.fireworks.mychat.module.view.FireWorkZhuboziliaoView;
import com.bravirex.fireworks.mychat.module.view.FireWorkZiliaoFragmentView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's profile: avatar, nickname, age, city and signature with a follow button, tabs of
 * info, photos, videos and contact details, and private chat and video call at the bottom. Started
 * with extras aid (int), avatar, nickname and tid; aid and tid stay readable by the tabs, which
 * get the profile loaded here through their Success.
 */
public class FireWorkZhuboziliaoActivity extends BaseActivity<FireWorkZhuboziliaoPresenter> implements FireWorkZhuboziliaoView {
    /**
     * Tab titles in page order, matching the four fragments given to the adapter in initView.
     */
    private static final String[] TITLES = {"资料", "相册", "视频", "联系方式"};

    /**
     * Static, so opening another profile overwrites it for every instance; onResume reads this
     * screen's value back.
     */
    public static int aid;
    public static String tid;
    private String avatar;
    private String nickname;
    /**
     * 0 until Starussuccess sets it; Follow sends it unchanged.
     */
    private int followStatus;
    /**
     * Null until Success; deliver does nothing while it is null.
     */
    private FireWorkZhuboziliaoRespone respone;
    private Dialog anchorDetailDialog;
    private ImageView image;
    private TextView name, age, city, signature, follow;

    @Override
    public int initLayout() {
        return R.layout.activity_zhuboziliao;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Runs in init, so the requests in initData already have aid and tid.
        readIds();
        avatar = intent.getStringExtra("avatar");
        nickname = intent.getStringExtra("nickname");
        // A tab whose views come up after the profile has arrived gets it at that point.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                deliver(f);
            }
        }, false);
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkZhuboziliaoPresenter(this);
        image = findViewById(R.id.image);
        name = findViewById(R.id.name);
        age = findViewById(R.id.age);
        city = findViewById(R.id.city);
        signature = findViewById(R.id.signature);
        follow = findViewById(R.id.follow);
        name.setText(nickname);
        // The intent's avatar and nickname show at once; Success replaces them when the server
        // returns non-empty values.
        Glide.with(this).load(avatar).placeholder(R.drawable.default_head).into(image);

        ViewPager viewpager = findViewById(R.id.viewpager);
        // A limit of 3 with four pages means paging never destroys a tab's view, so a delivered
        // profile stays in place.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new FireWorksTitledPagerAdapter(getSupportFragmentManager(), TITLES,
                new FireWorkZiliaoFragment(), new FireWorkAlbumFragment(), new FireWorkVideoFragment(), new FireWorkContactFragment()));
        TabLayout tablayout = findViewById(R.id.tablayout);
        tablayout.setupWithViewPager(viewpager);

        // One listener for the five controls, routed by view id in onViewClick.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        findViewById(R.id.toolbar_image).setOnClickListener(listener);
        findViewById(R.id.more).setOnClickListener(listener);
        findViewById(R.id.sixin).setOnClickListener(listener);
        findViewById(R.id.shipin).setOnClickListener(listener);
        follow.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        Anchordetails();
        Followstatus();
    }

    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.more:
                showAnchorDetailDialog();
                break;
            case R.id.follow:
                Follow();
                break;
            case R.id.sixin:
                startChat();
                break;
            case R.id.shipin:
                startCall();
                break;
        }
    }

    private boolean isSelf() {
        // Compares string forms, so aid and Config.uid match when their text matches; aid 0 from a
        // missing extra matches only a uid whose text is 0.
        return String.valueOf(Config.uid).equals(String.valueOf(aid));
    }

    private void Anchordetails() {
        Map<String, String> map = new HashMap<>();
        // tid is never null here, because readIds puts "0" in its place.
        map.put("tid", tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(aid));
        mPresenter.Anchordetails(getCommonParams(map));
    }

    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.Followstatus(getCommonParams(map));
    }

    /**
     * Sends the current state (0 not followed, 1 followed); the server turns it over.
     */
    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        // Followsuccess does not flip followStatus; it queries the status again, so the button
        // changes only when Starussuccess comes back.
        map.put("status", String.valueOf(followStatus));
        mPresenter.Follow(getCommonParams(map));
    }

    private void startChat() {
        if (isSelf()) {
            return;
        }
        // A one-to-one conversation keyed by aid's decimal text. The name falls back to that text
        // when no nickname is known, and nickname may already hold the server's value from
        // Success.
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setGroupType("");
        info.setId(String.valueOf(aid));
        info.setChatName(TextUtils.isEmpty(nickname) ? String.valueOf(aid) : nickname);
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.instance().startActivity(intent);
    }

    private void startCall() {
        if (isSelf()) {
            return;
        }
        // Both VideoCall checks must pass before chattime asks the server.
        if (VideoCall.realNamed(this) && VideoCall.permitted(this)) {
            chattime(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ids are shared with the tabs; take this screen's own back when it comes to the front.
        readIds();
    }

    private void readIds() {
        // Missing extras give aid 0 and tid "0"; tid goes into request maps, so it is never left
        // null.
        aid = getIntent().getIntExtra("aid", 0);
        String extraTid = getIntent().getStringExtra("tid");
        tid = extraTid == null ? "0" : extraTid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The call goes ahead once the permission screen comes back with both granted.
        if (requestCode == REQUEST_CODE && VideoCall.granted(this)) {
            chattime(2);
        }
    }

    /**
     * Asks whether a call of kind type (2 video) may start and how much time the balance buys.
     */
    private void chattime(int type) {
        Map<String, String> args = getCommonParams(VideoCall.chattimeParams(String.valueOf(aid), type));
        args.put("type", "1");
        mPresenter.chattime(args);
    }

    private void showAnchorDetailDialog() {
        // Kept in a field so hideAnchorDetailDialog can close it. Choosing the single report item
        // opens the report screen with this aid as an int extra.
        anchorDetailDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"举报"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(FireWorkZhuboziliaoActivity.this, FireWorkReportActivity.class);
                        intent.putExtra("aid", aid);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        anchorDetailDialog.show();
    }

    public void hideAnchorDetailDialog() {
        // Does nothing when the menu was never made or is already closed.
        if (anchorDetailDialog != null && anchorDetailDialog.isShowing()) {
            anchorDetailDialog.dismiss();
        }
    }

    /**
     * Hands the loaded profile to a tab whose views exist.
     */
    private void deliver(Fragment f) {
        // Skips tabs whose view is not created yet; the lifecycle callback registered in init
        // reaches them later.
        if (respone == null || f.getView() == null) {
            return;
        }
        // The checks run in this order and stop at the first match, so a fragment that implements
        // several of these views gets only the first one's Success.
        if (f instanceof FireWorkAlbumFragmentView) {
            ((FireWorkAlbumFragmentView) f).Success(respone);
        } else if (f instanceof FireWorkVideoFragmentView) {
            ((FireWorkVideoFragmentView) f).Success(respone);
        } else if (f instanceof FireWorkContactFragmentView) {
            ((FireWorkContactFragmentView) f).Success(respone);
        } else if (f instanceof FireWorkZiliaoFragmentView) {
            ((FireWorkZiliaoFragmentView) f).Success(respone);
        }
    }

    @Override
    public void Success(FireWorkZhuboziliaoRespone rspString) {
        respone = rspString;
        // Empty server values keep the name and picture that came from the intent.
        if (!TextUtils.isEmpty(rspString.getNickname())) {
            nickname = rspString.getNickname();
            name.setText(nickname);
        }
        if (!TextUtils.isEmpty(rspString.getImage())) {
            Glide.with(this).load(rspString.getImage()).placeholder(R.drawable.default_head).into(image);
        }
        age.setText(String.valueOf(rspString.getAge()));
        // Sex 0 picks the nianlingnan background and any other value nianling; city falls back to
        // the unknown label when empty.
        age.setBackgroundResource(rspString.getSex() == 0 ? R.mipmap.nianlingnan : R.mipmap.nianling);
        city.setText(TextUtils.isEmpty(rspString.getCity()) ? "未知" : rspString.getCity());
        signature.setText(rspString.getSignature());
        // Reaches tabs whose views already exist; getFragments lists the fragments added to this
        // manager so far.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            deliver(f);
        }
    }

    @Override
    public void Starussuccess(FireWorkFollowstatusRespone rspString) {
        followStatus = rspString.getStatus();
        // Any status other than 1 shows the plain follow label.
        follow.setText(followStatus == 1 ? "已关注" : "关注");
    }

    @Override
    public void Followsuccess(String rspString) {
        Followstatus();
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone result) {
        // 1 may call, 2 the other side is busy, 3 only VIP users may call her.
        if (result.getStatus() == 1) {
            // Any status outside 1, 2 and 3 passes without a message.
            VideoCall.callOrRecharge(this, result, String.valueOf(aid), avatar, avatar, null);
        } else if (result.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else if (result.getStatus() == 3) {
            setDiaologVip("该妹子只允许vip用户与她通话");
        }
    }

    @Override
    public void Fail(String err) {
        // The error text "2003" is dropped without a toast; every other text is shown.
        if (!"2003".equals(err)) {
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * VIP-only notice; confirm opens the VIP page of recharge.
     */
    private void setDiaologVip(String text) {
        // Built by hand on the BottomDialog style, then centred by window gravity.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg = root.findViewById(R.id.rebg);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        ((TextView) root.findViewById(R.id.text)).setText(text);
        root.findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge screen starts before the dialog is dismissed; the cancel button
                // only dismisses.
                Intent intent = new Intent(FireWorkZhuboziliaoActivity.this, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
}
