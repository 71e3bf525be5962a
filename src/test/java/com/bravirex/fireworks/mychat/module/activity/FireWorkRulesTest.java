/*
 * Checks three refusals on the main screen and in publishing: an empty post is not published, a
 * greet with nobody ticked sends nothing, and a release already at the app's version brings no
 * update dialog. The tests start Main, or a composer, through the StartedAppTest helpers and wait
 * on toasts and dialogs. Dialogs are found by a button id they contain.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules the main screen's jobs and publishing rest on. */
public class FireWorkRulesTest extends StartedAppTest {

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        FireWorkPutDynamicActivity composer = composer();
        click(composer, R.id.put_dy);
        waitFor("the refusal", () -> toastShown("内容不能为空"));
        // The composer stays open after refusing an empty post.
        assertFalse(composer.isFinishing());
    }

    @Test
    public void aGreetListWithNobodyTickedSendsNothing() throws Exception {
        startMain("13800000001");
        Dialog list = waitForDialog("the greet list", R.id.btn_greet);
        RecyclerView people = list.findViewById(R.id.rv_people);
        // Every visible row is clicked once, which is meant to leave nobody ticked before greet is
        // pressed.
        for (int i = 0; i < people.getChildCount(); i++) {
            people.getChildAt(i).performClick();
        }
        list.findViewById(R.id.btn_greet).performClick();
        waitFor("the refusal", () -> toastShown("请至少选择一个人搭讪"));
        // The refusal must not stop the start-up flow: the new-user gift dialog still follows.
        waitForDialog("the new-user gift all the same", R.id.btn_receive);
    }

    @Test
    public void anAppAtTheLatestVersionIsNotOfferedIt() throws Exception {
        // A one-byte file is posted under the release key before Main starts, so the version check
        // finds it. The test expects that key to match the app's current version, so no update
        // dialog appears.
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "upload?key=release/1-1.0.0.apk")
                .post(RequestBody.create(null, new byte[]{1})).build()).execute().close();
        startMain("13800000001");
        waitForDialog("the greet list", R.id.btn_greet);
        assertNull(dialogWith(R.id.btn_update));
    }
}
