/*
 * Drives whole video and voice calls through the app under Robolectric. The man acts through
 * screens: chat buttons, the ringing screen and the call screen. The anchor is played by direct
 * server requests: state() sends her call states, and lastState() reads back what the man's app
 * sent her. Robolectric does not run started or stopped services on its own, so runRing() replays
 * the ring service's queued requests after every step that may start or stop it. The fields
 * anchor, chat and ring carry one test's call across the helpers, so a test that logs in first
 * makes callFromChat and incoming reuse that session.
 */
package com.bravirex.fireworks.mychat.function.trtc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkFasongActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkJietingActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeVideoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.service.FireWorkMyService;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** Calls ring on both sides until answered, refused, cancelled or unanswered for 30 s; an answered call is charged. */
public class VideoCallTest extends ImAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The ring service built from the first start request runRing finds, or null when none is
     * running; both runRing and stopRing check it before destroying.
     */
    private ServiceController<FireWorkVideoService> ring;
    /**
     * The anchor's session, which as() uses to send and pull messages on her behalf; it is set by
     * callFromChat, by incoming or by a test itself.
     */
    private FireWorkLoginRespone anchor;
    /**
     * The man's chat screen; when a test opens it first, callFromChat taps in it instead of
     * logging both sides in again.
     */
    private Activity chat;

    @Before
    public void grant() {
        // Camera and microphone are granted before each test, so the call screens always start
        // with both permissions already given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopRing() {
        if (ring != null) {
            // Destroys a ring still running at the end so the service does not outlive its test.
            ring.destroy();
        }
    }

    /** Runs the ring service's start and stop commands as the system does. */
    private void runRing() {
        // Drains every queued start request: the first one builds and creates the service, and
        // later ones only deliver their intent through startCommand.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (ring == null) {
                ring = Robolectric.buildService(FireWorkVideoService.class, intent).create();
            }
            ring.withIntent(intent).startCommand(0, 1);
        }
        // Only one stop request is taken, after all the starts; the service is then destroyed and
        // forgotten, so the next call builds a fresh one.
        if (shadowOf(app).getNextStoppedService() != null && ring != null) {
            ring.destroy();
            ring = null;
        }
    }

    /** The call state the anchor sends the man. */
    private void state(String type, String zhuangtai) throws Exception {
        // The message goes from the anchor to the man's uid, and its data is a JSON text carrying
        // the type and zhuangtai fields that lastState reads back on her side.
        as(anchor, "im/send", "to", String.valueOf(me.getUid()), "desc", "", "data",
                "{\"type\":\"" + type + "\",\"zhuangtai\":\"" + zhuangtai + "\",\"fasongtype\":\"2\",\"nickname\":\"小鹿\"}");
    }

    /** The call state of the last message the anchor receives next. */
    private String lastState() throws Exception {
        // A one-slot array lets the polling lambda hand out the pulled messages, since a lambda
        // can't assign a local.
        JsonArray[] inbox = new JsonArray[1];
        waitFor("the anchor's messages", () -> (inbox[0] = as(anchor, "im/pull").getAsJsonArray()).size() > 0);
        // Only the last message counts, and its data field is itself a JSON string, so it is
        // parsed a second time.
        JsonObject last = inbox[0].get(inbox[0].size() - 1).getAsJsonObject();
        JsonObject data = JsonParser.parseString(last.get("data").getAsString()).getAsJsonObject();
        // Type and zhuangtai are joined with no separator: type "type04" with zhuangtai "1" gives
        // "type041". A message without zhuangtai yields only its type, as "type09".
        return data.get("type").getAsString() + (data.has("zhuangtai") ? data.get("zhuangtai").getAsString() : "");
    }

    /** The man (10001 unless a test opened its own chat) calls the anchor 20001 from their chat with the button (video or voice); the ringing screen. */
    private ActivityController<FireWorkFasongActivity> callFromChat(int button) throws Exception {
        // The first call in a test logs both sides in and opens the chat; a second call, as in
        // callsThatDoNotConnect, reuses them.
        if (chat == null) {
            anchor = smsLogin("13900000001");
            chat = openChat(launchAs("13800000001"), anchor, "你好");
        }
        click(chat, button);
        // The ringing screen is built from the intent the app started, because Robolectric only
        // records started activities and does not run them.
        ActivityController<FireWorkFasongActivity> ringing = Robolectric.buildActivity(FireWorkFasongActivity.class,
                waitForStarted(FireWorkFasongActivity.class)).setup();
        // The ring requests queued by the tap are run before the check, which expects "type041" as
        // the last message she got.
        runRing();
        assertEquals("type041", lastState());
        return ringing;
    }

    /** The call answered: the call screen. */
    private Activity answeredCall() throws Exception {
        callFromChat(R.id.ll_video);
        // The anchor answers with type04 and ANSWER; the call screen is then opened, and runRing
        // handles whatever ring requests the answer queued.
        state("type04", FireWorkVideoService.ANSWER);
        Activity call = open(TRTCMainActivity.class);
        runRing();
        return call;
    }

    @Test
    public void anAnsweredVideoCallIsChargedAtHangUp() throws Exception {
        Activity call = answeredCall();
        // Ninety idle seconds on the main looper stand for call time. The test expects 500 - 2 *
        // 60 = 380 gold, so 90 s is charged as two minutes at 60 each.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        click(call, R.id.trtc_hangup);
        waitFor("the charge", () -> gold() == 500 - 2 * 60);
        // Hanging up leaves "type09" as the last message she receives.
        assertEquals("type09", lastState());
    }

    /** A man whose gold pays for no minute calls on the new-user gift's coupon; the call uses it up. */
    @Test
    public void theNewUserCouponPaysForOneVideoCall() throws Exception {
        anchor = smsLogin("13900000001");
        FireWorkMainActivity main = launchAs("13800000003");
        // This new user meets three dialogs in turn, and each is closed in the order it appears;
        // the gift dialog is closed through iv_close rather than btn_receive.
        waitForDialog("the upload-avatar tip", R.id.btn_later).findViewById(R.id.btn_later).performClick();
        waitForDialog("the greet list", R.id.btn_greet).findViewById(R.id.iv_close).performClick();
        waitForDialog("the new-user gift", R.id.btn_receive).findViewById(R.id.iv_close).performClick();
        // Setting chat before answeredCall makes callFromChat call as this man and skip its own
        // login.
        chat = openChat(main, anchor, "你好");
        Activity call = answeredCall();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        click(call, R.id.trtc_hangup);
        // The coupon count read from the server must fall to 0 while gold stays at 30, so the
        // minute is expected to be paid by the coupon and not by gold.
        waitFor("the coupon used", () -> as(me, "sign/getUserCoupon").getAsJsonObject().get("num").getAsInt() == 0);
        assertEquals("the gift's gold is left", 30, gold());
        // With the coupon gone and 30 gold left, a new video tap is expected to open the recharge
        // screen instead of ringing.
        click(chat, R.id.ll_video);
        waitForStarted(FireWorkRechargeVideoActivity.class);
    }

    @Test
    public void aMinimisedCallFloatsUntilTappedBack() throws Exception {
        Activity call = answeredCall();
        // The float-window service is built by hand with a layout and a size, and its binder is
        // registered so the app's bindService reaches this very instance and its view.
        Intent bind = new Intent(app, FireWorkMyService.class).putExtra(FireWorkMyService.ID_NAME, R.layout.trtc_float_window)
                .putExtra(FireWorkMyService.WIDTH_NAME, 100).putExtra(FireWorkMyService.HEIGHT_NAME, 100);
        FireWorkMyService window = Robolectric.buildService(FireWorkMyService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FireWorkMyService.class), window.onBind(bind));
        ShadowSettings.setCanDrawOverlays(true);
        click(call, R.id.trtc_minimize);
        // Tapping back in the floating view is expected to start the call screen again.
        window.getView().findViewById(R.id.trtc_float_back).performClick();
        waitForStarted(TRTCMainActivity.class);
    }

    @Test
    public void aCallWithoutGoldOpensTheVideoRecharge() throws Exception {
        // This man has no gold, so the video tap is expected to open the recharge screen instead
        // of a ringing one.
        click(openChat(launchAs("13800000005"), smsLogin("13900000001"), "你好"), R.id.ll_video);
        waitForStarted(FireWorkRechargeVideoActivity.class);
    }

    /** She refuses a voice call; a video call nobody answers gives up after 30 seconds and is cancelled on her side. */
    @Test
    public void callsThatDoNotConnect() throws Exception {
        ActivityController<FireWorkFasongActivity> voice = callFromChat(R.id.ll_voice);
        assertEquals("正在等待对方接受语音通话邀请…", text(voice.get(), R.id.fasongtype_tv));
        state("type04", FireWorkVideoService.REFUSE);
        // After the refusal the ringing screen finishes; destroying it and running the ring clear
        // the state before the video call reuses the same chat and anchor.
        waitFor("the refusal", () -> voice.get().isFinishing() && toastShown("对方已拒绝"));
        voice.destroy();
        runRing();

        ActivityController<FireWorkFasongActivity> video = callFromChat(R.id.ll_video);
        // After 29 s the call still rings and one more second ends it, which pins the give-up at
        // exactly 30 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(video.get().isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(video.get().isFinishing() && toastShown("对方无应答"));
        // The ring requests the timeout queued are run first; her last message is then "type044".
        runRing();
        assertEquals("type044", lastState());
    }

    /** The anchor calls the man, whose app rings. */
    private Activity incoming() throws Exception {
        // Reuses the anchor's session if the test already has one; otherwise it logs both sides in
        // and leaves the man on the main screen.
        if (anchor == null) {
            anchor = smsLogin("13900000001");
            launchAs("13800000001");
        }
        // An INVITE state from the anchor is expected to make the man's app open the answering
        // screen.
        state("type04", FireWorkVideoService.INVITE);
        Activity ringing = open(FireWorkJietingActivity.class);
        runRing();
        return ringing;
    }

    @Test
    public void anIncomingCallIsAnsweredAndEndedByTheCaller() throws Exception {
        // Tapping R.id.jieting opens the call screen and sends her "type042".
        click(incoming(), R.id.jieting);
        Activity call = open(TRTCMainActivity.class);
        runRing();
        assertEquals("type042", lastState());
        // After 30 s she ends the call with "type09"; the man is expected to pay for one minute,
        // 500 - 60 = 440.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        state("type09", "");
        waitFor("the end of the call", () -> call.isFinishing() && gold() == 500 - 60);
    }

    @Test
    public void anIncomingCallIsRefusedOrGivenUp() throws Exception {
        Activity ringing = incoming();
        // The R.id.guaduan tap sends her "type043".
        click(ringing, R.id.guaduan);
        runRing();
        assertEquals("type043", lastState());

        // A second incoming call on the same session; her CANCEL must finish it, and the first
        // ringing screen must be finished too.
        Activity again = incoming();
        state("type04", FireWorkVideoService.CANCEL);
        waitFor("the caller giving up", () -> again.isFinishing() && toastShown("对方已取消"));
        assertTrue(ringing.isFinishing());
    }
}
