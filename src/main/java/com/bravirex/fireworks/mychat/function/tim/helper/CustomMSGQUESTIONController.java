/*
 * Draws a question-list message: a title plus a tappable, numbered list of questions. The content
 * comes from the shared static Config.chatMsgQuestion, not from the message payload.
 * ChatActivity.instance serves as the context for inflation and for the layout manager. Tapping a
 * question forwards it to the message layout's long-click listener through
 * onMessageNewClickQuestion.
 */
package com.bravirex.fireworks.mychat.function.tim.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatMsgQuestion;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMSGQUESTIONController {

    private static final String TAG = CustomMSGQUESTIONController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        View view = null;
        // If there is no live chat activity, or no questions have been loaded, the method returns
        // early and adds no view to the row.
        if (ChatActivity.instance == null) {
            return;
        }
        if (Config.chatMsgQuestion == null) {
            return;
        }
        // data is only checked for null; none of its fields are read.
        if (data != null) {
            view = LayoutInflater.from(ChatActivity.instance).inflate(R.layout.chat_question_layout, null, false);
            parent.addMessageContentView(view);
            TextView TextView_title = (TextView) view.findViewById(R.id.chat_question_title);
            RecyclerView RecyclerView_list = (RecyclerView) view.findViewById(R.id.chat_question_re);
            // Prefixing "" turns the title into text, so a null title would appear as "null".
            TextView_title.setText("" + Config.chatMsgQuestion.getTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(ChatActivity.instance);
            // Stacking from the end anchors the items to the bottom of the list when they do not
            // fill it.
            layoutManager.setStackFromEnd(true);
            RecyclerView_list.setLayoutManager(layoutManager);
            BaseQuickAdapter<FireWorkChatMsgQuestion.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<FireWorkChatMsgQuestion.ListBean, BaseViewHolder>(R.layout.chat_question_list_item) {
                @Override
                protected void convert(BaseViewHolder helper, FireWorkChatMsgQuestion.ListBean item) {
                    TextView TextView_num = (TextView) helper.itemView.findViewById(R.id.question_list_num);
                    TextView TextView_question = (TextView) helper.itemView.findViewById(R.id.question_list_question);
                    // Numbering is one-based: adapter position 0 shows "1." and position 2 shows
                    // "3.".
                    TextView_num.setText(helper.getPosition() + 1 + ".");
                    TextView_question.setText("" + item.getQuestion());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position passed is the chat message's row, not the question's
                            // place in this list; the question itself is identified by
                            // item.getId().
                            onItemLongClickListener.onMessageNewClickQuestion(v, position, item.getId());
                        }
                    });
                }
            };
            RecyclerView_list.setAdapter(adapter);
            adapter.setNewData(Config.chatMsgQuestion.getList());
        }
    }
}
