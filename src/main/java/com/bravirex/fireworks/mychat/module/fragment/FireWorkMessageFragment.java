/*
 * Builds the messages screen and runs its background work on one main-looper Handler. That Handler
 * repeats the new-message poll every 30 seconds and ticks the greeting countdown once a second.
 * Two presenters report to this fragment: FireWorkMessagePresenter handles the white-list
 * acknowledgement, and FireWorkShouyePresenter handles polling and greeting. The lower area is a
 * child FragmentManager container whose pages are tagged with their class name and are shown or
 * hidden, never recreated. The EventBus registration from initView and the Handler's callbacks
 * both end in onDestroyView.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorSendvideoReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkClickGreetingTimeResone;
import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMessagePresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkShouyePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageView;
import com.bravirex.fireworks.mychat.module.view.FireWorkShouyeView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages tab: entries to visitors, follows, call records, online notices (anchors), the
 * official messages, close friends and system messages above the conversation list, which the
 * title's 访客 switches to the visitor list and 消息 back. An anchor put on the white list sees a
 * notice until she acknowledges it. As the main screen's shouyeFragment, while it lives it polls
 * for new messages, handing a notice to the main screen's pop-up (SYSTEMMESSAGES_MSG) and new
 * people to greet to its greet list (UPDATE_GREET); an anchor gets the one-click greeting, which
 * then waits the time the server gives.
 */
public class FireWorkMessageFragment extends BaseFragment<FireWorkMessagePresenter> implements FireWorkMessageView,
        FireWorkShouyeView {
    /**
     * Delay between two new-message requests: 30 seconds.
     */
    private static final long POLL_MILLIS = 30_000;
    private View whiteLayout;
    private FireWorkShouyePresenter shouyePresenter;
    private TextView greetBtn;
    /**
     * Seconds left before the greeting button works again. It is set from the server's time and
     * counted down by countdown.
     */
    private int greetWait;
    /**
     * Tied to the main looper so both runnables can touch views. onDestroyView removes everything
     * posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after sending each request, without waiting for the reply. It runs every
     * 30 s from initData until the handler is cleared.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            shouyePresenter.getNewMessage(uidParams());
            handler.postDelayed(this, POLL_MILLIS);
        }
    };
    /**
     * Performs one tick only; showGreetWait reposts it while time is left. For example, a server
     * time of 3 shows "3秒…", then after one second 2, then 1, and at 0 the button is enabled and
     * nothing is reposted.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            greetWait--;
            showGreetWait();
        }
    };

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
        // Registered here so IS_WHITE_MSG events can refresh the white-list notice. The
        // registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        entry(R.id.msg_visitor, FireWorkVisitorlistActivity.class);
        entry(R.id.msg_follow, FireWorkMessageFollowActivity.class);
        entry(R.id.msg_call_record, FireWorkCallRecordActivity.class);
        entry(R.id.msg_online_notify, FireWorkOnlineNotifyActivity.class);
        entry(R.id.msg_official, FireWorkVipMessageActivity.class);
        entry(R.id.msg_miyou, FireWorkMiYouActivity.class);
        entry(R.id.msg_system, FireWorkXitongmessageActivity.class);
        // The online-notice entry is shown only when Config.sex is "1", the same test that gates
        // the greeting button.
        mContentView.findViewById(R.id.msg_online_notify).setVisibility(Config.sex.equals("1") ? View.VISIBLE : View.GONE);
        whiteLayout = mContentView.findViewById(R.id.msg_white_layout);
        mContentView.findViewById(R.id.msg_white_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                // On success, updateWhiteStatusSuccess clears the local flag and hides the notice.
                mPresenter.updateWhiteStatus(getCommonParams(map));
            }
        });
        // Initial state comes from Config.IS_WHITE; later changes arrive through IS_WHITE_MSG.
        showWhiteNotice();
        // A second presenter whose callbacks (Success, SuccessTime, SuccessClick,
        // SuccessAnchorSend) land in this fragment as its FireWorkShouyeView. It is detached in
        // onDestroyView.
        shouyePresenter = new FireWorkShouyePresenter(this);
        greetBtn = mContentView.findViewById(R.id.msg_greet_btn);
        greetBtn.setVisibility(Config.sex.equals("1") ? View.VISIBLE : View.GONE);
        greetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chain ClickGreeting → SuccessClick → getAnchorSend →
                // SuccessAnchorSend → getClickGreetingTime → SuccessTime. The chain ends by
                // restarting the countdown.
                shouyePresenter.ClickGreeting(uidParams());
            }
        });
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
        // Hides every child of another class, so only the requested page stays visible.
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() != page) transaction.hide(f);
        }
        // The tag is the class's full name, the same tag initData uses. So the conversation page
        // added there is found here and not added a second time.
        Fragment shown = fm.findFragmentByTag(page.getName());
        if (shown == null) {
            // Created once through its no-argument constructor, then kept and only hidden or shown
            // afterwards.
            transaction.add(R.id.msg_conversation, Fragment.instantiate(getActivity(), page.getName()), page.getName());
        } else {
            transaction.show(shown);
        }
        transaction.commit();
        // The selected title is drawn dark (0xFF333333) and the other grey (0xFF999999).
        boolean chat = page == FireWorkHomeFragment.class;
        ((TextView) mContentView.findViewById(R.id.msg_tab_chat)).setTextColor(chat ? 0xFF333333 : 0xFF999999);
        ((TextView) mContentView.findViewById(R.id.msg_tab_visitor)).setTextColor(chat ? 0xFF999999 : 0xFF333333);
    }

    @Override
    public void initData() {
        // post rather than postDelayed, so the first new-message request goes out at once.
        handler.post(poll);
        if (Config.sex.equals("1")) {
            // Only for sex "1". SuccessTime then sets greetWait and starts the countdown.
            shouyePresenter.getClickGreetingTime(uidParams());
        }
        // Registered before the conversation page is added so its view creation is caught. With
        // false, only direct children are watched. Any child whose view has no
        // conversation_layout, such as a page without it, is left alone.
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
        // Nothing is added when the container already holds a fragment, for example one the child
        // manager restored, so no second conversation page appears.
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
                // Config.vip is read at click time, so the value Config holds at that moment is
                // passed.
                intent.putExtra("vip", Config.vip);
                startActivity(intent);
            }
        });
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return getCommonParams(map);
    }

    private void showGreetWait() {
        // Enabled only at zero or below, so a server time of 0 or less enables the button at once.
        greetBtn.setEnabled(greetWait <= 0);
        greetBtn.setText(greetWait <= 0 ? "一键打招呼" : greetWait + "秒后可再次打招呼");
        if (greetWait > 0) {
            handler.postDelayed(countdown, 1000);
        }
    }

    @Override
    public void Success(FireWorkV2NewMessageBean bean) {
        // A remind payload is passed on as SYSTEMMESSAGES_MSG, carrying remindBean, to whoever
        // subscribes.
        if (bean.getRemind() != null) {
            Event event = new Event(EventKey.SYSTEMMESSAGES_MSG);
            event.remindBean = bean.getRemind();
            EventBus.getDefault().post(event);
        }
        // Only greet == 1 triggers UPDATE_GREET. The event carries no data.
        if (bean.getGreet() == 1) {
            EventBus.getDefault().post(new Event(EventKey.UPDATE_GREET));
        }
    }

    @Override
    public void SuccessTime(FireWorkClickGreetingTimeResone time) {
        // Drops any pending tick before setting the new time; otherwise two chains would each
        // subtract a second every second.
        handler.removeCallbacks(countdown);
        greetWait = time.getTime();
        showGreetWait();
    }

    /** The greeting went out; her video follows it to the same men. */
    @Override
    public void SuccessClick(String msg) {
        shouyePresenter.getAnchorSend(uidParams());
    }

    @Override
    public void SuccessAnchorSend(FireWorkAnchorSendvideoReson r) {
        // The message mentions the video only when getNum() is positive. The greeting time is
        // fetched again either way.
        Toast.makeText(getActivity(), r.getNum() > 0 ? "招呼和视频已发送" : "招呼已发送", Toast.LENGTH_SHORT).show();
        shouyePresenter.getClickGreetingTime(uidParams());
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone list) {

    }

    @Override
    public void Fail(String msg) {
        // Failures from both presenters end in the same toast.
        fail(msg);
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
        // Cleared locally after the server accepted the acknowledgement, so the notice hides
        // without waiting for an event.
        Config.IS_WHITE = "0";
        showWhiteNotice();
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Stops the poll and the countdown before detaching, so no request or view update follows
        // the view's end.
        handler.removeCallbacksAndMessages(null);
        shouyePresenter.detachView();
        super.onDestroyView();
        // Unregistered after super.onDestroyView, so until then IS_WHITE_MSG still reaches
        // showWhiteNotice.
        EventBus.getDefault().unregister(this);
    }
}
