/*
 * Tests the people lists that the message tab and the Me tab open: close friends, visitors, who
 * saw me, call history and fans. Server state such as follows, calls and profile reads is created
 * through api() calls before the screen launches, so the lists load it. fromMessageTab signs in,
 * opens the message tab, taps an entry and returns the screen it starts.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVisitorlistFragment;

import org.junit.Test;

import java.util.Map;

/** The lists of people the message and Me tabs open: close friends, visitors, calls, fans. */
public class FireWorkPeopleListsTest extends PeopleTest {

    /**
     * Returns the session map with aid and status still set, so callers can reuse it for further
     * calls on the same anchor.
     */
    private Map<String, String> following(String mobile, int aid) {
        Map<String, String> me = session(mobile);
        me.put("aid", String.valueOf(aid));
        me.put("status", "0");
        api().Follow(me).blockingFirst();
        return me;
    }

    /** Opens the screen of the message tab's entry, as the user taps it. */
    private <T extends Activity> T fromMessageTab(String mobile, int entry, Class<T> screen) throws Exception {
        FireWorkMainActivity main = launchAs(mobile);
        click(main, R.id.Rad_home);
        click(main, entry);
        return open(screen);
    }

    @Test
    public void closeFriendsAreTheAnchorsIHaveSpentOn() throws Exception {
        // The third argument is the call length in seconds; a charged 120-second call should make
        // the anchor a close friend.
        call(session("13800000004"), 20001, 120);
        FireWorkMiYouActivity miyou = fromMessageTab("13800000004", R.id.msg_miyou, FireWorkMiYouActivity.class);
        row(miyou.findViewById(R.id.re), "小鹿");
        // Exactly one item shows that only anchors spent on are listed.
        assertEquals(1, rows(miyou.getWindow().getDecorView(), 1).getAdapter().getItemCount());
    }

    @Test
    public void aProfileReadShowsAsAVisitWhoseRowOpensTheMansProfile() throws Exception {
        // Reading the anchor's details with the map that already holds her aid records the visit
        // she then sees.
        api().Anchordetails(following("13800000004", 20001)).blockingFirst();
        FireWorkMainActivity main = launchAs("13900000001");
        click(main, R.id.Rad_home);
        click(main, R.id.msg_tab_visitor);
        row(page(main, FireWorkVisitorlistFragment.class), "子轩").performClick();
        assertEquals(10004, waitForStarted(FireWorkUserInfoActivity.class).getIntExtra("aid", 0));
    }

    @Test
    public void anAnchorWhoReadMyProfileIsListedUnderWhoSawMe() throws Exception {
        Map<String, String> anchor = session("13900000001");
        anchor.put("aid", "10004");
        // The anchor reads this man's profile with aid 10004, which should list her under who saw
        // him.
        api().particular(anchor).blockingFirst();
        FireWorkMainActivity main = launchAs("13800000004");
        click(main, R.id.Rad_My);
        click(main, R.id.my_visitor);
        row(open(FireWorkMessageWhoActivity.class).findViewById(R.id.re), "小鹿").performClick();
        assertEquals(20001, waitForStarted(FireWorkZhuboziliaoActivity.class).getIntExtra("aid", 0));
    }

    @Test
    public void callHistoryListsTheChargedCalls() throws Exception {
        // 125 seconds is 2 minutes 5 seconds, which must show as the "02:05 " prefix of the time
        // field.
        call(session("13800000004"), 20001, 125);
        FireWorkCallRecordActivity calls = fromMessageTab("13800000004", R.id.msg_call_record,
                FireWorkCallRecordActivity.class);
        View call = row(calls.findViewById(R.id.re), "小鹿");
        assertTrue(((TextView) call.findViewById(R.id.tv_time)).getText().toString().startsWith("02:05 "));
        assertTrue(has(call, "视频"));
    }

    @Test
    public void anAnchorFollowsAFanBack() throws Exception {
        following("13800000004", 20001);
        FireWorkMainActivity main = launchAs("13900000001");
        click(main, R.id.Rad_My);
        click(main, R.id.my_fans);
        FireWorkMessageFollowActivity follows = open(FireWorkMessageFollowActivity.class);
        // Tapping the fan row's follow button follows him back, which turns the label into mutual
        // follow.
        row(follows.findViewById(R.id.viewpager), "子轩").findViewById(R.id.btn_follow).performClick();
        waitForText(follows, "相互关注");
    }
}
