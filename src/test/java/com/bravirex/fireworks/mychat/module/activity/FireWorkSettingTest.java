/*
 * Exercises the settings and account screens, mostly reached through launchAs, the My tab and the
 * settings row. Taps go through the screens. Results are read from toasts and screen state, and
 * also from the server through the app's ApiService with the session in Config, so each check
 * shows what the server stored. Switches are turned with touch, which marks them pressed around
 * the click. The last tests open the terms pages from login and from settings and load their HTML,
 * then open a chat peer's settings from an anchor profile.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.UploadCrash.UploadCrashHandler;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Settings and account: switches, the cache, crash log, logout, bindings, cancelling, the terms pages, a chat peer's settings. */
public class FireWorkSettingTest extends AccountAppTest {

    /**
     * Opens settings as the seeded user: launch, the My tab, the settings row, then builds the
     * screen from the Intent it was started with.
     */
    private FireWorkSettingActivity settings(String mobile) throws Exception {
        FireWorkMainActivity main = launchAs(mobile);
        click(main, R.id.Rad_My);
        click(main, R.id.my_setting);
        return open(FireWorkSettingActivity.class);
    }

    /** Turns the switch as a touch does (a change made by the screen itself is not sent). */
    private static void touch(Activity screen, int id) {
        // Pressed is cleared after the click, so a later change the screen makes from server data
        // is not taken for a touch.
        Switch sw = screen.findViewById(id);
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
    }

    /** Both switches were turned on earlier: the screen shows that, and turning them off is saved. */
    @Test
    public void theSwitchesShowAndSaveTheirState() throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        // Both states are set on the server before settings opens, so the screen must read them;
        // the map with status 1 serves both requests.
        Map<String, String> on = mine();
        on.put("status", "1");
        api().setPreventStatus(on).blockingFirst();
        api().setMysteryStatus(on).blockingFirst();
        click(main, R.id.Rad_My);
        click(main, R.id.my_setting);
        FireWorkSettingActivity settings = open(FireWorkSettingActivity.class);
        waitFor("both switches on", () -> ((Switch) settings.findViewById(R.id.sw_defend)).isChecked()
                && ((Switch) settings.findViewById(R.id.mystery_men_defend)).isChecked());

        touch(settings, R.id.sw_defend);
        touch(settings, R.id.mystery_men_defend);
        // The toast alone is not enough: the wait lasts until both server reads return 0.
        waitFor("both saved off", () -> toastShown("已关闭")
                && api().getPreventStatus(mine()).blockingFirst().getData().getStatus() == 0
                && api().getMysteryStatus(mine()).blockingFirst().getData().getMystery() == 0);
    }

    /** An anchor's reward-level switch sends the state she turns it to. */
    @Test
    public void theRewardLevelSwitchSavesTheChosenState() throws Exception {
        FireWorkSettingActivity settings = settings("13900000001");
        // An anchor's switch starts off, so one touch turns it on, and the server must then hold
        // level 1.
        touch(settings, R.id.grade_sw_check);
        waitFor("the level saved on", () -> api().getLevelBtn(mine()).blockingFirst().getData().getLevel_btn() == 1);
    }

    @Test
    public void generalSettingsClearTheCache() throws Exception {
        FireWorkSettingActivity settings = settings("13800000001");
        // A 2 KB file in the cache makes the size shown before clearing differ from the size
        // after.
        File cached = new File(settings.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        click(settings, R.id.retongyong);
        FireWorkTongyongActivity general = open(FireWorkTongyongActivity.class);
        String before = text(general, R.id.tv_cache_size);
        click(general, R.id.rl_clear_cache);
        assertTrue(toastShown("缓存已清除"));
        assertFalse(cached.exists());
        // the image loader may write again at once: the size shown is the new one, not a set figure
        assertNotEquals(before, text(general, R.id.tv_cache_size));
    }

    @Test
    public void theCrashLogIsUploaded() throws Exception {
        FireWorkSettingActivity settings = settings("13800000001");
        // With no log file yet, the first tap only toasts that no log was found.
        click(settings, R.id.log_layout);
        assertTrue(toastShown("未获取到异常日志!"));
        // The log is written where the crash handler looks for it, so the second tap finds it and
        // uploads it.
        File log = new File(UploadCrashHandler.getInstance().GetLogName());
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "java.lang.IllegalStateException".getBytes(StandardCharsets.UTF_8));
        click(settings, R.id.log_layout);
        waitFor("the upload", () -> toastShown("上传成功"));
    }

    @Test
    public void loggingOutForgetsTheSession() throws Exception {
        click(settings("13800000001"), R.id.Logout);
        waitForStarted(FireWorkLoginActivity.class);
        // Mychat2 is the file launchAs saved the session in; the token key must be gone from it,
        // not just blank.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE).contains("token"));
    }

    @Test
    public void weChatAndANewPhoneNumberAreBound() throws Exception {
        click(settings("13800000003"), R.id.resecurity);
        FireWorkSecurityActivity security = open(FireWorkSecurityActivity.class);
        click(security, R.id.reweixin);
        waitFor("the WeChat binding", () -> toastShown("绑定成功"));
        click(security, R.id.rebinding);
        FireWorkBindingPhoneActivity phone = open(FireWorkBindingPhoneActivity.class);
        // The phone screen closing is the sign that the binding went through.
        enterCode(phone, "13700000006", R.id.btn_code);
        click(phone, R.id.btn_bind);
        waitFor("the phone binding", phone::isFinishing);

        // The account is read again from the server: wx must be non-empty and mobile must equal
        // the new number as a long.
        FireWorkLoginRespone me = api().autoLogin(mine()).blockingFirst().getData();
        assertFalse(me.getWx().isEmpty());
        assertEquals(13700000006L, me.getMobile());
    }

    @Test
    public void aCancelledAccountIsGone() throws Exception {
        click(settings("13800000005"), R.id.resecurity);
        click(open(FireWorkSecurityActivity.class), R.id.rl_cancel);
        click(open(FireWorkWriteOffAccountActivity.class), R.id.btn_write_off);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(FireWorkLoginActivity.class);
        // The old session is refused afterwards with errno 1099.
        assertEquals("1099", api().autoLogin(mine()).blockingFirst().getErrno());
    }

    /** Login's privacy link and Settings' privacy row show the privacy policy; the agreement links the user agreement. */
    @Test
    public void theTermsPagesMatchTheirTitles() throws Exception {
        Robolectric.buildActivity(FireWorkSplashActivity.class).setup();
        clickInDialog(R.id.btn_privacy_agree);
        FireWorkLoginActivity login = open(FireWorkLoginActivity.class);
        // agreetext opens the privacy policy and clauseText opens the user agreement, so each id
        // is matched here to the page it opens.
        click(login, R.id.agreetext);
        assertPage(open(FireWorkClauseActivity.class), "隐私政策");
        click(login, R.id.clauseText);
        assertPage(open(FireWorkAgreementActivity.class), "用户协议");

        // The same pages are then reached from settings, in a fresh launch of the same app.
        FireWorkSettingActivity settings = settings("13800000001");
        click(settings, R.id.yinsi_layout);
        assertPage(open(FireWorkClauseActivity.class), "隐私政策");
        click(settings, R.id.agree_layout);
        assertPage(open(FireWorkAgreementActivity.class), "用户协议");
    }

    /**
     * Checks the toolbar title, then fetches the URL the WebView last loaded and requires that
     * page's HTML title to equal it. A link to the wrong page fails even when the toolbar is
     * right.
     */
    private static void assertPage(Activity page, String title) throws Exception {
        assertEquals(title, text(page, R.id.toolbar_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("<title>" + title + "</title>"));
    }

    @Test
    public void aChatPeerIsFollowedFromTheChatSettings() throws Exception {
        launchAs("13800000002");
        // The anchor profile is built from an Intent made here, with her aid and nickname; its
        // message button opens the chat.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), FireWorkZhuboziliaoActivity.class)
                .putExtra("aid", 20003).putExtra("nickname", "若溪");
        click(Robolectric.buildActivity(FireWorkZhuboziliaoActivity.class, profile).setup().get(), R.id.sixin);
        ChatActivity chat = open(ChatActivity.class);
        // The chat's title bar is looked for until it is in the view tree. Its right icon opens
        // the dialog holding the chat settings row.
        waitFor("the chat", () -> find(chat.getWindow().getDecorView()) != null);
        find(chat.getWindow().getDecorView()).getRightIcon().performClick();
        clickInDialog(R.id.chat_more_settings);
        FireWorkRelevantsettingsActivity peer = open(FireWorkRelevantsettingsActivity.class);
        assertEquals("若溪", text(peer, R.id.relevant_title));
        // The follow switch stays disabled until the follow state loads, so it is touched only
        // after that.
        waitFor("the follow state", () -> peer.findViewById(R.id.relevant_follow).isEnabled());
        touch(peer, R.id.relevant_follow);
        waitFor("the follow", () -> toastShown("已关注"));
    }

    /**
     * Returns the first TitleBarLayout in a depth-first walk of the view tree, children in order,
     * or null if there is none; a view that is not a ViewGroup ends the loop at once.
     */
    private static TitleBarLayout find(View view) {
        if (view instanceof TitleBarLayout) {
            return (TitleBarLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitleBarLayout found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
