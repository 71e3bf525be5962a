/*
 * Walks the signed-in user's own screens from the Me tab: video verification, nickname and tag
 * editing, album uploads and deletes, daily sign-in, guild and real-person checks, system messages
 * and the head-photo prompt. Most tests open Main with launchAs, wait for the Me tab's details
 * through meTab, then follow each screen opened with open or opened. Results between activities
 * are handed back by hand with receiveResult, and pickers are answered through pick. Each outcome
 * is checked twice where it can be: on screen, and again from the server through api().
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkUploadAlbumFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVideoauth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The user's own profile: video verification, editing, tags, album, daily sign-in, certification, system messages. */
public class FireWorkProfileTest extends AccountAppTest {

    @Test
    public void videoVerificationSendsAPhotoAndARecordedVideoForReview() throws Exception {
        FireWorkMainActivity main = launchAs("13800000002");
        meTab(main);
        click(main, R.id.my_realman);
        // opened returns the controller, not just the activity, so the screen can be paused and
        // resumed once the recorder is done.
        ActivityController<FireWorkVideoAuthenticationActivity> screen = opened(FireWorkVideoAuthenticationActivity.class);
        FireWorkVideoAuthenticationActivity auth = screen.get();
        assertTrue(auth.findViewById(R.id.video).isEnabled());

        // galleries left without a choice leave nothing to send
        click(auth, R.id.paizhao);
        // Answering the gallery's request with RESULT_CANCELED and no data is how leaving the
        // picker without a choice is played.
        shadowOf(auth).receiveResult(startedForResult(auth, 188), Activity.RESULT_CANCELED, null);
        galleryMayOpen();
        click(auth, R.id.video);
        shadowOf(auth).receiveResult(startedForResult(auth, 188), Activity.RESULT_CANCELED, null);
        galleryMayOpen();
        // With neither a photo nor a video chosen, submit must raise the empty-input toast and
        // keep the screen open.
        click(auth, R.id.submit);
        assertTrue(toastShown("照片或视频不能为空"));
        assertFalse(auth.isFinishing());

        click(auth, R.id.paizhao);
        pick(auth, file("me.png"));
        click(auth, R.id.video);
        // The video gallery's record button.
        Activity gallery = Robolectric.buildActivity(Activity.class, startedForResult(auth, 188)).setup().get();
        PictureSelectionConfig.onCustomCameraInterfaceListener.onCameraClick(gallery, null, 2);
        // The hook must finish the gallery and open the recorder, which the next line picks up.
        assertTrue(gallery.isFinishing());
        FireWorkSendSmallVideoActivity record = open(FireWorkSendSmallVideoActivity.class);
        Intent files = startedForResult(record, 1);
        // The recorder asks for a file with request code 1. Answering with a file Uri of me.mp4
        // gives it the recorded video.
        shadowOf(record).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("me.mp4"))));
        waitFor("the recorded video", record::isFinishing);
        // Pausing and resuming the verification screen makes it go through its resume path again
        // after the recorder closes. The wait then ends once the recorder's static videoUri is
        // empty.
        screen.pause().resume();
        waitFor("the video upload", () -> FireWorkSendSmallVideoActivity.videoUri.isEmpty());

        click(auth, R.id.submit);
        waitFor("the submission", auth::isFinishing);
        // A one-element array lets the lambda keep the intent. Each retry clicks the Me row again
        // and stores the latest started intent, until its videoauth extra reports status 0.
        Intent[] reopened = new Intent[1];
        waitFor("the state under review", () -> {
            click(main, R.id.my_realman);
            reopened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return ((FireWorkVideoauth) reopened[0].getSerializableExtra("videoauth")).getVideo_status() == 0;
        });
        // The screen is rebuilt from that very intent, so the submit button's label and disabled
        // state come from the status it carries.
        FireWorkVideoAuthenticationActivity again = Robolectric.buildActivity(FireWorkVideoAuthenticationActivity.class, reopened[0]).setup().get();
        assertEquals("认证中", text(again, R.id.submit));
        assertFalse(again.findViewById(R.id.submit).isEnabled());
    }

    /** Opens the Me tab, once it shows the user's details. */
    private static void meTab(FireWorkMainActivity main) throws Exception {
        click(main, R.id.Rad_My);
        // A non-empty nickname means the Me tab has its details loaded, so the rows clicked next
        // act on real data.
        waitFor("my details", () -> !text(main, R.id.my_nickname).isEmpty());
    }

    @Test
    public void aNewNicknameShowsOnTheMeTab() throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        meTab(main);
        click(main, R.id.my_bianji);
        FireWorkBianjiActivity bianji = open(FireWorkBianjiActivity.class);
        // Waiting for the stored signature makes sure the edit screen has loaded the profile
        // before the nickname row is used.
        waitFor("the signature", () -> text(bianji, R.id.bianji_signature).equals("周末喜欢爬山"));
        click(bianji, R.id.bianji_nickname_row);
        // Robolectric delivers no activity results by itself. The nickname editor is built from
        // the exact intent started for request 189, and its result intent is handed back to the
        // edit screen below.
        Intent ask = startedForResult(bianji, 189);
        FireWorkModifyNicknameActivity modify = Robolectric.buildActivity(FireWorkModifyNicknameActivity.class, ask).setup().get();
        ((EditText) modify.findViewById(R.id.input_et)).setText("晚风吹");
        click(modify, R.id.updata_bt);
        shadowOf(bianji).receiveResult(ask, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitFor("the new name on the Me tab", () -> text(main, R.id.my_nickname).equals("晚风吹"));
    }

    @Test
    public void anAnchorPicksHerTags() throws Exception {
        FireWorkMainActivity main = launchAs("13900000001");
        meTab(main);
        click(main, R.id.my_bianji);
        FireWorkBianjiActivity bianji = open(FireWorkBianjiActivity.class);
        click(bianji, R.id.bianji_tags_row);
        waitFor("the tags", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // R.id.custom is the AlertDialog's frame for a custom view. Its first child holds the tag
        // views, so children 1 and 4 are the two tags ticked.
        ViewGroup tags = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        tags.getChildAt(1).performClick();
        tags.getChildAt(4).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The saved tags come back joined by a single space, in the order of the tag views.
        waitFor("the saved tags", () -> text(bianji, R.id.bianji_tags).equals("可爱 知性"));
    }

    /** Opens the tab (0 photos, 1 videos) of 晚风's album from the Me tab and uploads the files picked there. */
    private Fragment uploadToAlbum(int tab, File... files) throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        meTab(main);
        click(main, R.id.my_album);
        // The album screen's fragments are taken by position, so tab 0 must be the photos fragment
        // and tab 1 the videos fragment.
        Fragment page = open(FireWorkAlbumVideoActivity.class).getSupportFragmentManager().getFragments().get(tab);
        page.getView().findViewById(R.id.shangchuan_text).performClick();
        pick(page.getActivity(), files);
        return page;
    }

    @Test
    public void twoPhotosGoUpAndOneIsDeleted() throws Exception {
        Fragment album = uploadToAlbum(0, file("a.png"), file("b.png"));
        RecyclerView photos = album.getView().findViewById(R.id.re);
        // Both the adapter count and the child count must reach 2. Then the row views exist before
        // they are clicked.
        waitFor("two photos", () -> photos.getAdapter().getItemCount() == 2 && photos.getChildCount() == 2);

        photos.getChildAt(1).performClick();
        FireWorkSelfMaxImageActivity big = open(FireWorkSelfMaxImageActivity.class);
        // The full-size viewer gets one radio button per album photo, so two uploads give two.
        assertEquals(2, ((ViewGroup) big.findViewById(R.id.radiogroup)).getChildCount());
        photos.getChildAt(0).findViewById(R.id.gengduo).performClick();
        ((FireWorkUploadAlbumFragment) album).popupWindow.getContentView().findViewById(R.id.delete).performClick();
        clickInDialog(R.id.queding);
        waitFor("one photo", () -> photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anAnchorSelectsInHerAlbumAfterTheScreenIsMadeAnew() throws Exception {
        FireWorkMainActivity main = launchAs("13900000001");
        meTab(main);
        click(main, R.id.my_album);
        ActivityController<FireWorkAlbumVideoActivity> screen = opened(FireWorkAlbumVideoActivity.class);
        // recreate destroys and rebuilds the activity. tv_select must still reach the photos
        // fragment that is restored with it.
        FireWorkAlbumVideoActivity album = screen.recreate().get();
        click(album, R.id.tv_select);
        Fragment photos = album.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, photos.getView().findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void aVideoGoesUpAndIsListed() throws Exception {
        Fragment videos = uploadToAlbum(1, file("walk.mp4"));
        // The adapter is cast to BaseQuickAdapter to read its data list, not only its row count.
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) videos.getView().findViewById(R.id.re)).getAdapter();
        waitFor("the video listed", () -> toastShown("上传成功") && list.getData().size() == 1);
        String url = ((FireWorkAlbumorVideoRespon.VideoData) list.getData().get(0)).getVideoUrl();
        // The stored URL must hold video/ followed by the signed-in uid and a dash. On failure the
        // assertion message is the URL itself.
        assertTrue(url, url.contains("video/" + Config.uid + "-"));
    }

    @Test
    public void theDailySignInAddsGold() throws Exception {
        FireWorkMainActivity main = launchAs("13800000002");
        meTab(main);
        waitFor("the sign-in offered", () -> text(main, R.id.my_sign_btn).equals("签到"));
        click(main, R.id.my_sign_btn);
        // The button text and the gold label are polled together because both must show the
        // signed-in state. The server balance is then read, so the 90 is known to be stored and
        // not only shown.
        waitFor("the sign-in done", () -> text(main, R.id.my_sign_btn).equals("已签到") && text(main, R.id.my_gold).equals("金币 90"));
        assertFalse(main.findViewById(R.id.my_sign_btn).isEnabled());
        assertEquals(90, api().balance(mine()).blockingFirst().getData().getGold());
    }

    @Test
    public void anAnchorJoinsAGuildAndPassesTheRealPersonCheck() throws Exception {
        FireWorkMainActivity main = launchAs("13900000004");
        meTab(main);
        click(main, R.id.my_renzheng);
        FireWorkMyRenzhengActivity renzheng = open(FireWorkMyRenzhengActivity.class);
        // The real-name line must load first. Only then does the guild id typed below go to a
        // screen with its data in place.
        waitFor("her real-name state", () -> text(renzheng, R.id.renzheng_realname).startsWith("实名认证：已认证"));
        ((EditText) renzheng.findViewById(R.id.renzheng_gid)).setText("8002");
        click(renzheng, R.id.renzheng_join);
        // Joining with id 8002 must show the guild's name once the server answers.
        waitFor("her guild", () -> text(renzheng, R.id.renzheng_guild).equals("公会：花火公会"));

        click(renzheng, R.id.renzheng_realman);
        FireWorkRealCertificationActivity real = open(FireWorkRealCertificationActivity.class);
        click(real, R.id.cert_photo);
        pick(real, file("me.png"));
        waitFor("the photo", () -> text(real, R.id.cert_state).startsWith("照片已上传"));
        click(real, R.id.cert_submit);
        FireWorkAuthStatementActivity face = open(FireWorkAuthStatementActivity.class);
        click(face, R.id.cert_submit);
        // The statement screen refuses to submit until its agree box is checked.
        assertTrue(toastShown("请先阅读并同意声明"));
        ((CheckBox) face.findViewById(R.id.cert_agree)).setChecked(true);
        click(face, R.id.cert_submit);
        waitFor("the check", face::isFinishing);
        // After the check, the server's real-person record for this user reads status 1.
        assertEquals(1, api().getRealman(mine()).blockingFirst().getData().getStatus());
    }

    @Test
    public void aNewUserReadsTheWelcomeSystemMessage() throws Exception {
        // The account is registered fresh, so its message list holds only what a new user gets.
        register("13700000004", "0");
        FireWorkMainActivity main = launchAs("13700000004");
        click(main, R.id.Rad_home);
        click(main, R.id.msg_system);
        FireWorkXitongmessageActivity messages = open(FireWorkXitongmessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.re);
        // Exactly one row is expected: the welcome message alone.
        waitFor("the welcome", () -> list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.xitong_content)).getText().toString().startsWith("欢迎"));
    }

    /** A man without a head photo is asked on start to upload one: the profile completion. */
    @Test
    public void theUploadHeadTipOpensTheProfileCompletion() throws Exception {
        launchAs("13800000003");
        // The dialog is matched by its btn_upload view, not only by being the latest one, because
        // other dialogs can show when Main starts.
        waitFor("the tip", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload) != null);
        clickInDialog(R.id.btn_upload);
        FireWorkPrefectInfoActivity info = open(FireWorkPrefectInfoActivity.class);
        assertEquals("老陈", text(info, R.id.et_nickname));
        click(info, R.id.iv_head);
        pick(info, file("new.png"));
        // tv_head is expected to be hidden once a head photo has been picked.
        waitFor("the head photo", () -> !info.findViewById(R.id.tv_head).isShown());
        ((EditText) info.findViewById(R.id.et_nickname)).setText("老陈陈");
        click(info, R.id.btn_submit);
        waitFor("the save", info::isFinishing);
        FireWorkMyinformationRespone me = api().Userdetails(mine()).blockingFirst().getData();
        assertEquals("老陈陈", me.getNickname());
        // The avatar path must hold avatar/ followed by the uid and a dash, so the upload was
        // stored under this user.
        assertTrue(me.getAvatar().contains("avatar/" + Config.uid + "-"));
    }
}
