package com.bravirex.fireworks.mychat.module.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app from the launcher with a saved session, as a returning user does, up to the main
 * screen; the screens opened are closed after each test, so none stays subscribed to the EventBus.
 */
public abstract class StartedAppTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected ActivityController<FireWorkMainActivity> main;

    /** The main screen's timers count in static fields, which start afresh with the app. */
    @Before
    public void freshTimers() {
        Config.STRATEGY_TIME = 1;
        Config.STRATEGY_NUM = 0;
        Config.STRATEGY_AID = "0";
        Config.GREETRECOMMEND_TIME = 120;
    }

    @After
    public void closeScreens() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    protected FireWorkMainActivity startMain(String mobile) throws Exception {
        me = smsLogin(mobile);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit().putLong("uid", me.getUid())
                .putLong("ts", me.getTs()).putString("token", me.getToken()).commit();
        ActivityController<?> splash = open(FireWorkSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        clickInDialog(R.id.btn_privacy_agree);
        Intent started = waitForStarted(FireWorkMainActivity.class);
        splash.pause().stop().destroy();
        main = open(FireWorkMainActivity.class, started);
        return main.get();
    }

    /** The publishing screen, opened from the dynamics tab once its storage keys have come. */
    protected FireWorkPutDynamicActivity composer() throws Exception {
        FireWorkMainActivity screen = startMain("13800000001");
        click(screen, R.id.Rad_discovers);
        click(screen, R.id.put_dynamic_layout);
        Config.tmpSecretId = null;
        FireWorkPutDynamicActivity composer = open(FireWorkPutDynamicActivity.class,
                waitForStarted(FireWorkPutDynamicActivity.class)).get();
        waitFor("the storage keys", () -> Config.tmpSecretId != null);
        return composer;
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected static Dialog waitForDialog(String what, int id) throws Exception {
        waitFor(what, () -> dialogWith(id) != null);
        return dialogWith(id);
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lets the app's clock run a second at a time until the condition holds. */
    protected static void waitOnClock(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.call();
        });
    }
}
