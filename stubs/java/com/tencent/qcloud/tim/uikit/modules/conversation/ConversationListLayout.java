// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the conversation list, built in code from the store.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of avatar, name, last message (or draft), time and unread count, refreshed on every change
 * of the store while attached. A tap opens the app's chat screen (ChatActivity, by class name)
 * with a one-to-one ChatInfo as extra "chatInfo".
 */
public class ConversationListLayout extends RecyclerView {
    private static final String CHAT_ACTIVITY = "com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity";

    private ConversationProvider provider = new ConversationProvider();
    private final Runnable storeListener = this::refresh;
    private List<ConversationInfo> data = new ArrayList<>();
    private int topTextSize = 16;
    private int bottomTextSize = 13;
    private int dateTextSize = 11;
    private int avatarRadius;
    private boolean unreadDotDisabled;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getInstance().addListener(storeListener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getInstance().removeListener(storeListener);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        data = provider.getDataSource();
        getAdapter().notifyDataSetChanged();
    }

    /** The rows come from this provider from now on. */
    public void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        refresh();
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        refresh();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        refresh();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        refresh();
    }

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        refresh();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** A long press on a row, with the row's view, position and conversation. */
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private void openChat(V2TIMConversation conversation) {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setGroupType("");
        info.setId(conversation.getUserID());
        info.setChatName(conversation.getShowName());
        getContext().startActivity(new Intent().setClassName(getContext(), CHAT_ACTIVITY).putExtra("chatInfo", info));
    }

    private static class Holder extends ViewHolder {
        final ConversationIconView icon;
        final TextView title;
        final TextView last;
        final TextView date;
        final TextView unread;

        Holder(LinearLayout row, ConversationIconView icon, TextView title, TextView last, TextView date, TextView unread) {
            super(row);
            this.icon = icon;
            this.title = title;
            this.last = last;
            this.date = date;
            this.unread = unread;
        }
    }

    private class ConversationAdapter extends Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            ConversationIconView icon = new ConversationIconView(context);
            row.addView(icon, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(10 * dp, 0, 10 * dp, 0);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            middle.addView(title);
            TextView last = new TextView(context);
            last.setSingleLine(true);
            middle.addView(last);
            row.addView(middle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView date = new TextView(context);
            right.addView(date);
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(5 * dp, 0, 5 * dp, 0);
            right.addView(unread);
            row.addView(right);
            return new Holder(row, icon, title, last, date, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            V2TIMConversation conversation = data.get(position).getConversation();
            V2TIMMessage lastMessage = conversation.getLastMessage();
            holder.icon.setRadius(avatarRadius);
            holder.title.setTextSize(topTextSize);
            holder.title.setText(conversation.getShowName());
            holder.last.setTextSize(bottomTextSize);
            if (conversation.getDraftText() != null) {
                holder.last.setText("[草稿]" + conversation.getDraftText());
            } else {
                holder.last.setText(lastMessage == null ? "" : new MessageInfo(lastMessage).getExtra());
            }
            holder.date.setTextSize(dateTextSize);
            // This stub always formats the time as HH:mm, even for older messages, while TUIKit
            // shows a day or date for messages that are not from today.
            holder.date.setText(lastMessage == null ? ""
                    : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastMessage.getTimestamp() * 1000)));
            int count = conversation.getUnreadCount();
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.unread.setVisibility(count > 0 && !unreadDotDisabled ? VISIBLE : GONE);
            // In this stub the row starts the chat screen itself; in TUIKit a tap only reaches the
            // listener the app sets with setOnItemClickListener.
            holder.itemView.setOnClickListener(v -> openChat(conversation));
            holder.itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.OnItemLongClick(v, position, data.get(position));
                }
                return longClickListener != null;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
