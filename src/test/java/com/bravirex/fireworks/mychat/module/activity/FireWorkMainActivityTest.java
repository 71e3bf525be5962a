/*
 * Checks the main screen when it is built straight from a session that signIn put in Config, with
 * no splash or privacy dialog. One test clicks each bottom tab and waits until that tab's
 * fragment, looked up by its class name as the tag, is visible. The other signs the same number in
 * again, so the session the screen uses is stale, and shows that the refusals stop toasting after
 * a while.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkDynamicFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkFirstFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMessageFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The main screen's four tabs, each showing its fragment, and its chat login. */
public class FireWorkMainActivityTest extends AppTest {

    /**
     * A fragment counts as showing only when it has been added under its class name and is
     * visible; hidden tabs stay added but fail here.
     */
    private static boolean showing(FireWorkMainActivity main, Class<? extends Fragment> tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        signIn("13800000001");
        FireWorkMainActivity main = Robolectric.buildActivity(FireWorkMainActivity.class).setup().get();
        waitFor("the home tab", () -> showing(main, FireWorkFirstFragment.class));

        click(main, R.id.Rad_discovers);
        waitFor("the dynamics tab", () -> showing(main, FireWorkDynamicFragment.class));
        // The ids do not follow the tabs' order: Rad_home opens messages and Rad_friends opens
        // home, as the waits pin down.
        click(main, R.id.Rad_home);
        waitFor("the messages tab", () -> showing(main, FireWorkMessageFragment.class));
        click(main, R.id.Rad_My);
        waitFor("my tab with my profile", () -> showing(main, FireWorkMyFragment.class)
                && "晚风".contentEquals(((TextView) main.findViewById(R.id.my_nickname)).getText()));
        click(main, R.id.Rad_friends);
        waitFor("the home tab again", () -> showing(main, FireWorkFirstFragment.class));
        assertTrue(main.findViewById(R.id.first_viewpager).isShown());
    }

    /** Signed in on another phone since, the chat login is refused for good: it is retried, but not without end. */
    @Test
    public void aChatLoginRefusedForGoodIsNotRetriedWithoutEnd() throws Exception {
        signIn("13800000001");
        // The second SMS login gives the server a newer session for the same number, so the one in
        // Config is refused.
        smsLogin("13800000001");
        Robolectric.buildActivity(FireWorkMainActivity.class).setup();
        waitFor("the refusal", () -> toastShown("重连失败，请稍后再试..."));
        // The toast count is read a second after the first refusal and again a second later. An
        // equal count means no further refusal toasted in that second.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ShadowToast.shownToastCount();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
