/*
 * Robolectric test of video posts in the discover feed. One account posts a dynamic with a video
 * URL through the API, and a second account signs in on a simulated Wi-Fi connection and opens the
 * feed. Clicking the post's cover opens the player full screen. After the player's back button
 * leaves full screen, the test starts the inline player in the same row, then sends a back key and
 * expects the main activity's exit question.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

/** The dynamics feed's video posts: full screen from the cover, then another video inline. */
public class FireWorkDynamicDetailFragmentTest extends AppTest {

    @Test
    public void aFeedVideoGoesFullScreenAndASecondVideoPlaysAfterIt() throws Exception {
        FireWorkLoginRespone anchor = smsLogin("13900000001");
        Map<String, String> post = session(anchor);
        post.put("content", "跳支舞");
        post.put("url", RuntimeEnvironment.getApplication().getString(R.string.server_url) + "dy/dance.mp4");
        // blockingFirst waits for the reply, so the post exists before the feed is loaded.
        api().dynamicSend(post).blockingFirst();

        signIn("13800000001");
        // on Wi-Fi, so the player starts without asking about mobile data
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FireWorkMainActivity main = Robolectric.buildActivity(FireWorkMainActivity.class).setup().get();
        click(main, R.id.Rad_discovers);
        RecyclerView feed = main.findViewById(R.id.redy);
        // A one-element array lets the polling lambda hand the row back out, since captured locals
        // must be effectively final.
        View[] row = new View[1];
        waitFor("the video post in the feed", () -> {
            // Each try measures and lays out the feed by hand at 1080 by 4000 px, so
            // findViewByPosition(0) can return a row once the data has arrived.
            feed.measure(0, 0);
            feed.layout(0, 0, 1080, 4000);
            row[0] = feed.getLayoutManager().findViewByPosition(0);
            return row[0] != null && row[0].findViewById(R.id.iv_fake).getVisibility() == View.VISIBLE;
        });

        // The full-screen player is found under the window's content view by jz_fullscreen_id, and
        // it is preparing rather than asking about mobile data because of the Wi-Fi network set
        // above.
        row[0].findViewById(R.id.iv_fake).performClick();
        ViewGroup content = main.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        JZVideoPlayer full = content.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, full.currentScreen);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, full.currentState);

        // the player ignores a back press in its first 300 ms of full screen
        waitFor("leaving full screen", () -> {
            ((JZVideoPlayerStandard) full).backButton.performClick();
            // Each try clicks back again, and the loop ends once the full-screen view is gone from
            // the content.
            return content.findViewById(cn.jzvd.R.id.jz_fullscreen_id) == null;
        });

        JZVideoPlayerStandard inline = row[0].findViewById(R.id.dy_video);
        inline.startButton.performClick();
        assertSame(inline, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, inline.currentState);

        // with no video full screen, back is the main screen's: it asks whether to leave
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up are both sent, since by default Activity acts on the back key when it is
        // released.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("是否退出？", ((TextView) waitForDialog("the leave question", R.id.tv_content).findViewById(R.id.tv_content)).getText().toString());
    }
}
