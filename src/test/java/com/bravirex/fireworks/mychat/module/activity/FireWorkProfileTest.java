package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.model.FireWorkVideoauth;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user's own profile: video verification, editing, tags, album, certification, system messages. */
public class FireWorkProfileTest extends AccountAppTest {

    @Test
    public void videoVerificationSendsAPhotoAndARecordedVideoForReview() throws Exception {
        FireWorkMainActivity main = signIn("13800000002");
        click(main, R.id.Rad_My);
        waitFor("my details", () -> text(main, R.id.my_nickname).equals("阿杰"));
        click(main, R.id.my_realman);
        ActivityController<FireWorkVideoAuthenticationActivity> screen = Robolectric.buildActivity(
                FireWorkVideoAuthenticationActivity.class, waitForStarted(FireWorkVideoAuthenticationActivity.class)).setup();
        FireWorkVideoAuthenticationActivity auth = screen.get();
        assertTrue(auth.findViewById(R.id.video).isEnabled());

        click(auth, R.id.paizhao);
        pick(auth, file("me.png"));
        click(auth, R.id.video);
        Intent picker = startedForResult(auth);
        Activity gallery = Robolectric.buildActivity(Activity.class, picker).setup().get();
        PictureSelectionConfig.onCustomCameraInterfaceListener.onCameraClick(gallery, null, 2);
        assertTrue(gallery.isFinishing());
        FireWorkSendSmallVideoActivity record = open(FireWorkSendSmallVideoActivity.class);
        Intent files = startedForResult(record);
        shadowOf(record).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("me.mp4"))));
        waitFor("the recorded video", record::isFinishing);
        screen.pause().resume();
        waitFor("the video upload", () -> FireWorkSendSmallVideoActivity.videoUri.isEmpty());

        click(auth, R.id.submit);
        waitFor("the submission", auth::isFinishing);
        waitFor("the state under review", () -> {
            click(main, R.id.my_realman);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return ((FireWorkVideoauth) next.getSerializableExtra("videoauth")).getVideo_status() == 0;
        });
        click(main, R.id.my_realman);
        FireWorkVideoAuthenticationActivity again = open(FireWorkVideoAuthenticationActivity.class);
        assertEquals("认证中", text(again, R.id.submit));
        assertFalse(again.findViewById(R.id.submit).isEnabled());
    }
}
