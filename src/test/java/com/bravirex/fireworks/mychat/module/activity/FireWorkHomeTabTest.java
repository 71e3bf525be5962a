/*
 * Drives the home tab as seeded men and anchors, each launched through launchAs. It moves between
 * pages by tab index and the page class, then checks the rows shown, the Intents started and the
 * state the server holds. Some tests first act on the server with another user's requests (a
 * follow, a like, a call), so the app loads that state when it starts. The last test leaves home
 * for the ranking screen and checks the name at the top of each of its three pages.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkConsumptionListFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMyfollowFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkNewPeopleFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkSwipeCardFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkToUpListFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkWeekStarFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home tab's pages and the screens its top bar and banner open. */
public class FireWorkHomeTabTest extends PeopleTest {
    /**
     * Every name the shake screen lists must be one of these four; the check is a loop over the
     * list's rows at the end of the banner test.
     */
    private static final List<String> ONLINE_ANCHORS = Arrays.asList("小鹿", "糖糖", "安然", "七七");

    @Test
    public void aManSeesAnchorsRecommendedAndOpensOne() throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        // The tab strip's first child holds one view per tab. A tab passes only if its visible
        // rect is as wide as the view: a 200-pixel tab cut to 150 on screen fails.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.first_tablayout)).getChildAt(0);
        for (int i = 0; i < 4; i++) {
            Rect shown = new Rect();
            tabs.getChildAt(i).getGlobalVisibleRect(shown);
            assertEquals("tab " + i + " shows whole", tabs.getChildAt(i).getWidth(), shown.width());
        }

        // The profile screen is not built here; only its Intent is read, and the aid it carries
        // must be 20001 for this row.
        row(main.findViewById(R.id.first_viewpager), "小鹿").performClick();
        Intent profile = waitForStarted(FireWorkZhuboziliaoActivity.class);
        assertEquals(20001, profile.getIntExtra("aid", 0));
    }

    @Test
    public void anAnchorOpensAMansProfileFromHerRecommendedListAndFollowsHim() throws Exception {
        // An anchor's recommended list shows men. Her tap opens the user-info screen, and the
        // texts from his profile must load before the follow label is tapped.
        FireWorkMainActivity main = launchAs("13900000001");
        row(main.findViewById(R.id.first_viewpager), "晚风").performClick();
        FireWorkUserInfoActivity profile = open(FireWorkUserInfoActivity.class);
        waitForText(profile, "周末喜欢爬山");
        waitForText(profile, "杭州");
        waitForText(profile, "关注");
        click(profile, R.id.statustext);
        waitForText(profile, "已关注");
    }

    @Test
    public void newcomersComeNewestFirst() throws Exception {
        FireWorkMainActivity main = launchAs("13800000004");
        // Index 1 is the newcomers page.
        tab(main, R.id.first_tablayout, 1);
        RecyclerView list = page(main, FireWorkNewPeopleFragment.class).findViewById(R.id.re);
        row(list, "林夕");
        // Newest first is read from the order of children 1 and 2: 林夕 must sit above 七七.
        assertTrue(has(list.getChildAt(1), "林夕"));
        assertTrue(has(list.getChildAt(2), "七七"));
    }

    @Test
    public void theNewcomersBannerOpensShakeWhichFindsOnlineAnchors() throws Exception {
        FireWorkMainActivity main = launchAs("13800000004");
        tab(main, R.id.first_tablayout, 1);
        ViewPager banner = (ViewPager) ((ViewGroup) page(main, FireWorkNewPeopleFragment.class)
                .findViewById(R.id.banner)).getChildAt(0);
        // The banner must have all four pages before one is chosen; setCurrentItem with false
        // jumps to page 2 without a scroll animation.
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        banner.setCurrentItem(2, false);
        View[] shake = new View[1];
        // A ViewPager keeps neighbouring pages as children. The one shown is the child whose left
        // edge equals the pager's scroll offset, and only that child is clicked.
        await("the shake page", () -> {
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == banner.getScrollX()) shake[0] = banner.getChildAt(i);
            }
            return shake[0] != null;
        });
        shake[0].performClick();

        FireWorkTyTActivity tyt = open(FireWorkTyTActivity.class);
        click(tyt, R.id.tyt_shake);
        RecyclerView found = tyt.findViewById(R.id.tyt_list);
        await("people found", () -> found.getChildCount() > 0);
        for (int i = 0; i < found.getChildCount(); i++) {
            String name = ((TextView) found.getChildAt(i).findViewById(R.id.tyt_name)).getText().toString();
            // The name is the assertion message, so a failure shows which row was wrong.
            assertTrue(name, ONLINE_ANCHORS.contains(name));
        }
    }

    @Test
    public void theFollowPageListsWhomIFollow() throws Exception {
        // The follow is made on the server before launch, so the follow page finds 糖糖 when it
        // first loads.
        Map<String, String> me = session("13800000004");
        me.put("aid", "20002");
        me.put("status", "0");
        api().Follow(me).blockingFirst();
        FireWorkMainActivity main = launchAs("13800000004");
        tab(main, R.id.first_tablayout, 2);
        row(page(main, FireWorkMyfollowFragment.class), "糖糖");
    }

    /** 小鹿 has liked him from her phone: the server's answer to his like says they like each other. */
    @Test
    public void swipeCardsShowAnchorsOneAtATime() throws Exception {
        // She likes him on the server first. His right swipe on her card then gets the answer that
        // the like is mutual, which the toast below reflects.
        Map<String, String> her = session("13900000001");
        her.put("aid", "10004");
        her.put("type", "2");
        api().FateToRight(her).blockingFirst();
        FireWorkMainActivity main = launchAs("13800000004");
        tab(main, R.id.first_tablayout, 3);
        View cards = page(main, FireWorkSwipeCardFragment.class);
        await("her card", () -> has(cards, "小鹿"));
        cards.findViewById(R.id.swipeRight).performClick();
        // The swipe must take 小鹿 off the page and show 糖糖, so one card is shown at a time.
        await("the next card", () -> !has(cards, "小鹿") && has(cards, "糖糖"));
        waitFor("his like on the server", () -> toastShown("你们互相喜欢，快去聊天吧"));
    }

    @Test
    public void searchFindsAnAnchorByNickname() throws Exception {
        FireWorkMainActivity main = launchAs("13800000004");
        click(main, R.id.first_search);
        FireWorkSearchDataActivity search = open(FireWorkSearchDataActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("七七");
        row(search.findViewById(R.id.search_re), "七七");
        // An item count of exactly 1 means the search narrowed the list to 七七 alone.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.search_re)).getAdapter().getItemCount());
    }

    @Test
    public void rankingsRankMenBySpendingAndAnchorsByCharm() throws Exception {
        // The call is made before launch, so the rankings read below already include it.
        call(session("13800000004"), 20001, 60);
        FireWorkMainActivity main = launchAs("13800000001");
        click(main, R.id.first_rank);
        FireWorkRankingActivity ranking = open(FireWorkRankingActivity.class);
        // Waits for the first page's data before reading its top name.
        waitForText(ranking, "子轩");
        assertEquals("子轩", top(page(ranking, FireWorkConsumptionListFragment.class)));
        tab(ranking, R.id.ranking_tablayout, 1);
        assertEquals("七七", top(page(ranking, FireWorkToUpListFragment.class)));
        tab(ranking, R.id.ranking_tablayout, 2);
        assertEquals("七七", top(page(ranking, FireWorkWeekStarFragment.class)));
    }

    /**
     * Returns the name in the first slot of a ranking page. The slot is empty until the list's
     * data arrives, so it waits for non-empty text.
     */
    private static String top(View list) throws Exception {
        await("the top three", () -> ((TextView) list.findViewById(R.id.tvNameOne)).getText().length() > 0);
        return ((TextView) list.findViewById(R.id.tvNameOne)).getText().toString();
    }
}
