// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the chat input bar, built in code.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * A row of action buttons (voice, quick reply, luck, gift, video, photo, more), a text field with
 * a send button, and the "more" panel holding the added actions (toggled by the more button).
 * The buttons carry the app's ids ll_voice ... ll_more, looked up by name, so a click handler can
 * tell them apart. Send posts the text through the parent ChatLayout. Typing @ in a group chat
 * asks the start-activity listener for a member picker.
 */
public class InputLayout extends LinearLayout {
    private final LinearLayout llVoice;
    private final LinearLayout llChat;
    private final LinearLayout llLuck;
    private final LinearLayout llGift;
    private final LinearLayout llVideo;
    private final LinearLayout llPhoto;
    private final LinearLayout llMore;
    private final LinearLayout morePanel;
    private final EditText input;
    private ChatInfo chatInfo;
    private OnSendBtnClickListener sendBtnClickListener;
    private OnStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout textRow = new LinearLayout(context);
        textRow.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && startActivityListener != null && chatInfo != null
                        && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        textRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        textRow.addView(send);
        addView(textRow);
        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setPadding(0, 4 * dp, 0, 4 * dp);
        llVoice = action(actionRow, "ll_voice", "语音");
        llChat = action(actionRow, "ll_chat", "快捷回复");
        llLuck = action(actionRow, "ll_luck", "缘分");
        llGift = action(actionRow, "ll_gift", "礼物");
        llVideo = action(actionRow, "ll_video", "视频");
        llPhoto = action(actionRow, "ll_photo", "图片");
        llMore = action(actionRow, "ll_more", "更多");
        addView(actionRow);
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(morePanel);
        llMore.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    private LinearLayout action(LinearLayout row, String idName, String label) {
        LinearLayout button = new LinearLayout(getContext());
        button.setGravity(Gravity.CENTER);
        button.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        TextView text = new TextView(getContext());
        text.setText(label);
        button.addView(text);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ((ChatLayout) getParent()).sendMessage(MessageInfoUtil.buildTextMessage(text), false);
        input.setText("");
        if (sendBtnClickListener != null) {
            sendBtnClickListener.onSendClick();
        }
    }

    /** Loads the conversation's draft into the text field. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        String draft = V2TIMManager.getInstance().getConversation(chatInfo.getId()).getDraftText();
        input.setText(draft == null ? "" : draft);
    }

    /** Keeps the unsent text as the conversation's draft (none when empty). */
    public void setDraft() {
        if (chatInfo == null) {
            return;
        }
        String text = input.getText().toString();
        V2TIMManager.getInstance().getConversation(chatInfo.getId()).setDraftText(text.isEmpty() ? null : text);
    }

    /** Adds an entry to the "more" panel; a tap runs its listener. */
    public void addAction(InputMoreActionUnit action) {
        TextView view = new TextView(getContext());
        int dp = (int) getResources().getDisplayMetrics().density;
        view.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        view.setText(action.getTitleId());
        view.setOnClickListener(v -> {
            if (action.getOnClickListener() != null) {
                action.getOnClickListener().onClick();
            }
        });
        morePanel.addView(view);
    }

    /** Completes the @ typed in a group chat with the picked member's name. */
    public void updateInputText(String name, String id) {
        // id is ignored in this stub, so the sent text carries no @ list. The kit keeps the ids of
        // the picked members and sends them with the message.
        input.append(name + " ");
    }

    /** Opens the system image picker (the picked image is not sent back into the chat). */
    public void startSendPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        getContext().startActivity(Intent.createChooser(intent, null));
    }

    public void setSendBtnClickListener(OnSendBtnClickListener listener) {
        sendBtnClickListener = listener;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        startActivityListener = listener;
    }

    public LinearLayout getLlVoice() {
        return llVoice;
    }

    public LinearLayout getLlChat() {
        return llChat;
    }

    public LinearLayout getLlLuck() {
        return llLuck;
    }

    public LinearLayout getLlGift() {
        return llGift;
    }

    public LinearLayout getLlVideo() {
        return llVideo;
    }

    public LinearLayout getLlPhoto() {
        return llPhoto;
    }

    public LinearLayout getLlMore() {
        return llMore;
    }

    public interface OnSendBtnClickListener {
        void onSendClick();
    }

    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }
}
