package com.bravirex.fireworks.mychat.function.tim.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVipMessageActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.google.gson.JsonArray;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Chatting with another user: what arrives, what is sent, and the chat's own tools. */
public class ChatActivityTest extends ImAppTest {

    private static void send(Activity chat, String text) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        EditText input = (EditText) text(layout.getInputLayout(), "");
        input.setText(text);
        text(layout.getInputLayout(), "发送").performClick();
    }

    @Test
    public void aReplyArrivesAndIsAnswered() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000001");
        click(main, R.id.Rad_home);
        as(anchor, "im/send", "to", "10001", "text", "在吗");
        TextView badge = main.findViewById(R.id.msg_total_unread);
        waitFor("the unread reply", () -> "2".contentEquals(badge.getText()));
        layout();
        clickRow(main.findViewById(R.id.conversation_layout), "在吗");

        Activity chat = Robolectric.buildActivity(ChatActivity.class, waitForStarted(ChatActivity.class)).setup().get();
        layout();
        assertNotNull(text(chat.findViewById(R.id.chat_layout), "在吗"));
        waitFor("the reply read", () -> "1".contentEquals(badge.getText()));
        send(chat, "在的");
        waitFor("the answer sent", () -> {
            layout();
            return text(chat.findViewById(R.id.chat_layout), "在的") != null;
        });
        JsonArray inbox = as(anchor, "im/pull").getAsJsonArray();
        assertEquals("在的", inbox.get(inbox.size() - 1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void theOfficialListOpensTheServiceQuestionsAndOneIsConfirmed() throws Exception {
        Config.chatMsgQuestion = null;
        FireWorkMainActivity main = launchAs("13800000001");
        openChat(main, smsLogin("13900000001"), "你好").finish();
        click(main, R.id.msg_official);
        Activity official = Robolectric.buildActivity(FireWorkVipMessageActivity.class,
                waitForStarted(FireWorkVipMessageActivity.class)).setup().get();
        layout();
        assertNull(text(official.findViewById(R.id.conversation_layout), "你好"));
        clickRow(official.findViewById(R.id.conversation_layout), "官方客服");

        Activity chat = Robolectric.buildActivity(ChatActivity.class, waitForStarted(ChatActivity.class)).setup().get();
        waitFor("the questions", () -> {
            layout();
            return text(chat.findViewById(R.id.chat_layout), "如何充值钻石？") != null;
        });
        clickRow(chat.findViewById(R.id.chat_layout), "如何充值钻石？");
        waitFor("the confirmation", () -> {
            layout();
            return text(chat.findViewById(R.id.chat_layout), "已收到您的问题：如何充值钻石？客服稍后为您解答。") != null;
        });
    }
}
