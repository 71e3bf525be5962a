/*
 * Checks the background jobs the main screen runs after launch. These are the avatar tip, the
 * update offer and its download, the greet list, the new-user gift, the coupon offer, a
 * recommended anchor, new-fan pop-ups, online reporting and the exit question. Server state is
 * prepared through api() calls and direct HTTP before startMain. The test then waits for dialogs
 * found by a view id they contain, or for toasts or started intents. Steps that depend on timers
 * are awaited with waitOnClock, and the main and me fields used here come from the base class.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The main screen's background jobs, from the launcher against the stand-in server. */
public class FireWorkMainJobsTest extends StartedAppTest {

    @Test
    public void aUserWithoutAvatarIsAskedForOne() throws Exception {
        startMain("13800000003");
        // Dismissing the avatar tip with "later" must lead to the greet list, so the dialogs come
        // in sequence.
        waitForDialog("the upload-avatar tip", R.id.btn_upload).findViewById(R.id.btn_later).performClick();
        waitForDialog("the greet list next", R.id.btn_greet);
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        byte[] apk = "the 1.1.0 package".getBytes(StandardCharsets.UTF_8);
        // Uploads a package under a release key naming 1.1.0 before launch, so the update check
        // sees a newer release; closing the response releases its connection.
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "upload?key=release/2-1.1.0.apk")
                .post(RequestBody.create(null, apk)).build()).execute().close();
        FireWorkMainActivity screen = startMain("13800000001");
        Dialog offer = waitForDialog("the update offer", R.id.btn_update);
        assertTrue(text(offer, R.id.tv_content).contains("1.1.0"));
        offer.findViewById(R.id.btn_update).performClick();

        Intent[] install = new Intent[1];
        waitFor("the installer", () -> {
            // Drains started activities until a VIEW intent, skipping any other screens started
            // before the installer.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            install[0] = next;
            return next != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets a content URI from the app's FileProvider authority rather than a
        // file path.
        assertEquals("com.bravirex.fireworks.mychat.utilcode.fileprovider", install[0].getData().getAuthority());
        try (Cursor file = screen.getContentResolver().query(install[0].getData(), null, null, null, null)) {
            file.moveToFirst();
            // The SIZE column must equal the uploaded byte count, showing the URI serves the full
            // download.
            assertEquals(apk.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "apk/aaa.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // The screen finishes once it hands off to the installer.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theGreetListGreetsEveryoneTicked() throws Exception {
        startMain("13800000001");
        Dialog list = waitForDialog("the greet list", R.id.btn_greet);
        // This account already has an avatar, so the tip must not appear before the greet list.
        assertNull("晚风 has an avatar: no tip", dialogWith(R.id.btn_upload));
        RecyclerView people = list.findViewById(R.id.rv_people);
        @SuppressWarnings("unchecked")
        List<FireWorkGreetListRespone.ListBean> offered = ((BaseQuickAdapter) people.getAdapter()).getData();
        assertFalse(offered.isEmpty());
        list.findViewById(R.id.btn_greet).performClick();

        waitFor("the greeting sent", () -> toastShown("发送成功"));
        // The cast to long makes contains compare with a Long, since an Integer never equals a
        // Long and every check would fail.
        List<Long> chatted = api().fetchRemoteChatedUserList(session(me)).blockingFirst().getData();
        for (FireWorkGreetListRespone.ListBean person : offered) {
            assertTrue(person.getNickname(), chatted.contains((long) person.getUid()));
        }
    }

    @Test
    public void theNewUserGiftLeadsToARandomMatch() throws Exception {
        startMain("13800000001");
        // Closing the greet list is what brings up the new-user gift.
        waitForDialog("the greet list", R.id.btn_greet).findViewById(R.id.iv_close).performClick();
        Dialog gift = waitForDialog("the new-user gift", R.id.btn_receive);
        assertEquals("30金币", text(gift, R.id.tv_coin_num));
        assertEquals("1张视频体验券", text(gift, R.id.tv_coupon_num));
        gift.findViewById(R.id.btn_receive).performClick();
        // The match screen is built from the intent the gift button started.
        FireWorkRandomMatchingActivity match = open(FireWorkRandomMatchingActivity.class,
                waitForStarted(FireWorkRandomMatchingActivity.class)).get();
        // the match is one of the anchors online: 小鹿, 糖糖, 安然 or 七七
        waitOnClock("a match", () -> Arrays.asList("小鹿", "糖糖", "安然", "七七").contains(text(match, R.id.tv_nickname)));
    }

    @Test
    public void aManWithoutCouponIsShownAnAnchorAfterTwoMinutes() throws Exception {
        startMain("13800000001");
        waitForDialog("the greet list, left open: no gift, no coupon", R.id.btn_greet);
        // Left open, the greet list leads to no gift and no coupon, so the timed job shows a
        // recommended anchor instead.
        waitOnClock("the recommended anchor", () -> dialogWith(R.id.greet_recommend_call) != null);
        assertFalse(text(dialogWith(R.id.greet_recommend_call), R.id.greet_recommend_name).isEmpty());
    }

    @Test
    public void anUnusedCouponIsOfferedForRandomMatching() throws Exception {
        startMain("13800000001");
        waitForDialog("the greet list", R.id.btn_greet).findViewById(R.id.iv_close).performClick();
        waitForDialog("the new-user gift", R.id.btn_receive).findViewById(R.id.iv_close).performClick();
        // Taking the coupon offer, then waiting, makes the timed job show the coupon again instead
        // of an anchor.
        waitForDialog("the coupon offer", R.id.btn_right).findViewById(R.id.btn_right).performClick();

        waitOnClock("the coupon offered again, in place of an anchor", () -> dialogWith(R.id.btn_left) != null);
        assertNull(dialogWith(R.id.greet_recommend_call));
        dialogWith(R.id.btn_left).findViewById(R.id.btn_left).performClick();
        waitForStarted(FireWorkRandomMatchingActivity.class);
    }

    @Test
    public void aNewFanPopsUpAndOpensTheChat() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        // The anchor follows this man before he starts, so he has a new fan to pop up once he
        // opens the message tab.
        follow(anchor, "10001");
        click(startMain("13800000001"), R.id.Rad_home);

        waitOnClock("the pop-up", () -> dialogWith(R.id.tv_nickname) != null);
        Dialog popUp = dialogWith(R.id.tv_nickname);
        assertEquals("小鹿", text(popUp, R.id.tv_nickname));
        ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ChatInfo chat = (ChatInfo) waitForStarted(ChatActivity.class).getSerializableExtra("chatInfo");
        // The chat is opened with the anchor's uid as a string id.
        assertEquals("20001", chat.getId());
    }

    @Test
    public void someoneComingOnlineRefreshesTheGreetList() throws Exception {
        // A follow before launch ensures the first poll shows a pop-up, which marks that the poll
        // has run.
        follow(smsLogin("13900000002"), "10001");
        FireWorkMainActivity screen = startMain("13800000001");
        waitForDialog("the greet list", R.id.btn_greet).findViewById(R.id.iv_close).performClick();
        click(screen, R.id.Rad_home);
        waitOnClock("the first poll, seen by its pop-up", () -> dialogWith(R.id.tv_nickname) != null);

        // An anchor signing in after the first poll must trigger a refreshed greet list that
        // includes her uid 20003.
        smsLogin("13900000003");
        waitOnClock("the greet list again", () -> dialogWith(R.id.btn_greet) != null);
        RecyclerView people = dialogWith(R.id.btn_greet).findViewById(R.id.rv_people);
        @SuppressWarnings("unchecked")
        List<FireWorkGreetListRespone.ListBean> offered = ((BaseQuickAdapter) people.getAdapter()).getData();
        assertTrue(offered.stream().anyMatch(p -> p.getUid() == 20003));
    }

    @Test
    public void goingToTheBackgroundAndBackIsReported() throws Exception {
        startMain("13800000001");
        FireWorkLoginRespone anchor = smsLogin("13900000004");
        // Pausing and stopping the screen must be reported, so the anchor's list shows the man
        // offline, and resuming shows him online again.
        main.pause().stop();
        waitFor("offline", () -> !online(anchor, 10001));
        main.start().resume();
        waitFor("online again", () -> online(anchor, 10001));
    }

    @Test
    public void backAsksBeforeLeavingForTheHomeScreen() throws Exception {
        startMain("13800000001").onBackPressed();
        Dialog ask = waitForDialog("the exit question", R.id.tv_title);
        assertEquals("是否退出？", text(ask, R.id.tv_content));
        ask.findViewById(R.id.btn_right).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips other started intents until the MAIN intent that sends the app to the home screen.
        while (!Intent.ACTION_MAIN.equals(home.getAction())) {
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void anAnchorGreetsEveryoneWithOneClickThenWaits() throws Exception {
        FireWorkMainActivity screen = startMain("13900000001");
        click(screen, R.id.Rad_home);
        TextView greet = screen.findViewById(R.id.msg_greet_btn);
        // The button is awaited until both visible and enabled, since it may appear before it can
        // be used.
        waitFor("the one-click greeting", () -> greet.getVisibility() == View.VISIBLE && greet.isEnabled());
        greet.performClick();

        waitFor("the greeting and video sent", () -> toastShown("招呼和视频已发送"));
        // After sending, the button is disabled and shows a countdown ending in the wait text.
        waitFor("the wait", () -> !greet.isEnabled() && greet.getText().toString().endsWith("秒后可再次打招呼"));
        assertTrue(api().fetchRemoteChatedUserList(session(me)).blockingFirst().getData().contains(10001L));
        List<String> inbox = new ArrayList<>();
        // Signs in as the greeted man to pull his inbox, keeping only messages from this anchor.
        // Plain messages carry text and others carry desc, so a video shows as its description.
        for (JsonElement message : as(smsLogin("13800000001"), "im/pull").getAsJsonArray()) {
            JsonObject m = message.getAsJsonObject();
            if (m.get("from").getAsLong() == 20001) inbox.add(m.has("text") ? m.get("text").getAsString() : m.get("desc").getAsString());
        }
        // Order matters: the text greeting comes first, then the video.
        assertEquals("a greeted man's inbox", Arrays.asList("爱笑的女孩运气不会太差", "[视频]"), inbox);
        // Idling the main looper 11 minutes moves past the ten-minute wait and must re-enable the
        // button.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue("offered again after the ten minutes' wait", greet.isEnabled());
    }

    private void follow(FireWorkLoginRespone fan, String uid) {
        Map<String, String> params = session(fan);
        params.put("aid", uid);
        params.put("status", "0");
        // An errno of "0" means the follow succeeded; anything else fails the test here, not
        // later.
        assertEquals("0", api().Follow(params).blockingFirst().getErrno());
    }

    /** Whether the man shows online in the anchor's list of men. */
    private static boolean online(FireWorkLoginRespone anchor, int uid) {
        // Returns false both when the man is absent from the list and when his state is anything
        // other than "online".
        for (FireWorkManFriendsListRespone man : api().requestManUserList(session(anchor)).blockingFirst().getData()) {
            if (man.getUid() == uid) {
                return "online".equals(man.getState());
            }
        }
        return false;
    }
}
