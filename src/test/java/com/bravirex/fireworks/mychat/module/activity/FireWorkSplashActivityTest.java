/*
 * Launches the app through the launcher intent, as the system would, and follows the splash screen
 * to the screen it chooses. The splash first shows the privacy consent dialog and loads the
 * start-up parameters. It then goes to login, main or the teenager screen, depending on the
 * session saved in the "Mychat2" preferences and on the server's answer. Tests that need a session
 * log in by SMS first and write uid, ts and token before launch.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The launch: privacy consent, start-up parameters, then the saved session or the login screen. */
public class FireWorkSplashActivityTest extends AppTest {

    private void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checking the launcher intent's target also checks that the splash is the entry the
        // manifest declares.
        assertEquals(FireWorkSplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the consent dialog is showing when launch
        // returns.
        Robolectric.buildActivity(FireWorkSplashActivity.class, intent).setup();
    }

    private static SharedPreferences prefs() {
        // The same file name and keys that the splash reads the saved session from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
    }

    @Test
    public void decliningLoopsBackAndAgreeingOpensLoginWithoutSession() throws Exception {
        launch();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_agree));

        // Declining brings up a second dialog, and agreeing there leads back to the privacy
        // dialog, which must then be agreed to before anything starts.
        clickInDialog(R.id.btn_privacy_disagree);
        clickInDialog(R.id.btn_warm_agree);
        clickInDialog(R.id.btn_privacy_agree);

        waitForStarted(FireWorkLoginActivity.class);
        // Config.secretket holds the secret the test server hands out as a start-up parameter, so
        // this shows the parameters were fetched after consent.
        assertEquals("stand-in-auth-secret", Config.secretket);
    }

    @Test
    public void savedSessionLogsInToMain() throws Exception {
        FireWorkLoginRespone man = smsLogin("13800000001");
        // commit rather than apply, so the session is written before the splash reads it.
        prefs().edit().putLong("uid", man.getUid()).putLong("ts", man.getTs())
                .putString("token", man.getToken()).commit();
        launch();
        clickInDialog(R.id.btn_privacy_agree);

        waitForStarted(FireWorkMainActivity.class);
        assertEquals(man.getUid(), Config.uid);
    }

    @Test
    public void teenagerModeOpensTheTeenagerScreenInstead() throws Exception {
        FireWorkLoginRespone man = smsLogin("13800000002");
        // Switches teenager mode on for this user directly through the API, with the code the
        // server last sent to the number. errno "0" means it was accepted.
        Map<String, String> protect = session(man);
        protect.put("status", "1");
        protect.put("mobile", "13800000002");
        protect.put("code", server.lastCode("13800000002"));
        assertEquals("0", api().teenagderSwitch(protect).blockingFirst().getErrno());
        prefs().edit().putLong("uid", man.getUid()).putLong("ts", man.getTs())
                .putString("token", man.getToken()).commit();
        launch();
        clickInDialog(R.id.btn_privacy_agree);

        waitForStarted(FireWorkTeenagerActivity.class);
    }

    @Test
    public void rejectedSessionLogsOut() throws Exception {
        FireWorkLoginRespone man = smsLogin("13800000001");
        // A real uid and ts paired with the token "stale", so the server rejects the session. The
        // splash then removes the saved token and falls back to login.
        prefs().edit().putLong("uid", man.getUid()).putLong("ts", man.getTs())
                .putString("token", "stale").commit();
        launch();
        clickInDialog(R.id.btn_privacy_agree);

        waitForStarted(FireWorkLoginActivity.class);
        assertFalse(prefs().contains("token"));
    }
}
