/*
 * Base class for the account tests: sign-up and SMS-login helpers that walk the splash, login and
 * phone-login screens, and gallery answers for screens that pick photos or videos. The login
 * helpers return the screen the login routes to, opened with open(). The pick helpers feed a fake
 * PictureSelector result back to the request started with code 188.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the account tests: a signed-in start, the next screen, and answers to the pickers.
 * The app keeps its session state in statics; what a test's login leaves there is cleared after it.
 */
public abstract class AccountAppTest extends AppTest {

    @After
    public void forgetLogin() {
        // Reset after each test because statics outlive the test instance; the next test starts
        // again from false and 0.
        Config.Tourist = false;
        Config.IS_TEENAGERDLG_POP = 0;
    }

    /** Registers a user with a new number and the sex ("0" man, "1" woman), as the gender screen does. */
    protected void register(String mobile, String sex) {
        // The SMS login creates the account; completeUserInfo with its token, ts and sex then
        // finishes sign-up without going through the UI.
        FireWorkLoginRespone user = smsLogin(mobile);
        Map<String, String> map = new HashMap<>();
        map.put("token", user.getToken());
        map.put("ts", String.valueOf(user.getTs()));
        map.put("sex", sex);
        // blockingFirst waits for the server's reply before returning, so the user is complete
        // when register returns.
        api().completeUserInfo(map).blockingFirst();
    }

    /** Launches the app, agrees to its terms and logs in with an SMS code, up to the screen the login routes to. */
    protected <T extends Activity> T phoneLogin(String mobile, Class<T> next) throws Exception {
        // The splash is set up first so its privacy dialog shows; agreeing then leads on to the
        // login screen.
        Robolectric.buildActivity(FireWorkSplashActivity.class).setup();
        clickInDialog(R.id.btn_privacy_agree);
        return phoneLogin(open(FireWorkLoginActivity.class), mobile, next);
    }

    /** Logs in on the login screen with an SMS code, up to the screen the login routes to. */
    protected <T extends Activity> T phoneLogin(Activity login, String mobile, Class<T> next) throws Exception {
        // The two taps come in this order, and only then is the phone-login screen opened.
        click(login, R.id.bom_layout);
        click(login, R.id.phonelogin);
        Activity phone = open(FireWorkPhoneLoginActivity.class);
        enterCode(phone, mobile, R.id.tv_get_code);
        click(phone, R.id.btn_login);
        return open(next);
    }

    /** Types the number, asks for a code on the screen and, once it counts down, types the code the server sent. */
    protected void enterCode(Activity screen, String mobile, int ask) throws Exception {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
        click(screen, ask);
        // The ask control's text ending in "s" marks the countdown and is taken as the sign that
        // the code was sent; only after that is the server's last code for this number read.
        waitFor("the SMS code", () -> text(screen, ask).endsWith("s"));
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastCode(mobile));
    }

    /** A file of the given name holding a few bytes, as a picked photo or video. */
    protected static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Four bytes give a file that exists and is not empty.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /** Answers the gallery (request 188) with the files. */
    protected static void pick(Activity screen, File... files) throws Exception {
        // Takes the gallery request the screen has already started with code 188 and answers it
        // with the files.
        answer(screen, startedForResult(screen, 188), files);
    }

    /** Taps the control until the screen, which waits for its upload key, opens the gallery; answers it. */
    protected static void pick(Activity screen, int control, File... files) throws Exception {
        Intent[] found = new Intent[1];
        // Each poll taps again and looks for a 188 request; the array carries the found intent out
        // of the lambda.
        waitFor("the gallery", () -> {
            click(screen, control);
            return (found[0] = next(screen, 188)) != null;
        });
        answer(screen, found[0], files);
    }

    private static void answer(Activity screen, Intent gallery, File... files) throws Exception {
        List<LocalMedia> media = new ArrayList<>();
        // Path, real path and cut path are all set to the same file, so whichever one the screen
        // reads points to it.
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCutPath(f.getPath());
            media.add(m);
        }
        // The result goes to the exact request intent, with PictureSelector.putIntentResult
        // building the result data the picker library uses.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        galleryMayOpen();
    }
}
