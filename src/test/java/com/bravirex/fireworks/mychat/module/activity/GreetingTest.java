package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Greetings: the strategy's anchor, mass accost, and the greetings an anchor sets up. */
public class GreetingTest extends ImAppTest {

    @Test
    public void theStrategyShowsAnAnchorWhoseGreetingArrives() throws Exception {
        Config.STRATEGY_TIME = 1;
        Config.STRATEGY_NUM = 0;
        FireWorkMainActivity main = launchAs("13800000001");
        Activity display = Robolectric.buildActivity(FireWorkDisplayActivity.class,
                waitForStarted(FireWorkDisplayActivity.class)).setup().get();
        assertEquals("小鹿", ((TextView) display.findViewById(R.id.nickname_text)).getText().toString());
        click(main, R.id.Rad_home);
        waitFor("her greeting", () -> {
            layout();
            return text(main.findViewById(R.id.conversation_layout), "爱笑的女孩运气不会太差") != null;
        });
    }

    @Test
    public void massAccostGreetsTheMenOnline() throws Exception {
        FireWorkLoginRespone man = smsLogin("13800000004");
        FireWorkMainActivity main = launchAs("13900000001");
        as(me, "message/greet", "type", "1", "content", "晚上好");
        click(main, R.id.Rad_home);
        click(main, R.id.msg_online_notify);
        FragmentActivity list = Robolectric.buildActivity(FireWorkOnlineNotifyActivity.class,
                waitForStarted(FireWorkOnlineNotifyActivity.class)).setup().get();
        waitFor("the men online", () -> {
            layout();
            return text(list.findViewById(R.id.re), "子轩") != null;
        });
        text(list.findViewById(R.id.re), "一键搭讪").performClick();
        layout();
        View dialog = list.getSupportFragmentManager().findFragmentByTag("tag").getView();
        waitFor("her greetings", () -> {
            layout();
            return text(dialog, "晚上好") != null;
        });
        clickRow(dialog, "晚上好");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor("the strike-up", () -> toastShown("发送成功"));
        layout();
        assertNotNull(text(list.findViewById(R.id.re), "已搭讪"));
        JsonObject greeting = as(man, "im/pull").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("晚上好", greeting.get("text").getAsString());
        assertEquals(me.getUid(), greeting.get("from").getAsLong());
    }
}
