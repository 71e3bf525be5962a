// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the chat's message list, built in code.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per message: the sender's initial (tap: onUserIconClick) and a bubble (long press:
 * onMessageLongClick). Text messages show their text; custom messages are drawn by the
 * IOnCustomMessageDrawListener, or show their description without one. Positions handed to
 * listeners count a header row first, as the kit's list does, so message i is position i + 1.
 */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Shows these messages, scrolled to the newest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** A menu at view: delete the message, or forward it. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(0, 0, 0, "删除");
        menu.getMenu().add(0, 1, 1, "转发");
        menu.setOnMenuItemClickListener(item -> {
            V2TIMMessage message = messageInfo.getTimMessage();
            if (item.getItemId() == 0) {
                V2TIMManager.getInstance().getConversation(message.getUserID()).removeMessage(message);
            } else {
                onForward(messageInfo);
            }
            return true;
        });
        menu.show();
    }

    /** Called when "forward" is picked; the chat layout takes it over. */
    protected void onForward(MessageInfo messageInfo) {
    }

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageNewClickTask(View view, int position, MessageInfo messageInfo);

        void onMessageNewClickGold(View view, int position, MessageInfo messageInfo);

        void onMessageNewClickVip(View view, int position, MessageInfo messageInfo);

        void onMessageNewClickVideoOff(View view, int position, MessageInfo messageInfo);

        void onMessageNewClickQuestion(View view, int position, int id);
    }

    private static class Bubble extends FrameLayout implements ICustomMessageViewGroup {
        Bubble(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private static class Holder extends ViewHolder {
        final TextView icon;
        final Bubble bubble;

        Holder(LinearLayout row, TextView icon, Bubble bubble) {
            super(row);
            this.icon = icon;
            this.bubble = bubble;
        }
    }

    private class MessageAdapter extends Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
            TextView icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setBackgroundColor(Color.GRAY);
            icon.setLayoutParams(new LinearLayout.LayoutParams(36 * dp, 36 * dp));
            Bubble bubble = new Bubble(context);
            bubble.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins(6 * dp, 0, 6 * dp, 0);
            bubble.setLayoutParams(bubbleParams);
            return new Holder(row, icon, bubble);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int index) {
            MessageInfo info = messages.get(index);
            int position = index + 1;
            String sender = info.getFromUser();
            boolean self = sender.equals(V2TIMManager.getInstance().getLoginUser());
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            row.setGravity(self ? Gravity.END : Gravity.START);
            row.addView(self ? holder.bubble : holder.icon);
            row.addView(self ? holder.icon : holder.bubble);
            holder.icon.setText(sender.substring(0, Math.min(1, sender.length())));
            holder.bubble.setBackgroundColor(self ? 0xFFB2E281 : 0xFFEEEEEE);
            holder.bubble.removeAllViews();
            if (info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                    && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(holder.bubble, info, position, onItemLongClickListener);
            } else {
                // Every message that is not custom, images and voice included, shows only its
                // getExtra text here. The kit draws a separate view for each element type.
                TextView text = new TextView(row.getContext());
                text.setText(info.getExtra());
                text.setTextColor(Color.BLACK);
                holder.bubble.addMessageContentView(text);
            }
            holder.icon.setOnClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onUserIconClick(v, position, info);
                }
            });
            holder.bubble.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
