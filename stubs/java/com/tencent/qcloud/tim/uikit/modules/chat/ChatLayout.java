// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the one-to-one chat screen's layout, built in code.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.SpanUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * From top to bottom: title bar, @ banner, status row (online, city, class), three app rows
 * (first-recharge gift, invitation, chat notice), the unread-conversations strip, the message
 * list and the input bar. setChatInfo shows that conversation from the store and follows its
 * changes until exitChat.
 */
public class ChatLayout extends AbsChatLayout {
    /** Container of the unread-conversations strip; hidden until the app fills it. */
    public ViewGroup unreadUserView;
    public SpanUtil.SpanBuilder.ClickSpanCallback clickSpanCallback;

    private final TitleBarLayout titleBar;
    private final TextView atInfoLayout;
    private final LinearLayout llOnline;
    private final LinearLayout llCity;
    private final LinearLayout llClass;
    private final LinearLayout llGiftFirstRecharge;
    private final LinearLayout llInvitate;
    private final LinearLayout llChatMsg;
    private final TextView tvOnline;
    private final TextView tvCity;
    private final TextView tvClass;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final Runnable storeListener = this::loadMessages;
    private ChatInfo chatInfo;
    private ChatManagerKit chatManager;
    private onForwardSelectActivityListener forwardListener;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        atInfoLayout = new TextView(context);
        atInfoLayout.setVisibility(GONE);
        addView(atInfoLayout);
        LinearLayout statusRow = new LinearLayout(context);
        tvOnline = new TextView(context);
        llOnline = row(statusRow, tvOnline);
        tvCity = new TextView(context);
        llCity = row(statusRow, tvCity);
        tvClass = new TextView(context);
        llClass = row(statusRow, tvClass);
        addView(statusRow);
        llGiftFirstRecharge = row(this, null);
        llInvitate = row(this, null);
        llChatMsg = row(this, null);
        unreadUserView = new FrameLayout(context);
        unreadUserView.setVisibility(GONE);
        addView(unreadUserView);
        messageLayout = new MessageLayout(context) {
            @Override
            protected void onForward(MessageInfo messageInfo) {
                if (forwardListener != null) {
                    forwardListener.onStartForwardSelectActivity(0, Collections.singletonList(messageInfo));
                }
            }
        };
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout);
    }

    private LinearLayout row(LinearLayout parent, TextView text) {
        LinearLayout row = new LinearLayout(getContext());
        int dp = (int) getResources().getDisplayMetrics().density;
        row.setPadding(8 * dp, 2 * dp, 8 * dp, 2 * dp);
        if (text != null) {
            row.addView(text);
        }
        parent.addView(row);
        return row;
    }

    /** The title bar's back arrow finishes the hosting activity unless the app sets its own. */
    public void initDefault() {
        // Only the back arrow is set up here, and it finishes the activity. The kit's initDefault
        // also connects the message list and the input bar to the chat.
        titleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /** Shows the conversation with chatInfo's id and follows the store from now on. */
    public void setChatInfo(String selfId, ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMConversation conversation = V2TIMManager.getInstance().getConversation(chatInfo.getId());
        String name = chatInfo.getChatName();
        if (name != null && !name.isEmpty() && conversation.getShowName().equals(chatInfo.getId())) {
            conversation.setShowName(name);
        }
        titleBar.getMiddleTitle().setText(conversation.getShowName());
        chatManager = new ChatManagerKit(chatInfo.getId());
        inputLayout.setChatInfo(chatInfo);
        V2TIMManager.getInstance().removeListener(storeListener);
        V2TIMManager.getInstance().addListener(storeListener);
        loadMessages();
    }

    private void loadMessages() {
        List<MessageInfo> infos = new ArrayList<>();
        for (V2TIMMessage message : V2TIMManager.getInstance().getConversation(chatInfo.getId()).getMessages()) {
            infos.add(new MessageInfo(message));
        }
        messageLayout.setMessages(infos);
    }

    /** Sends the message to this chat's peer; it shows once the store has it. */
    public void sendMessage(MessageInfo info, boolean retry) {
        // retry is ignored in this stub, so a retry sends the message again as a new one. The
        // kit's retry resends a failed message in its existing place.
        String peerId = chatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), peerId, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        TUIKit.chatedUser(message.getSender(), getContext(), peerId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /** Stops following the store; the conversation no longer counts as on screen. */
    public void exitChat() {
        // In the kit, exitChat also stops voice playback. Here it does not, so callers must call
        // AudioPlayer.getInstance().stopPlay() themselves.
        V2TIMManager.getInstance().removeListener(storeListener);
        if (chatManager != null) {
            chatManager.setChatFragmentShow(false);
        }
    }

    public void setForwardSelectActivityListener(onForwardSelectActivityListener listener) {
        forwardListener = listener;
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public TextView getAtInfoLayout() {
        return atInfoLayout;
    }

    public LinearLayout getLlOnline() {
        return llOnline;
    }

    public TextView getTvOnline() {
        return tvOnline;
    }

    public LinearLayout getLlCity() {
        return llCity;
    }

    public TextView getTvCity() {
        return tvCity;
    }

    public LinearLayout getLlClass() {
        return llClass;
    }

    public TextView getTvClass() {
        return tvClass;
    }

    public LinearLayout getLlGiftFirstRecharge() {
        return llGiftFirstRecharge;
    }

    public LinearLayout getLlInvitate() {
        return llInvitate;
    }

    public LinearLayout getLlChatMsg() {
        return llChatMsg;
    }
}
