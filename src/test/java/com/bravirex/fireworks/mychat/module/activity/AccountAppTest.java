package com.bravirex.fireworks.mychat.module.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the account tests: a signed-in start, the next screen, and answers to the pickers. */
public abstract class AccountAppTest extends AppTest {

    /** Starts the app with the saved session of the user with this number, as after a login, up to Main. */
    protected FireWorkMainActivity signIn(String mobile) throws Exception {
        FireWorkLoginRespone user = smsLogin(mobile);
        RuntimeEnvironment.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit()
                .putLong("uid", user.getUid()).putLong("ts", user.getTs()).putString("token", user.getToken()).commit();
        Robolectric.buildActivity(FireWorkSplashActivity.class).setup();
        clickInDialog(R.id.btn_privacy_agree);
        return open(FireWorkMainActivity.class);
    }

    /** The signed-in user's session, to read the server as the app does. */
    protected static Map<String, String> session() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        return map;
    }

    /** Waits for the app to start the screen and shows it. */
    protected static <T extends Activity> T open(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, waitForStarted(screen)).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A file of the given name holding a few bytes, as a picked photo or video. */
    protected static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /** Waits for the screen to open a picker (skipping plain starts, kept in the same list), then answers it with the files. */
    protected static void pick(Activity screen, File... files) throws Exception {
        Intent picker = startedForResult(screen);
        List<LocalMedia> media = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCutPath(f.getPath());
            media.add(m);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // The picker opens again only 800 ms (real time) after it last opened.
        Thread.sleep(800);
    }

    protected static Intent startedForResult(Activity screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor("a screen started for a result", () -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                found[0] = next.requestCode < 0 ? null : next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
