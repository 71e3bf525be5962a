package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in: guest login behind the consent row and the one-key page's privacy box, gender choice and a guest's tags, and SMS login. */
public class FireWorkLoginActivityTest extends AccountAppTest {

    /** Launches the app, agrees to the privacy terms and opens the login screen it routes to. */
    private Activity openLogin() throws Exception {
        Robolectric.buildActivity(FireWorkSplashActivity.class).setup();
        clickInDialog(R.id.btn_privacy_agree);
        return Robolectric.buildActivity(FireWorkLoginActivity.class,
                waitForStarted(FireWorkLoginActivity.class)).setup().get();
    }

    @Test
    public void guestLoginNeedsConsentThenRoutesByGender() throws Exception {
        Activity login = openLogin();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickInDialog(R.id.login_text); // the one-key page's guest button, its privacy box unticked
        assertTrue(toastShown("请阅读并同意相关协议和条款"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowToast.reset();
        click(login, R.id.login_text);
        assertTrue(toastShown("请阅读并同意相关协议和条款"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(login, R.id.bom_layout);
        click(login, R.id.login_text);
        Intent gender = waitForStarted(FireWorkSelectGenderActivity.class);

        Activity select = Robolectric.buildActivity(FireWorkSelectGenderActivity.class, gender).setup().get();
        click(select, R.id.iv_man);
        click(select, R.id.btn_save);

        // A guest man picks tags under the nickname made from his id.
        Activity choice = Robolectric.buildActivity(FireWorkChoiceActivity.class,
                waitForStarted(FireWorkChoiceActivity.class)).setup().get();
        assertEquals("游客" + Config.uid, ((EditText) choice.findViewById(R.id.editnicheng)).getText().toString());
        TagFlowLayout tags = choice.findViewById(R.id.id_flowlayout);
        waitFor("the tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(1).performClick();
        click(choice, R.id.submit_text);
        waitForStarted(FireWorkMainActivity.class);
        assertEquals("游客" + Config.uid, api().Userdetails(mine()).blockingFirst().getData().getNickname());

        // Signing in again on this device, now that the guest is a man, from the one-key page.
        Robolectric.buildActivity(FireWorkLoginActivity.class).setup();
        text(dialogWith(R.id.login_text).getWindow().getDecorView(),
                "登录即同意《火花爱聊天隐私协议》并授权火花爱聊天获得本机号码").performClick();
        clickInDialog(R.id.login_text);
        waitForStarted(FireWorkMainActivity.class);

        // Logging out ends the guest's session: a new man signing in by SMS completes a man's profile.
        click(Robolectric.setupActivity(FireWorkSettingActivity.class), R.id.Logout);
        FireWorkSelectGenderActivity man = phoneLogin(open(FireWorkLoginActivity.class), "13700000003",
                FireWorkSelectGenderActivity.class);
        click(man, R.id.iv_man);
        click(man, R.id.btn_save);
        waitForStarted(FireWorkManCompleteInfoActivity.class);
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndAcceptsTheSentOne() throws Exception {
        Activity login = openLogin();
        click(login, R.id.bom_layout);
        click(login, R.id.phonelogin);
        Activity phone = Robolectric.buildActivity(FireWorkPhoneLoginActivity.class,
                waitForStarted(FireWorkPhoneLoginActivity.class)).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000001");
        click(phone, R.id.tv_get_code);
        waitFor("the SMS code", () -> server.lastCode("13800000001") != null);

        ((EditText) phone.findViewById(R.id.et_code)).setText("0000".equals(server.lastCode("13800000001")) ? "1111" : "0000");
        click(phone, R.id.btn_login);
        waitFor("the refusal", () -> toastShown("验证码错误"));

        ((EditText) phone.findViewById(R.id.et_code)).setText(server.lastCode("13800000001"));
        click(phone, R.id.btn_login);
        Intent main = waitForStarted(FireWorkMainActivity.class);
        assertEquals(FireWorkMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
