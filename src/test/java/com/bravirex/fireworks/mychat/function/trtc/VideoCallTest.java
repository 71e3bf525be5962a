package com.bravirex.fireworks.mychat.function.trtc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkFasongActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkJietingActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** Calls ring on both sides until answered, refused or cancelled; an answered call is charged. */
public class VideoCallTest extends ImAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FireWorkVideoService> ring;
    private FireWorkLoginRespone anchor;

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the ring service's start and stop commands as the system does. */
    private void runRing() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (ring == null) {
                ring = Robolectric.buildService(FireWorkVideoService.class, intent).create();
            }
            ring.withIntent(intent).startCommand(0, 1);
        }
        if (shadowOf(app).getNextStoppedService() != null && ring != null) {
            ring.destroy();
            ring = null;
        }
    }

    /** The call state the anchor sends the man. */
    private void state(String type, String zhuangtai) throws Exception {
        as(anchor, "im/send", "to", "10001", "desc", "", "data",
                "{\"type\":\"" + type + "\",\"zhuangtai\":\"" + zhuangtai + "\",\"fasongtype\":\"2\",\"nickname\":\"小鹿\"}");
    }

    /** The call state of the last message the anchor received. */
    private String lastState() throws Exception {
        JsonArray inbox = as(anchor, "im/pull").getAsJsonArray();
        JsonObject last = inbox.get(inbox.size() - 1).getAsJsonObject();
        JsonObject data = JsonParser.parseString(last.get("data").getAsString()).getAsJsonObject();
        return data.get("type").getAsString() + (data.has("zhuangtai") ? data.get("zhuangtai").getAsString() : "");
    }

    private Activity callFromChat(FireWorkMainActivity main) throws Exception {
        Activity chat = openChat(main, anchor, "你好");
        click(chat, R.id.ll_video);
        Activity ringing = Robolectric.buildActivity(FireWorkFasongActivity.class,
                waitForStarted(FireWorkFasongActivity.class)).setup().get();
        runRing();
        assertEquals("type041", lastState());
        return ringing;
    }

    @Test
    public void anAnsweredVideoCallIsChargedAtHangUp() throws Exception {
        anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000001");
        callFromChat(main);
        state("type04", FireWorkVideoService.ANSWER);
        Activity call = Robolectric.buildActivity(TRTCMainActivity.class, waitForStarted(TRTCMainActivity.class)).setup().get();
        runRing();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        click(call, R.id.trtc_hangup);
        waitFor("the charge", () -> gold() == 500 - 2 * 60);
        assertEquals("type09", lastState());
    }

    @Test
    public void aRefusedCallStopsRinging() throws Exception {
        anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000001");
        Activity ringing = callFromChat(main);
        state("type04", FireWorkVideoService.REFUSE);
        waitFor("the refusal", () -> ringing.isFinishing() && toastShown("对方已拒绝"));
    }

    @Test
    public void anIncomingCallIsAnsweredAndEndedByTheCaller() throws Exception {
        anchor = smsLogin("13900000001");
        launchAs("13800000001");
        state("type04", FireWorkVideoService.INVITE);
        Activity ringing = Robolectric.buildActivity(FireWorkJietingActivity.class,
                waitForStarted(FireWorkJietingActivity.class)).setup().get();
        runRing();
        click(ringing, R.id.jieting);
        Activity call = Robolectric.buildActivity(TRTCMainActivity.class, waitForStarted(TRTCMainActivity.class)).setup().get();
        runRing();
        assertEquals("type042", lastState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        state("type09", "");
        waitFor("the end of the call", () -> call.isFinishing() && gold() == 500 - 60);
    }

    @Test
    public void anIncomingCallIsRefusedOrGivenUp() throws Exception {
        anchor = smsLogin("13900000001");
        launchAs("13800000001");
        state("type04", FireWorkVideoService.INVITE);
        Activity ringing = Robolectric.buildActivity(FireWorkJietingActivity.class,
                waitForStarted(FireWorkJietingActivity.class)).setup().get();
        runRing();
        click(ringing, R.id.guaduan);
        runRing();
        assertEquals("type043", lastState());

        state("type04", FireWorkVideoService.INVITE);
        Activity again = Robolectric.buildActivity(FireWorkJietingActivity.class,
                waitForStarted(FireWorkJietingActivity.class)).setup().get();
        runRing();
        state("type04", FireWorkVideoService.CANCEL);
        waitFor("the caller giving up", () -> again.isFinishing() && toastShown("对方已取消"));
        assertTrue(ringing.isFinishing());
    }
}
