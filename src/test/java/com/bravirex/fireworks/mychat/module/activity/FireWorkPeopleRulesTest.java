/*
 * Drives the profile and recommend screens through real clicks, dialogs and touch events, and
 * checks three outcomes: a paid album photo the user cannot afford leads to the recharge sheet, an
 * unlock the server refuses leaves the contact as it was, and pulling up at the end of the
 * recommend list adds no rows. Each test builds its screen with the PeopleTest helpers and then
 * waits on toasts, texts or started activities instead of asserting at once, because the work
 * behind the clicks finishes later.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkAlbumFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkContactFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkRecommendFragment;

import org.junit.Test;

/** The rules the people screens rest on: what gold pays for, a refused unlock, the end of a list. */
public class FireWorkPeopleRulesTest extends PeopleTest {

    @Test
    public void aPaidPhotoWithTooLittleGoldSendsToRecharge() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000003", "小鹿");
        tab(profile, R.id.tablayout, 1);
        // The album page is read through rows with a count of 3, and the third row (index 2) is
        // clicked. The click then goes through the dialog's means_one button.
        rows(page(profile, FireWorkAlbumFragment.class), 3).getChildAt(2).performClick();
        clickInShownDialog(R.id.means_one);
        waitForStarted(FireWorkRechargeFloatActivity.class);
    }

    @Test
    public void anUnlockTheServerRefusesLeavesTheContactLocked() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        call(mine(), 20002, 1800);
        tab(profile, R.id.tablayout, 3);
        View contact = page(profile, FireWorkContactFragment.class);
        // The same status text is awaited before and after the refused unlock. The test therefore
        // passes only if the refusal leaves the contact shown exactly as before.
        waitForText(profile, "已填写");
        contact.findViewById(R.id.btn_wx).performClick();
        clickInShownDialog(R.id.queding);
        waitFor("the refusal", () -> toastShown("余额不足，请充值"));
        waitForText(profile, "已填写");
    }

    @Test
    public void loadingMoreAtTheEndSaysThereIsNoMore() throws Exception {
        FireWorkMainActivity main = launchAs("13900000001");
        View page = page(main, FireWorkRecommendFragment.class);
        RecyclerView list = page.findViewById(R.id.re);
        // Six items, five rows plus the banner by the label, must be in before scrolling. The same
        // count is asserted at the end, which proves load-more added nothing.
        await("the five men and the banner", () -> list.getAdapter().getItemCount() == 6);
        // Scrolling far past the content leaves the list at its end. Idling the main looper lets
        // that scroll settle before the drag starts.
        list.scrollBy(0, 100_000);
        shadowOf(getMainLooper()).idle();
        View refresh = page.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // A drag upward at x 100, from y 300 through 250 to 20, then a release. Every event shares
        // one timestamp. The toast awaited below shows the refresh layout takes this as a
        // load-more pull.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        waitFor("the end of the list", () -> toastShown("暂无更多数据"));
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
