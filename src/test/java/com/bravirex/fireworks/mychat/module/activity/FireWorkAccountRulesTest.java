/*
 * Checks the nickname rule through the profile editor. The editor asks for a new nickname with
 * request 189; the nickname screen is run on that request, cleared and submitted, and its result
 * is handed back to the editor.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravirex.fireworks.mychat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the account jobs rest on: a nickname can't be empty. */
public class FireWorkAccountRulesTest extends AccountAppTest {

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        click(main, R.id.Rad_My);
        click(main, R.id.my_bianji);
        FireWorkBianjiActivity bianji = open(FireWorkBianjiActivity.class);
        click(bianji, R.id.bianji_nickname_row);
        Intent ask = startedForResult(bianji, 189);
        Activity modify = Robolectric.buildActivity(FireWorkModifyNicknameActivity.class, ask).setup().get();
        click(modify, R.id.clean_im);
        click(modify, R.id.updata_bt);
        // Robolectric does not deliver a finished activity's result on its own, so the nickname
        // screen's result code and intent are passed to the editor by hand.
        shadowOf(bianji).receiveResult(ask, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertTrue(toastShown("昵称不能为空"));
    }
}
