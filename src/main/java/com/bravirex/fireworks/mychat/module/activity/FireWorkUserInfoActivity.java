/*
 * Shows a man's profile to an anchor and lets the anchor follow him, message him, video-call him
 * or report him. The extras fill the name, id and avatar at once; initData then asks the presenter
 * for the full profile and the follow state, and the presenter answers through the
 * FireWorkYonghuziliaoView callbacks, which overwrite what the extras showed. The profile,
 * follow-state and follow requests all start from pairParams, his aid and the user's uid, wrapped
 * by getCommonParams. Following never flips the label locally: once the server confirms, the state
 * is fetched again and Starussuccess redraws it.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkYonghuRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkYonghuziliaoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkYonghuziliaoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A man's profile as an anchor sees it: avatar, nickname, age, level, id, VIP mark, city,
 * signature and his tags, with follow, private chat, video call and report. Started with extras
 * aid (int, his uid), avatar and nickname.
 */
public class FireWorkUserInfoActivity extends BaseActivity<FireWorkYonghuziliaoPresenter> implements FireWorkYonghuziliaoView {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nianling)
    TextView nianling;
    @BindView(R.id.dengji)
    TextView dengji;
    @BindView(R.id.id_text)
    TextView id_text;
    @BindView(R.id.statustext)
    TextView statustext;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.like_layout)
    LinearLayout like_layout;
    @BindView(R.id.civ_head)
    CircleImageView civHeadImg;
    /**
     * His uid, from the extra aid; when the extra is missing it is 0, which is still sent as aid
     * and shown as "ID: 0".
     */
    private int aid;
    private String avatar;
    private String nickname;
    /**
     * Last follow state from the server, 1 followed and anything else not; it stays 0 until
     * Starussuccess sets it, and Follow sends it as status.
     */
    private int followStatus;
    private BaseQuickAdapter<String, BaseViewHolder> tagAdapter;

    /**
     * The profile a row of a people list opens: an anchor sees men there, whose profile is this
     * screen; anyone else sees the anchor profile.
     */
    public static Class<? extends Activity> profileScreen() {
        // Comparing from the literal keeps a null Config.sex from throwing; a null or any other
        // value opens the anchor profile.
        return "1".equals(Config.sex) ? FireWorkUserInfoActivity.class : FireWorkZhuboziliaoActivity.class;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        aid = getIntent().getIntExtra("aid", 0);
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    public void initView() {
        // The presenter exists only from here on, and the requests in initData go through it.
        mPresenter = new FireWorkYonghuziliaoPresenter(this);
        // The extras fill the header before the profile reply arrives; Success replaces them only
        // with non-empty values.
        name.setText(nickname);
        id_text.setText("ID: " + aid);
        showAvatar();
        re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each tag uses the bare R.layout.tv and casts its root view to TextView, so that layout's
        // root must stay a TextView.
        tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.tv) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        };
        re.setAdapter(tagAdapter);
    }

    @Override
    public void initData() {
        particular();
        Followstatus();
    }

    /**
     * Only a non-empty avatar is loaded, into both the large picture and the round head; an empty
     * one leaves both as they were.
     */
    private void showAvatar() {
        if (!TextUtils.isEmpty(avatar)) {
            CommonUtils.showImage(this, avatar, image);
            CommonUtils.showImage(this, avatar, civHeadImg);
        }
    }

    @OnClick({R.id.statustext, R.id.sixin, R.id.shipin, R.id.toolbar_image, R.id.gengduo})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.statustext:
                Follow();
                break;
            case R.id.sixin:
                startChat();
                break;
            case R.id.shipin:
                startCall();
                break;
            case R.id.gengduo:
                // The more menu holds one item, report, which opens FireWorkReportActivity with
                // his aid; cancel only closes the dialog.
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"举报"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(FireWorkUserInfoActivity.this, FireWorkReportActivity.class)
                                        .putExtra("aid", aid));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * A new map on every call, so the status that Follow adds never reaches the other requests.
     */
    private Map<String, String> pairParams() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    private void particular() {
        mPresenter.particular(getCommonParams(pairParams()));
    }

    private void Followstatus() {
        mPresenter.Followstatus(getCommonParams(pairParams()));
    }

    /**
     * Sends the current state (0 not followed, 1 followed); the server turns it over.
     */
    private void Follow() {
        Map<String, String> map = pairParams();
        map.put("status", String.valueOf(followStatus));
        mPresenter.Follow(getCommonParams(map));
    }

    private void startChat() {
        // A one-to-one conversation whose id is his aid as text; with no nickname the title falls
        // back to the id, e.g. aid 1024 gives the title "1024".
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setGroupType("");
        info.setId(String.valueOf(aid));
        info.setChatName(TextUtils.isEmpty(nickname) ? String.valueOf(aid) : nickname);
        // The chat is started from the application context, not from an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required; without it startActivity throws.
        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.instance().startActivity(intent);
    }

    private void startCall() {
        // chattime is sent only when both VideoCall checks return true; otherwise this click sends
        // nothing.
        if (VideoCall.realNamed(this) && VideoCall.permitted(this)) {
            chattime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a screen started with REQUEST_CODE retries the call request, but only
        // if VideoCall.granted now returns true.
        if (requestCode == REQUEST_CODE && VideoCall.granted(this)) {
            chattime();
        }
    }

    /**
     * Asks whether a video call (chat 2) with him may start.
     */
    private void chattime() {
        // Builds the request from VideoCall.chattimeParams for him with chat type 2 and wraps it;
        // type 1 is put after the wrapping, so it replaces any type set earlier.
        Map<String, String> args = getCommonParams(VideoCall.chattimeParams(String.valueOf(aid), 2));
        args.put("type", "1");
        mPresenter.chattime(args);
    }

    @Override
    public void Success(FireWorkYonghuRespone rspString) {
        // Nickname and avatar change only when the reply carries them; otherwise the values from
        // the extras stay.
        if (!TextUtils.isEmpty(rspString.getNickname())) {
            nickname = rspString.getNickname();
            name.setText(nickname);
        }
        if (!TextUtils.isEmpty(rspString.getAvatar())) {
            avatar = rspString.getAvatar();
            showAvatar();
        }
        nianling.setText(String.valueOf(rspString.getAge()));
        // The level badge shows only with a level object and lv above 0; its style comes from the
        // level type and its text from lv, e.g. lv 5 shows "5", while lv 0 hides the badge.
        if (rspString.getLevel() != null && rspString.getLevel().getLv() > 0) {
            CommonUtils.setLevel(rspString.getLevel().getType(), dengji);
            dengji.setText(String.valueOf(rspString.getLevel().getLv()));
            dengji.setVisibility(View.VISIBLE);
        } else {
            dengji.setVisibility(View.GONE);
        }
        vip.setVisibility(rspString.getVip() == 1 ? View.VISIBLE : View.GONE);
        // An empty city shows "未知" (unknown), and an empty signature shows a stock "this person
        // left nothing" line.
        diqu.setText(TextUtils.isEmpty(rspString.getCity()) ? "未知" : rspString.getCity());
        qianming.setText(TextUtils.isEmpty(rspString.getSignature()) ? "这个人很懒，什么都没留下" : rspString.getSignature());
        List<String> tags = rspString.getTag_name();
        // The tag row hides for null or empty tags, but the adapter still gets the list so that
        // old tags are replaced.
        like_layout.setVisibility(tags == null || tags.isEmpty() ? View.GONE : View.VISIBLE);
        tagAdapter.setNewData(tags);
    }

    @Override
    public void Starussuccess(FireWorkFollowstatusRespone rspString) {
        // Any status other than 1 shows the plain follow label, and the next Follow sends that
        // status back unchanged.
        followStatus = rspString.getStatus();
        statustext.setText(followStatus == 1 ? "已关注" : "关注");
    }

    @Override
    public void Followsuccess(String rspString) {
        // The state is fetched again rather than flipped here, so the label always shows what the
        // server holds.
        Followstatus();
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone result) {
        // 1 may call, 2 he is in another call.
        if (result.getStatus() == 1) {
            VideoCall.start(this, result, String.valueOf(aid), 2, null);
        } else if (result.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else {
            // Any other status, including unknown codes, gets a generic "cannot call for now"
            // toast.
            ToastUtil.toastLongMessage("暂时无法与对方通话");
        }
    }

    @Override
    public void Fail(String err) {
        // Every failed request of this screen ends in this short toast with the message it
        // carries.
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
