/*
 * Drives a newly registered number through the sign-up screens under Robolectric, then checks the
 * result through the API as that user. Each test logs in or registers a fresh number. It then taps
 * through the screens the app starts, taking each one up with open as it appears. Remote steps are
 * awaited with waitFor, and the server's stored state is read back with blocking api() calls for
 * mine(). Each test uses its own number, so no test depends on another's account.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new user's steps after the first login: a man's profile, a woman's head photo and real name, teenager mode. */
public class FireWorkSignUpTest extends AccountAppTest {

    @Test
    public void aNewManCompletesHisProfile() throws Exception {
        // phoneLogin returns the screen the login lands on, so this asserts that a number with no
        // profile is first sent to gender selection.
        FireWorkSelectGenderActivity gender = phoneLogin("13700000001", FireWorkSelectGenderActivity.class);
        click(gender, R.id.iv_man);
        click(gender, R.id.btn_save);
        FireWorkManCompleteInfoActivity info = open(FireWorkManCompleteInfoActivity.class);
        // The nickname field is filled asynchronously after the screen opens, so it must be
        // non-empty before the test reads it.
        waitFor("a random nickname", () -> !text(info, R.id.et_nickname).isEmpty());
        // Camera permission is granted before the head image is tapped, so the chooser the tap
        // leads to is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(info, R.id.iv_head, file("head.png"));
        // The hint over the head image hides once a picked photo is in place, which marks the pick
        // as done.
        waitFor("the head photo", () -> !info.findViewById(R.id.tv_head).isShown());
        // The nickname is read just before submitting, so the value asserted against the server is
        // exactly the one sent.
        String nickname = text(info, R.id.et_nickname);
        click(info, R.id.btn_submit);
        waitForStarted(FireWorkMainActivity.class);

        // blockingFirst waits for the server's answer. The avatar must end in .png because
        // head.png was the file uploaded.
        FireWorkMyinformationRespone me = api().Userdetails(mine()).blockingFirst().getData();
        assertEquals(nickname, me.getNickname());
        assertTrue(me.getAvatar().endsWith(".png"));
    }

    @Test
    public void aNewWomanUploadsHerHeadPhotoThenGivesHerRealName() throws Exception {
        FireWorkSelectGenderActivity gender = phoneLogin("13700000002", FireWorkSelectGenderActivity.class);
        click(gender, R.id.iv_woman);
        click(gender, R.id.btn_save);
        FireWorkWomanUploadHeadActivity head = open(FireWorkWomanUploadHeadActivity.class);
        pick(head, R.id.iv_head, file("head.png"));
        waitFor("the head photo", () -> !head.findViewById(R.id.tv_head).isShown());
        click(head, R.id.btn_submit);

        // The upload screen's submit leads to the real-name screen, so it is taken from the
        // started activities rather than built by hand.
        FireWorkWomanRealnameActivity realname = open(FireWorkWomanRealnameActivity.class);
        ((EditText) realname.findViewById(R.id.et_realname)).setText("林小雨");
        ((EditText) realname.findViewById(R.id.et_idcard)).setText("11010119950101123");
        // The first number has 17 characters, so the screen refuses it itself with an immediate
        // toast, before any code is entered or request sent.
        click(realname, R.id.btn_submit);
        assertTrue(toastShown("请输入18位身份证号"));
        ((EditText) realname.findViewById(R.id.et_idcard)).setText("1101011995010112XX");
        // The corrected number has 18 characters and passes the length check. With a code entered,
        // the submission reaches the server, whose refusal arrives asynchronously, hence waitFor
        // below rather than a direct assert.
        enterCode(realname, "13700000002", R.id.tv_get_code);
        click(realname, R.id.btn_submit);
        waitFor("the refused ID number", () -> toastShown("身份证号格式错误"));
        ((EditText) realname.findViewById(R.id.et_idcard)).setText("110101199501011234");
        // Only this all-digit 18-character number is accepted, after which the app goes on to the
        // main screen.
        click(realname, R.id.btn_submit);
        waitForStarted(FireWorkMainActivity.class);
        // realname_status reads 1 once the accepted name and number are stored.
        assertEquals(1, api().authInfo(mine()).blockingFirst().getData().getRealname_status());
    }

    /** A new man is offered teenager mode in Main; once on, the app opens on it until it is switched off. */
    @Test
    public void teenagerModeIsSwitchedOnFromMainAndOffAgain() throws Exception {
        register("13700000003", "0");
        launchAs("13700000003");
        // Other dialogs may show first, so only a latest dialog holding btn_left is taken as the
        // teenager offer.
        waitFor("the teenager offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_left) != null);
        // Accepting the offer leads to the introduction screen, whose open button leads on to the
        // switch screen.
        clickInDialog(R.id.btn_left);
        click(open(FireWorkTeenagerIntroduceActivity.class), R.id.btn_teenager_open);
        FireWorkTeenagerActivity on = open(FireWorkTeenagerActivity.class);
        enterCode(on, "13700000003", R.id.tv_get_code);
        click(on, R.id.btn_teenager_switch);

        // Once the mode is on, the app opens the same teenager screen again, and that new instance
        // is the one used to switch the mode off.
        FireWorkTeenagerActivity off = open(FireWorkTeenagerActivity.class);
        assertTrue(toastShown("青少年模式已开启"));
        assertEquals(1, api().autoLogin(mine()).blockingFirst().getData().getProtect_status());
        enterCode(off, "13700000003", R.id.tv_get_code);
        click(off, R.id.btn_teenager_switch);
        // Switching off sends the user back to the main screen, where the closing toast is shown.
        waitForStarted(FireWorkMainActivity.class);
        assertTrue(toastShown("青少年模式已关闭"));
        assertEquals(0, api().autoLogin(mine()).blockingFirst().getData().getIs_protect());
    }
}
