/*
 * Tests the dynamics tab end to end against the test server. A feed is opened from the main
 * screen's discover tab, actions are taken on its rows, and each outcome is checked both on screen
 * and by asking the server directly through newest() or Dynamiclistself. Publishing goes through
 * the composer's popup and a faked gallery result with request 188. An EventBus counter then waits
 * for one upload event per file before the post is sent.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.DYimge.PhotoBrowseActivity;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkDynamicFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The dynamics: the feed, likes, photos, the video page, publishing and the user's own posts. */
public class FireWorkDynamicsTest extends StartedAppTest {

    /**
     * Signs in, switches to the discover tab and waits until the list has rows, because they
     * arrive from the server after the tab shows.
     */
    private RecyclerView feed() throws Exception {
        FireWorkMainActivity screen = startMain("13800000001");
        click(screen, R.id.Rad_discovers);
        RecyclerView feed = screen.findViewById(R.id.redy);
        waitFor("the feed", () -> feed.getChildCount() > 0);
        return feed;
    }

    /**
     * Reads a text view inside a row; the inherited text helper takes an activity instead.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The newest post of all, as the server lists it to this user. */
    private FireWorkDynamicListRespone newest() {
        // session(me) supplies the signed-in user's parameters; page 1 and index 0 pick the first
        // post the server lists.
        Map<String, String> params = session(me);
        params.put("page", "1");
        return api().Dynamiclist(params).blockingFirst().getData().get(0);
    }

    @Test
    public void theFeedShowsTheNewestPostFirst() throws Exception {
        View row = feed().getChildAt(0);
        assertEquals("今天天气真好，出去走走", text(row, R.id.dy_content));
        assertEquals("小鹿", text(row, R.id.name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.container_three).getVisibility());
    }

    @Test
    public void aLikeIsCountedAndKept() throws Exception {
        RecyclerView feed = feed();
        // The count on screen is awaited first, then is_like from the server shows the like was
        // stored and not only drawn.
        feed.getChildAt(0).findViewById(R.id.ll_thumbsup).performClick();
        waitFor("the like counted", () -> "1".equals(text(feed.getChildAt(0), R.id.dy_thumbsup_num)));
        assertEquals(1, newest().getIs_like());
    }

    @Test
    public void aPhotoOpensInTheBrowser() throws Exception {
        ViewGroup grid = feed().getChildAt(0).findViewById(R.id.container_three);
        // The second photo of the grid is tapped, so the browser is expected to show index 2 of 3.
        grid.getChildAt(1).performClick();
        Intent browse = waitForStarted(PhotoBrowseActivity.class);
        PhotoBrowseActivity photos = open(PhotoBrowseActivity.class, browse).get();
        assertEquals("2/3", ((TextView) photos.findViewById(R.id.photo_index)).getText().toString());
    }

    @Test
    public void theVideoPageListsAnchorsVideosToLike() throws Exception {
        FireWorkMainActivity screen = startMain("13800000001");
        click(screen, R.id.Rad_discovers);
        ((ViewPager) screen.getSupportFragmentManager().findFragmentByTag(FireWorkDynamicFragment.class.getName())
                .getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView videos = screen.findViewById(R.id.discover_list);
        waitFor("the videos", () -> videos.getChildCount() > 0);
        assertEquals("小鹿  23岁", text(videos.getChildAt(0), R.id.discover_name));
        videos.getChildAt(0).findViewById(R.id.discover_like_layout).performClick();
        waitFor("the like counted", () -> "1".equals(text(videos.getChildAt(0), R.id.discover_like_num)));
    }

    @Test
    public void aTextIsPublished() throws Exception {
        FireWorkPutDynamicActivity composer = composer();
        ((EditText) composer.findViewById(R.id.input_et_cont)).setText("新年快乐");
        click(composer, R.id.put_dy);
        waitFor("published", () -> toastShown("发布成功"));
        assertEquals("新年快乐", newest().getContent());
    }

    @Test
    public void twoPhotosArePublished() throws Exception {
        publish(R.id.dyphoto, "a.jpg", "b.jpg");
        assertEquals(2, newest().getImgs().size());
    }

    @Test
    public void aVideoIsPublished() throws Exception {
        publish(R.id.dyvideo, "clip.mp4");
        assertTrue(newest().getVideo().endsWith(".mp4"));
    }

    /** Picks the files with the photo or video choice, waits for their upload, then publishes. */
    private void publish(int choice, String... names) throws Exception {
        FireWorkPutDynamicActivity composer = composer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        click(composer, R.id.im_start);
        // The R.id.im_start tap opens a popup window, and the choice is tapped inside its content
        // view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(choice).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(composer.getCacheDir(), name);
            // Each file holds the bytes of its own name, and only the real path is set on its
            // LocalMedia.
            Files.write(file.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        Uploads uploads = new Uploads();
        // Registering before the result is delivered catches the upload events the composer posts
        // in reply; finally unregisters even when the wait fails, since the default bus is shared
        // with later tests.
        EventBus.getDefault().register(uploads);
        try {
            shadowOf(composer).receiveResult(startedForResult(composer, 188), Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
            // The wait ends when the count equals the number of files: two for the two photos, one
            // for the video.
            waitFor("the uploads", () -> uploads.done.get() == names.length);
        } finally {
            EventBus.getDefault().unregister(uploads);
        }
        click(composer, R.id.put_dy);
        waitFor("published", () -> toastShown("发布成功"));
    }

    /**
     * Counts every FireWorkMessageWrap posted on the bus; the counter is atomic, so events from
     * any posting thread are counted.
     */
    public static class Uploads {
        final AtomicInteger done = new AtomicInteger();

        @Subscribe
        public void onUploaded(FireWorkMessageWrap upload) {
            done.incrementAndGet();
        }
    }

    @Test
    public void ownPostsListsMinesAndDeletesOne() throws Exception {
        click(startMain("13800000001"), R.id.Rad_My);
        // The screen is taken from the inherited main controller after the tab tap.
        FireWorkMainActivity screen = main.get();
        // The Me tab's views appear only after the tap, so the lookup is polled.
        waitFor("the me tab", () -> screen.findViewById(R.id.my_dynamic) != null);
        click(screen, R.id.my_dynamic);
        FireWorkDynamicListselfActivity own = open(FireWorkDynamicListselfActivity.class,
                waitForStarted(FireWorkDynamicListselfActivity.class)).get();
        RecyclerView list = own.findViewById(R.id.re);
        // Exactly one row is expected for this user, and it must be that post.
        waitFor("my post", () -> list.getChildCount() == 1);
        assertEquals("周末去了趟西湖", text(list.getChildAt(0), R.id.dy_content));

        list.getChildAt(0).findViewById(R.id.dy_del).performClick();
        // The delete tap opens a dialog, recognised by its title view; R.id.btn_right confirms it.
        Dialog confirm = waitForDialog("the confirmation", R.id.tv_title);
        confirm.findViewById(R.id.btn_right).performClick();
        waitFor("deleted", () -> toastShown("删除成功") && list.getChildCount() == 0);
        Map<String, String> params = session(me);
        params.put("page", "1");
        // The server's own list for this user must be empty, not just the screen.
        List<FireWorkDynamicListRespone> left = api().Dynamiclistself(params).blockingFirst().getData();
        assertTrue(left.isEmpty());
    }
}
