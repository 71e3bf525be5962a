package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.function.tim.helper.ConversationLayoutHelper;
import com.bravirex.fireworks.mychat.module.activity.FireWorkCallRecordActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMessageFollowActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMiYouActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkOnlineNotifyActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVipMessageActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVisitorlistActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkXitongmessageActivity;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMessagePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages tab: entries to visitors, follows, call records, online notices (anchors), the
 * official messages, close friends and system messages above the conversation list, which the
 * title's 访客 switches to the visitor list and 消息 back. An anchor put on the white list sees a
 * notice until she acknowledges it.
 */
public class FireWorkMessageFragment extends BaseFragment<FireWorkMessagePresenter> implements FireWorkMessageView {
    private View whiteLayout;

    public static FireWorkMessageFragment newInstance() {
        return new FireWorkMessageFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkMessagePresenter(this);
        EventBus.getDefault().register(this);
        entry(R.id.msg_visitor, FireWorkVisitorlistActivity.class);
        entry(R.id.msg_follow, FireWorkMessageFollowActivity.class);
        entry(R.id.msg_call_record, FireWorkCallRecordActivity.class);
        entry(R.id.msg_online_notify, FireWorkOnlineNotifyActivity.class);
        entry(R.id.msg_official, FireWorkVipMessageActivity.class);
        entry(R.id.msg_miyou, FireWorkMiYouActivity.class);
        entry(R.id.msg_system, FireWorkXitongmessageActivity.class);
        mContentView.findViewById(R.id.msg_online_notify).setVisibility(Config.sex.equals("1") ? View.VISIBLE : View.GONE);
        whiteLayout = mContentView.findViewById(R.id.msg_white_layout);
        mContentView.findViewById(R.id.msg_white_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                mPresenter.updateWhiteStatus(getCommonParams(map));
            }
        });
        showWhiteNotice();
        mContentView.findViewById(R.id.msg_tab_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(FireWorkHomeFragment.class);
            }
        });
        mContentView.findViewById(R.id.msg_tab_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(FireWorkVisitorlistFragment.class);
            }
        });
    }

    /** Shows the page of the class in the lower part, hiding the other; each is made once. */
    private void showPage(Class<? extends Fragment> page) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() != page) transaction.hide(f);
        }
        Fragment shown = fm.findFragmentByTag(page.getName());
        if (shown == null) {
            transaction.add(R.id.msg_conversation, Fragment.instantiate(getActivity(), page.getName()), page.getName());
        } else {
            transaction.show(shown);
        }
        transaction.commit();
        boolean chat = page == FireWorkHomeFragment.class;
        ((TextView) mContentView.findViewById(R.id.msg_tab_chat)).setTextColor(chat ? 0xFF333333 : 0xFF999999);
        ((TextView) mContentView.findViewById(R.id.msg_tab_visitor)).setTextColor(chat ? 0xFF999999 : 0xFF333333);
    }

    @Override
    public void initData() {
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                ConversationLayout layout = v.findViewById(R.id.conversation_layout);
                if (layout != null) {
                    ConversationLayoutHelper.customizeConversation(layout);
                }
            }
        }, false);
        if (getChildFragmentManager().findFragmentById(R.id.msg_conversation) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.msg_conversation, new FireWorkHomeFragment(),
                    FireWorkHomeFragment.class.getName()).commit();
        }
    }

    /** Starts the screen, telling it whether the user is a VIP as the screens read it. */
    private void entry(int id, final Class<?> screen) {
        mContentView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), screen);
                intent.putExtra("vip", Config.vip);
                startActivity(intent);
            }
        });
    }

    private void showWhiteNotice() {
        whiteLayout.setVisibility("1".equals(Config.IS_WHITE) ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.IS_WHITE_MSG) {
            showWhiteNotice();
        }
    }

    @Override
    public void updateWhiteStatusSuccess(String msg) {
        Config.IS_WHITE = "0";
        showWhiteNotice();
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
