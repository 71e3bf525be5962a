/*
 * Shows the user's own details and routes taps to the other screens. load() fires three
 * independent requests: user details, sign-in state and real-person status. Each has its own
 * callback that updates only its own views. It runs from initData and whenever the tab becomes
 * visible again. UPDATAMY and UPDATE_RECHARGE_BALANCE events and a successful sign-in fetch
 * details again. The details are cached in `info` for the withdrawal and verification taps, and
 * VIP level and gold are written back into Config for other screens.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkAlbumVideoActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkBianjiActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkDeductMarksActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkDynamicListselfActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkExpenseCalendarActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMessageFollowActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMessageWhoActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMyCharmActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMyRenzhengActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMymoneyActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkPeizhiActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSettingActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkShareBindingActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVideoAuthenticationActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVipActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkWithDrawActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkCheckrealmanRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigninRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * "Me" tab: the user's avatar, nickname, id and balances, the daily sign-in, and the entries to
 * follows, fans, visitors, recharge, wallet, records, VIP, verification, invitation, own posts and
 * settings;
 * an anchor also gets her charm and its deductions, withdrawal, greeting set-up and certification. The details are fetched again whenever the tab
 * comes back and when a balance changes.
 */
public class FireWorkMyFragment extends BaseFragment<FireWorkMyPresenter> implements FireWorkMyView {
    private ImageView avatar;
    private TextView nickname;
    private TextView userId;
    private TextView vipTag;
    private TextView gold;
    private TextView diamond;
    private TextView follows;
    private TextView fans;
    private TextView signText;
    private TextView signBtn;
    private TextView realman;
    /**
     * Last details from the server, kept for the withdrawal and verification taps. It stays null
     * until the first Success arrives.
     */
    private FireWorkMyinformationRespone info;

    public static FireWorkMyFragment newInstance() {
        return new FireWorkMyFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkMyPresenter(this);
        // Registered for the balance-change events and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        avatar = mContentView.findViewById(R.id.my_avatar);
        nickname = mContentView.findViewById(R.id.my_nickname);
        userId = mContentView.findViewById(R.id.my_id);
        vipTag = mContentView.findViewById(R.id.my_vip_tag);
        gold = mContentView.findViewById(R.id.my_gold);
        diamond = mContentView.findViewById(R.id.my_diamond);
        follows = mContentView.findViewById(R.id.my_follow);
        fans = mContentView.findViewById(R.id.my_fans);
        signText = mContentView.findViewById(R.id.my_sign_text);
        signBtn = mContentView.findViewById(R.id.my_sign_btn);
        realman = mContentView.findViewById(R.id.my_realman);

        // With sex "1", the anchor-only rows are shown: charm, deductions, withdrawal, greeting
        // set-up and certification.
        boolean anchor = Config.sex.equals("1");
        mContentView.findViewById(R.id.my_charm).setVisibility(anchor ? View.VISIBLE : View.GONE);
        mContentView.findViewById(R.id.my_deduct).setVisibility(anchor ? View.VISIBLE : View.GONE);
        mContentView.findViewById(R.id.my_withdraw).setVisibility(anchor ? View.VISIBLE : View.GONE);
        mContentView.findViewById(R.id.my_peizhi).setVisibility(anchor ? View.VISIBLE : View.GONE);
        mContentView.findViewById(R.id.my_renzheng).setVisibility(anchor ? View.VISIBLE : View.GONE);

        follows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follows screen gets index 0 and the fans screen index 1; both open the same
                // activity.
                startActivity(new Intent(getActivity(), FireWorkMessageFollowActivity.class).putExtra("index", 0));
            }
        });
        fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FireWorkMessageFollowActivity.class).putExtra("index", 1));
            }
        });
        // click keeps this Intent built now, so its extras are fixed for every later tap.
        click(R.id.my_recharge, new Intent(getActivity(), FireWorkRechargeFragmentActivity.class)
                .putExtra("viptype", 0).putExtra("goodstype", 1));
        click(R.id.my_charm, new Intent(getActivity(), FireWorkMyCharmActivity.class));
        click(R.id.my_deduct, new Intent(getActivity(), FireWorkDeductMarksActivity.class));
        click(R.id.my_money, new Intent(getActivity(), FireWorkMymoneyActivity.class));
        click(R.id.my_expense, new Intent(getActivity(), FireWorkExpenseCalendarActivity.class));
        click(R.id.my_vip, new Intent(getActivity(), FireWorkVipActivity.class));
        click(R.id.my_share, new Intent(getActivity(), FireWorkShareBindingActivity.class));
        click(R.id.my_peizhi, new Intent(getActivity(), FireWorkPeizhiActivity.class));
        click(R.id.my_renzheng, new Intent(getActivity(), FireWorkMyRenzhengActivity.class));
        click(R.id.my_setting, new Intent(getActivity(), FireWorkSettingActivity.class));
        click(R.id.my_bianji, new Intent(getActivity(), FireWorkBianjiActivity.class));
        // Passes "MyFragment" as the page extra to the album screen.
        click(R.id.my_album, new Intent(getActivity(), FireWorkAlbumVideoActivity.class).putExtra("page", "MyFragment"));
        click(R.id.my_dynamic, new Intent(getActivity(), FireWorkDynamicListselfActivity.class));
        mContentView.findViewById(R.id.my_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time, unlike the click() entries, so it carries the Config.vip that
                // Success last stored.
                startActivity(new Intent(getActivity(), FireWorkMessageWhoActivity.class).putExtra("vip", Config.vip));
            }
        });
        mContentView.findViewById(R.id.my_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first details arrive, a tap does nothing.
                if (info == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FireWorkWithDrawActivity.class);
                // The diamond balance is passed as a string; the other values are passed as the
                // details returned them.
                intent.putExtra("cash_price", String.valueOf(info.getDiamond()));
                intent.putExtra("cash_realname", info.getRealname());
                intent.putExtra("cash_idcard", info.getIdcard());
                intent.putExtra("cash_status", info.getCash_status());
                intent.putExtra("bank_name", info.getBank_name());
                intent.putExtra("bank_card", info.getBank_card());
                intent.putExtra("cash_ratio", info.getCash_ratio());
                startActivity(intent);
            }
        });
        realman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FireWorkVideoAuthenticationActivity.class);
                // videoauth is added only when the details have one.
                if (info != null && info.getVideoauth() != null) {
                    intent.putExtra("videoauth", info.getVideoauth());
                }
                // Without details, the verification screen opens with no extras.
                if (info != null) {
                    // The verification screen submits these with the photo and video.
                    FireWorkRealnameauth realnameauth = new FireWorkRealnameauth();
                    realnameauth.setRealname(info.getRealname());
                    realnameauth.setIdcard(info.getIdcard());
                    realnameauth.setMobile(String.valueOf(Config.mobile));
                    intent.putExtra("realnameauth", realnameauth);
                }
                startActivity(intent);
            }
        });
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, signSigninSuccess reloads both the sign-in state and the details.
                mPresenter.signSignin(uidParams());
            }
        });
    }

    @Override
    public void initData() {
        load();
    }

    /**
     * The same Intent object is started on every tap.
     */
    private void click(int id, final Intent intent) {
        mContentView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return getCommonParams(map);
    }

    /**
     * Three requests with separate callbacks, so each part of the screen updates as its own reply
     * arrives. A failure in one leaves the others unaffected.
     */
    private void load() {
        mPresenter.Userdetails(uidParams());
        mPresenter.signShow(uidParams());
        mPresenter.Checkrealman(uidParams());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            load();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only the details are fetched again; the sign-in and verification states are left as they
        // are.
        if (event.msg == EventKey.UPDATAMY || event.msg == EventKey.UPDATE_RECHARGE_BALANCE) {
            mPresenter.Userdetails(uidParams());
        }
    }

    @Override
    public void Success(FireWorkMyinformationRespone respone) {
        // Stored first, so the withdrawal and verification taps see these details even if a view
        // update below fails.
        info = respone;
        // An empty avatar leaves the current image in place.
        if (!TextUtils.isEmpty(respone.getAvatar())) {
            CommonUtils.showMyImage(getActivity(), respone.getAvatar(), avatar);
        }
        nickname.setText(respone.getNickname());
        userId.setText("ID: " + respone.getUid());
        // Only VIP level 1 shows the tag.
        vipTag.setVisibility(respone.getVip() == 1 ? View.VISIBLE : View.GONE);
        gold.setText("金币 " + respone.getGold());
        diamond.setText("钻石 " + respone.getDiamond());
        follows.setText("关注 " + respone.getFollow_num());
        fans.setText("粉丝 " + respone.getFans_num());
        // Written back so that screens reading Config.vip and Config.gold, such as the visitor tap
        // above, see the values just fetched.
        Config.vip = respone.getVip();
        Config.gold = respone.getGold();
    }

    /** Status 1: verified as a real person. */
    @Override
    public void CheckrealManSuccess(FireWorkCheckrealmanRespon respone) {
        // Any status other than 1 shows the not-verified text.
        realman.setText(respone.getStatus() == 1 ? "真人认证（已认证）" : "真人认证（未认证）");
    }

    @Override
    public void signSuccess(FireWorkSigninRespone respone) {
        signText.setText("已连续签到 " + respone.getDays() + " 天");
        // Status 1 means today's sign-in is done, so the button is disabled and relabelled.
        boolean signed = respone.getStatus() == 1;
        signBtn.setEnabled(!signed);
        signBtn.setText(signed ? "已签到" : "签到");
    }

    @Override
    public void signSigninSuccess(String reason) {
        // Shows the server's text when present and a default otherwise.
        Toast.makeText(getActivity(), TextUtils.isEmpty(reason) ? "签到成功" : reason, Toast.LENGTH_SHORT).show();
        // Reloads both so the button turns to 已签到 and the displayed balances match the server.
        mPresenter.signShow(uidParams());
        mPresenter.Userdetails(uidParams());
    }

    @Override
    public void Fail(String reason) {
        // Every request's failure only shows the reason; the views keep their previous values.
        Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initView.
        EventBus.getDefault().unregister(this);
    }
}
