package com.bravirex.fireworks.mychat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSplashActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubs.server.StandInServer;

/**
 * Runs the app under Robolectric against a freshly seeded stand-in server on the address the
 * app's server_url names, with helpers to wait for the asynchronous results on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    /** The user whose app launchAs started. */
    protected FireWorkLoginRespone me;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Taps of an earlier test don't reach into this one: a click it ended on leaves ButterKnife's
     * clicks off (its re-enabling never ran), and the picker library ignores a gallery opened
     * within 800 ms (real time) of the last one.
     */
    @Before
    public void freshTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        galleryMayOpen();
    }

    /** A user's next tap on a gallery comes later than the library's 800 ms guard. */
    protected static void galleryMayOpen() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** The EventBus is static and outlives each test's app: the next test starts with none of its subscribers. */
    @After
    public void newEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts and checks its class. */
    protected static Intent waitForStarted(Class<? extends Activity> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }

    /** Clicks the view, then lets the main looper run (ButterKnife drops a second click until it has). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The showing dialog that holds the view, the latest first, else null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Clicks the view with the id in the showing dialog that holds it, whichever dialog showed last. */
    protected static void clickInDialog(int id) {
        Dialog dialog = dialogWith(id);
        assertNotNull("no showing dialog has the view", dialog);
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Whether the app has shown a toast with the text in this test (its background jobs may toast after it). */
    protected static boolean toastShown(String text) {
        shadowOf(getMainLooper()).idle();
        return ShadowToast.showedToast(text);
    }

    /** The shown view under root whose text is the text, or null. */
    protected static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog waitForDialog(String what, int id) throws Exception {
        waitFor(what, () -> dialogWith(id) != null);
        return dialogWith(id);
    }

    protected static ApiService api() {
        return HttpConfig.getInstance().getRetrofit().create(ApiService.class);
    }

    /** Logs a seeded user in by SMS through the app's ApiService and returns the session. */
    protected FireWorkLoginRespone smsLogin(String mobile) {
        Map<String, String> ask = new HashMap<>();
        ask.put("mobile", mobile);
        api().getvericode(ask).blockingFirst();
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("code", server.lastCode(mobile));
        return api().MoblieLogin(login).blockingFirst().getData();
    }

    /** Signs a seeded user in by SMS and keeps the session in Config, as the sign-in screens do. */
    protected FireWorkLoginRespone signIn(String mobile) {
        FireWorkLoginRespone user = smsLogin(mobile);
        Config.uid = user.getUid();
        Config.ts = user.getTs();
        Config.token = user.getToken();
        Config.sex = user.getSex();
        Config.user_sig = user.getUser_sig();
        Config.gold = user.getInfo().getGold();
        return user;
    }

    /** Launches the app with the session a sign-in saved for the seeded user, and opens the main screen. */
    protected FireWorkMainActivity launchAs(String mobile) throws Exception {
        me = smsLogin(mobile);
        RuntimeEnvironment.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit()
                .putLong("uid", me.getUid()).putLong("ts", me.getTs()).putString("token", me.getToken()).commit();
        Robolectric.buildActivity(FireWorkSplashActivity.class).setup();
        clickInDialog(R.id.btn_privacy_agree);
        return open(FireWorkMainActivity.class);
    }

    /** Waits for the app to start the screen and builds it with the Intent it was started with. */
    protected static <T extends Activity> T open(Class<T> screen) throws Exception {
        return opened(screen).get();
    }

    /** The screen once started, with its controller, for a test that pauses or remakes it. */
    protected static <T extends Activity> ActivityController<T> opened(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, waitForStarted(screen)).setup();
    }

    /** The next screen this one (or its fragment) started for the request code; plain starts are passed over. */
    protected static Intent next(Activity screen, int code) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if ((started.requestCode & 0xffff) == code) {
                return started.intent;
            }
        }
        return null;
    }

    /** Waits for the screen to start another for the request code, as a picker is started. */
    protected static Intent startedForResult(Activity screen, int code) throws Exception {
        Intent[] found = new Intent[1];
        waitFor("a screen started for result " + code, () -> (found[0] = next(screen, code)) != null);
        return found[0];
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The session this phone signed in with (Config), and the name and value pairs: a request as the app makes it. */
    protected static Map<String, String> mine(String... pairs) {
        Map<String, String> q = new HashMap<>();
        q.put("uid", String.valueOf(Config.uid));
        q.put("ts", String.valueOf(Config.ts));
        q.put("token", Config.token);
        for (int i = 0; i < pairs.length; i += 2) {
            q.put(pairs[i], pairs[i + 1]);
        }
        return q;
    }

    /** The session parameters of a signed-in user, for calls to the server as that user. */
    protected static Map<String, String> session(FireWorkLoginRespone user) {
        Map<String, String> q = new HashMap<>();
        q.put("uid", String.valueOf(user.getUid()));
        q.put("ts", String.valueOf(user.getTs()));
        q.put("token", user.getToken());
        return q;
    }

    /** POSTs to the stand-in server as the user (IM paths signed with the user's sig); answers data. */
    protected JsonElement as(FireWorkLoginRespone user, String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.server_url))
                .newBuilder().addPathSegments(path).addQueryParameter("uid", String.valueOf(user.getUid()))
                .addQueryParameter("sig", user.getUser_sig()).addQueryParameter("ts", String.valueOf(user.getTs()))
                .addQueryParameter("token", user.getToken());
        for (int i = 0; i < params.length; i += 2) {
            url.setQueryParameter(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(null, new byte[0])).build();
        JsonObject answer = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject();
        if (!"0".equals(answer.get("errno").getAsString())) {
            throw new AssertionError(path + ": " + answer.get("errmsg").getAsString());
        }
        return answer.get("data");
    }
}
