/*
 * Each test signs other seeded users in over the API, launches the app as one user, and drives the
 * chat screen. The other side acts through im/send and reads what it got through im/pull, so
 * outcomes are checked both on screen and on the server.
 */
package com.bravirex.fireworks.mychat.function.tim.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkReportActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVipMessageActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.forward.ForwardSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Chatting with another user: what arrives, what is sent, and the chat's own tools. */
public class ChatActivityTest extends ImAppTest {

    /**
     * The text box is reached as the first child of the input layout's first child. A change in
     * that layout's structure breaks this chain of casts.
     */
    private static void type(Activity chat, String text) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        ((EditText) ((ViewGroup) layout.getInputLayout().getChildAt(0)).getChildAt(0)).setText(text);
    }

    private static void send(Activity chat, String text) {
        type(chat, text);
        // The send button is found by the text it shows, not by its id.
        text(((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout(), "发送").performClick();
    }

    /** The texts the user received since last asked, oldest first. */
    private String received(FireWorkLoginRespone user) throws Exception {
        // A message without text, such as a custom element, adds "[custom]". Texts are joined with
        // no separator, so the messages "a" and "b" read "ab".
        StringBuilder texts = new StringBuilder();
        for (com.google.gson.JsonElement m : as(user, "im/pull").getAsJsonArray()) {
            texts.append(m.getAsJsonObject().has("text") ? m.getAsJsonObject().get("text").getAsString() : "[custom]");
        }
        return texts.toString();
    }

    private static boolean shows(Activity screen, int id, String text) {
        // Runs a layout first, so a message that just arrived has been laid out and is shown.
        layout();
        return text(screen.findViewById(id), text) != null;
    }

    @Test
    public void aReplyArrivesUnreadAndIsAnsweredAndADraftIsKept() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000001");
        TextView badge = main.findViewById(R.id.msg_total_unread);
        click(main, R.id.Rad_home);
        as(anchor, "im/send", "to", "10001", "text", "在吗");
        // The badge goes from 1 (the official account's list) to 2 with the unread message. It
        // drops back to 1 once opening the chat marks the message read.
        waitFor("the unread reply", () -> "2".contentEquals(badge.getText()) && shows(main, R.id.conversation_layout, "在吗"));
        clickRow(main.findViewById(R.id.conversation_layout), "在吗");
        Activity chat = open(ChatActivity.class);
        assertTrue(shows(chat, R.id.chat_layout, "在吗"));
        waitFor("the reply read", () -> "1".contentEquals(badge.getText()));

        // A whitespace-only message goes first. The later check that the other side received
        // exactly 在的 proves it was not sent.
        send(chat, "   ");
        send(chat, "在的");
        waitFor("the answer sent", () -> shows(chat, R.id.chat_layout, "在的"));
        assertEquals("在的", received(anchor));

        // The text is typed but not sent and the chat is paused. The conversation list must then
        // show it with the [草稿] prefix.
        type(chat, "晚点聊");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        waitFor("the draft", () -> shows(main, R.id.conversation_layout, "[草稿]晚点聊"));

        View row = text(main.findViewById(R.id.conversation_layout), "[草稿]晚点聊");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // A long press on the row opens a popup window. Its list item showing 删除聊天 is then clicked
        // by its position.
        row.performLongClick();
        ListView menu = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        // The layout builds the menu's rows, so getPositionForView can find the item.
        layout();
        menu.performItemClick(null, menu.getPositionForView(text(menu, "删除聊天")), 0);
        waitFor("the conversation deleted", () -> !shows(main, R.id.conversation_layout, "[草稿]晚点聊"));
    }

    @Test
    public void aMessageElsewherePopsUpAndItsReplyButtonOpensTheChat() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000001");
        // Leaving the tab with the conversation list makes an incoming message appear as a pop-up
        // in the window instead of as a row.
        click(main, R.id.Rad_home);
        click(main, R.id.Rad_friends);
        as(anchor, "im/send", "to", "10001", "text", "在吗");
        waitFor("the pop-up", () -> text(main.getWindow().getDecorView(), "在吗") != null);
        // The pop-up must also show the text 小鹿.
        assertNotNull(text(main.getWindow().getDecorView(), "小鹿"));
        main.getWindow().getDecorView().findViewById(R.id.reply_btn).performClick();
        waitForStarted(ChatActivity.class);
    }

    @Test
    public void giftsAreChargedAndSentOrAskForRecharge() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        Activity chat = openChat(launchAs("13800000001"), anchor, "你好");
        // The same steps run for each gift: open the gift dialog, pick the gift's row, press
        // zengsong. The first goes through; the second starts FireWorkRechargeFloatActivity
        // instead.
        for (String gift : new String[]{"爱心", "跑车"}) {
            click(chat, R.id.ll_gift);
            // The gift list loads asynchronously, so the latest dialog is polled until the gift's
            // name appears.
            waitFor("the gifts", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gift) != null);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            clickRow(dialog, gift);
            dialog.findViewById(R.id.zengsong).performClick();
        }
        waitForStarted(FireWorkRechargeFloatActivity.class);
        // Gold is checked on the server. A balance of 500 - 52 and a single [custom] message on
        // the other side show that exactly one gift was charged and sent.
        waitFor("one gift sent", () -> gold() == 500 - 52 && "[custom]".equals(received(anchor)));
    }

    @Test
    public void quickRepliesSendTheAnchorsGreeting() throws Exception {
        FireWorkLoginRespone man = smsLogin("13800000001");
        FireWorkMainActivity main = launchAs("13900000001");
        // Here the launched user is the one at 13900000001. A greeting is stored for that user
        // before the chat opens, so the quick-reply dialog lists it.
        as(me, "message/greet", "type", "1", "content", "晚上好");
        Activity chat = openChat(main, man, "你好");
        // ll_chat opens the quick-reply dialog, whose entries load asynchronously.
        click(chat, R.id.ll_chat);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor("her replies", () -> text(dialog, "晚上好") != null);
        clickRow(dialog, "晚上好");
        waitFor("the reply sent", () -> shows(chat, R.id.chat_layout, "晚上好"));
        assertEquals("晚上好", received(man));
    }

    @Test
    public void theChatMenuOpensTheProfileAndTheReport() throws Exception {
        // The title bar's right icon opens a dialog. Its choices are clicked through
        // clickInDialog, and the icon is pressed again before the second choice.
        Activity chat = openChat(launchAs("13800000001"), smsLogin("13900000001"), "你好");
        ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightIcon().performClick();
        clickInDialog(R.id.chat_more_profile);
        // The profile screen must be started with the extra aid set to 20001.
        assertEquals(20001, waitForStarted(FireWorkZhuboziliaoActivity.class).getIntExtra("aid", 0));
        ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightIcon().performClick();
        clickInDialog(R.id.chat_more_report);
        waitForStarted(FireWorkReportActivity.class);
    }

    @Test
    public void aMessageIsForwardedToAnotherChat() throws Exception {
        FireWorkLoginRespone other = smsLogin("13900000002");
        FireWorkMainActivity main = launchAs("13800000001");
        // A message from a second user first, so the forward list has a conversation to pick. The
        // test later finds that user listed as 糖糖.
        as(other, "im/send", "to", "10001", "text", "早");
        Activity chat = openChat(main, smsLogin("13900000001"), "周末去爬山吗");
        View bubble = text(chat.findViewById(R.id.chat_layout), "周末去爬山吗");
        // Climbs to the first long-clickable ancestor, which is the bubble.
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 of the message's popup menu is taken as the forward entry, so the test depends on
        // the menu's order.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // ForwardSelectActivity is built by hand from the Intent the chat asked for, since
        // Robolectric does not start it.
        Activity select = Robolectric.buildActivity(ForwardSelectActivity.class, pick.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals against a string, so the list's items are plain
            // strings.
            if ("糖糖".equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        // Hands the selector's result back to the chat, as the system would deliver it.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor("the forward", () -> "周末去爬山吗".equals(received(other)));
    }

    @Test
    public void theOfficialListOpensTheServiceQuestionsAndOneIsConfirmed() throws Exception {
        // Config.chatMsgQuestion is static and would carry over from an earlier test. Clearing it
        // makes the chat fetch its questions again.
        Config.chatMsgQuestion = null;
        FireWorkMainActivity main = launchAs("13800000001");
        // A conversation with an ordinary user is created and the chat closed, so the assertion
        // below shows that the official list leaves it out.
        openChat(main, smsLogin("13900000001"), "你好").finish();
        click(main, R.id.msg_official);
        Activity official = open(FireWorkVipMessageActivity.class);
        layout();
        assertNull(text(official.findViewById(R.id.conversation_layout), "你好"));
        clickRow(official.findViewById(R.id.conversation_layout), "官方客服");

        Activity chat = open(ChatActivity.class);
        waitFor("the questions", () -> shows(chat, R.id.chat_layout, "如何充值钻石？"));
        // Clicking a question row must make the chat show the confirmation text with that question
        // in it.
        clickRow(chat.findViewById(R.id.chat_layout), "如何充值钻石？");
        waitFor("the confirmation", () -> shows(chat, R.id.chat_layout, "已收到您的问题：如何充值钻石？客服稍后为您解答。"));
    }
}
