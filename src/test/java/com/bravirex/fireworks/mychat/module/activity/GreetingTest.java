/*
 * Covers greetings from both sides. A man who starts the app is shown an anchor by the strategy,
 * and her greeting is delivered to him. An anchor sends a one-tap accost to the men online, and
 * this survives a recreation of the screen. The configuration tests share addTwoAndDeleteThem. It
 * takes an Add strategy that either types text, hands back a gallery file or fakes a recording. It
 * adds two greetings within one second, checks each uploaded file by downloading it, then deletes
 * them. IM pulls and the as() calls come from ImAppTest.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.ImAppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Greetings: the strategy's anchor, mass accost, and the greetings an anchor sets up. */
public class GreetingTest extends ImAppTest {

    @Test
    public void theStrategyShowsAnAnchorWhoseGreetingArrives() throws Exception {
        // With these counters the strategy fires as soon as the main screen starts, instead of
        // after a wait.
        Config.STRATEGY_TIME = 1;
        Config.STRATEGY_NUM = 0;
        FireWorkMainActivity main = launchAs("13800000001");
        // The strategy opens the display screen showing the seeded anchor.
        Activity display = open(FireWorkDisplayActivity.class);
        assertEquals("小鹿", ((TextView) display.findViewById(R.id.nickname_text)).getText().toString());
        click(main, R.id.Rad_home);
        waitFor("her greeting", () -> {
            // layout() before each check lets the conversation list bind rows that arrived since
            // the last poll.
            layout();
            return text(main.findViewById(R.id.conversation_layout), "爱笑的女孩运气不会太差") != null;
        });
    }

    @Test
    public void massAccostGreetsTheMenOnline() throws Exception {
        // The man logs in first so that he counts as online and can pull the greeting at the end.
        FireWorkLoginRespone man = smsLogin("13800000004");
        FireWorkMainActivity main = launchAs("13900000001");
        // Gives the anchor a greeting to choose in the accost dialog.
        as(me, "message/greet", "type", "1", "content", "晚上好");
        click(main, R.id.Rad_home);
        click(main, R.id.msg_online_notify);
        // The controller is kept, not just the activity, so that the screen can be recreated
        // below.
        ActivityController<FireWorkOnlineNotifyActivity> screen = opened(FireWorkOnlineNotifyActivity.class);
        waitFor("the men online", () -> {
            layout();
            return text(screen.get().findViewById(R.id.re), "子轩") != null;
        });
        text(screen.get().findViewById(R.id.re), "一键搭讪").performClick();
        layout();
        // turning the phone makes the screen anew, with the greeting dialog still open
        FragmentActivity list = screen.recreate().get();
        waitFor("the men online again", () -> {
            layout();
            return text(list.findViewById(R.id.re), "子轩") != null;
        });
        // The greeting dialog is a fragment added under the tag "tag".
        View dialog = list.getSupportFragmentManager().findFragmentByTag("tag").getView();
        waitFor("her greetings", () -> {
            layout();
            return text(dialog, "晚上好") != null;
        });
        clickRow(dialog, "晚上好");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor("the strike-up", () -> toastShown("发送成功"));
        layout();
        // A greeted man's row changes its button label.
        assertNotNull(text(list.findViewById(R.id.re), "已搭讪"));
        // The man's first pulled message must carry the greeting text and the anchor's uid as
        // sender.
        JsonObject greeting = as(man, "im/pull").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("晚上好", greeting.get("text").getAsString());
        assertEquals(me.getUid(), greeting.get("from").getAsLong());
    }

    /** A picture or video the gallery hands back, of the one byte n. */
    private static void pick(Activity screen, String ext, int n) throws Exception {
        // The add tap starts the picker for a result. The temp file takes ext as its suffix, so
        // the upload has the matching extension.
        galleryMayOpen();
        click(screen, R.id.peizhi_add);
        File file = File.createTempFile("greet", ext);
        Files.write(file.toPath(), new byte[]{(byte) n});
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Skips activities started without a result request, whose requestCode is negative, until
        // the picker's request is found.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        while (gallery.requestCode < 0) {
            gallery = shadowOf(screen).getNextStartedActivityForResult();
        }
        // The picker's result is delivered as a list holding one LocalMedia pointing at the temp
        // file.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** A recording of the one byte n: the microphone fills the file between the two taps. */
    private static void record(Activity screen, String ext, int n) throws Exception {
        // The first tap starts recording and the second stops it. The file is written to the cache
        // path between them, so the greeting holds exactly the byte n. ext is not used here.
        click(screen, R.id.peizhi_add);
        Files.write(new File(screen.getCacheDir(), "greet_voice.m4a").toPath(), new byte[]{(byte) n});
        click(screen, R.id.peizhi_add);
    }

    /** Adds greeting n: its text, or a file holding the one byte n. */
    private interface Add {
        void add(Activity screen, String ext, int n) throws Exception;
    }

    /**
     * Opens the screen from the anchor's greeting configuration, adds two within one second, each
     * with its own file (if it has one), then deletes both.
     */
    private void addTwoAndDeleteThem(int entry, Class<? extends Activity> screenClass, String ext, Add add) throws Exception {
        // Granted up front so the two recording screens can start; it is unused by the others.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FireWorkMainActivity main = launchAs("13900000001");
        click(main, R.id.Rad_My);
        click(main, R.id.my_peizhi);
        Activity config = open(FireWorkPeizhiActivity.class);
        click(config, entry);
        Activity screen = open(screenClass);
        RecyclerView list = screen.findViewById(R.id.peizhi_list);
        // Lets the requests the screen sends on opening finish first, so the counts below start
        // from the loaded list.
        long loaded = System.currentTimeMillis() + 500;
        waitFor("the screen's requests", () -> System.currentTimeMillis() > loaded);
        List<FireWorkPeizhiRespone> greetings;
        for (int pair = 1; ; pair++) {
            // Waits for the first 100 ms of a wall-clock second, so both adds land in the same
            // second, the case where two uploads must still get distinct files.
            waitFor("the start of a second", () -> System.currentTimeMillis() % 1000 < 100);
            for (int n = 1; n <= 2; n++) {
                add.add(screen, ext, n);
                int rows = n;
                // rows is copied into an effectively final variable so the lambda can use it.
                waitFor("greeting " + n, () -> list.getAdapter().getItemCount() == rows);
            }
            greetings = ((BaseQuickAdapter) list.getAdapter()).getData();
            // Random letters tell apart two files of one second: a pair that drew the same two
            // (1 in 676) is made once more.
            if (pair == 2 || ext.isEmpty() || !greetings.get(0).getContent().equals(greetings.get(1).getContent())) {
                break;
            }
            deleteAll(list);
        }
        if (!ext.isEmpty()) { // a text greeting has no file
            for (int n = 1; n <= 2; n++) {
                // Greeting 1 must download as the single byte 1 and greeting 2 as byte 2, proving
                // neither upload overwrote the other.
                try (InputStream file = new URL(greetings.get(n - 1).getContent()).openStream()) {
                    assertArrayEquals("greeting " + n + "'s file", new byte[]{(byte) n}, file.readAllBytes());
                }
            }
        }
        deleteAll(list);
    }

    private static void deleteAll(RecyclerView list) throws Exception {
        // Deletes one row per step from the current count down. With 2 rows, it taps and waits for
        // 1 row, then taps and waits for 0.
        for (int n = list.getAdapter().getItemCount() - 1; n >= 0; n--) {
            // Lays out after each deletion so the next row's delete button exists to be found.
            layout();
            text(list, "删除").performClick();
            int rows = n;
            waitFor("deleting down to " + n, () -> list.getAdapter().getItemCount() == rows);
        }
    }

    @Test
    public void textGreetingsAreAddedAndDeleted() throws Exception {
        // Both greetings carry the same text, and ext is empty, so addTwoAndDeleteThem skips the
        // retry and the file checks.
        addTwoAndDeleteThem(R.id.text, FireWorkPeizhitextActivity.class, "", (screen, ext, n) -> {
            ((EditText) screen.findViewById(R.id.peizhi_input)).setText("晚上好");
            click(screen, R.id.peizhi_add);
        });
    }

    @Test
    public void pictureGreetingsAreAddedAndDeleted() throws Exception {
        addTwoAndDeleteThem(R.id.image, FireWorkPeizhiimageActivity.class, ".jpg", GreetingTest::pick);
    }

    @Test
    public void videoGreetingsAreAddedAndDeleted() throws Exception {
        addTwoAndDeleteThem(R.id.video, FireWorkPeizhivideoActivity.class, ".mp4", GreetingTest::pick);
    }

    @Test
    public void voiceGreetingsAreRecordedAndDeleted() throws Exception {
        // The voice and accost-voice screens both add by recording, so they share record.
        addTwoAndDeleteThem(R.id.audio, FireWorkPeizhiaudioActivity.class, ".m4a", GreetingTest::record);
    }

    @Test
    public void accostVoicesAreRecordedAndDeleted() throws Exception {
        addTwoAndDeleteThem(R.id.accost_voice, FireWorkAccostVoiceActivity.class, ".m4a", GreetingTest::record);
    }
}
