/*
 * Opens a seeded anchor's profile as a man would and walks its tabs: details and posts, album,
 * videos and contact. It also covers the follow button and the report entry of the more menu.
 * PeopleTest.profile taps her row on his home tab. Pages inside the tab layout are found by
 * fragment class, and their lists are found through row and rows. Paid unlocks are confirmed by
 * reading the man's balance through the API afterwards.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkAlbumFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkContactFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVideoFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkZiliaoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An anchor's profile as a man sees it: its tabs, the paid unlocks, follow and report. */
public class FireWorkZhuboziliaoActivityTest extends PeopleTest {

    @Test
    public void theInfoTabShowsHerDetailsAndPostsWhichCanBeLiked() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        // The header joins the anchor's ID, age and city into one text, and it must match exactly.
        waitForText(profile, "ID:20001  23岁  上海");
        waitForText(profile, "爱笑的女孩运气不会太差");
        row(page(profile, FireWorkZiliaoFragment.class), "今天天气真好，出去走走")
                .findViewById(R.id.post_like).performClick();
        // The like is counted by the server and the updated label is bound back into the post row.
        waitForText(profile, "已赞 1");
    }

    @Test
    public void photosOpenFullSizeAndAPaidOneIsBoughtWithGold() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        // Index 1 of the tab strip is the album. rows waits for exactly three laid-out cells.
        tab(profile, R.id.tablayout, 1);
        // The first photo is free, so a tap goes straight to the full-size viewer.
        rows(page(profile, FireWorkAlbumFragment.class), 3).getChildAt(0).performClick();
        waitForStarted(FireWorkMaxImageActivity.class);

        // The third photo needs paying. The dialog's means_one option pays with gold before the
        // viewer opens.
        rows(page(profile, FireWorkAlbumFragment.class), 3).getChildAt(2).performClick();
        clickInShownDialog(R.id.means_one);
        waitForStarted(FireWorkMaxImageActivity.class);
        // The photo's price is taken from the man's gold, leaving 1980.
        assertEquals(1980, api().balance(mine()).blockingFirst().getData().getGold());
    }

    @Test
    public void theVideoTabListsHerVideos() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        tab(profile, R.id.tablayout, 2);
        // rows asserts by waiting: the test fails unless exactly two video rows are laid out.
        rows(page(profile, FireWorkVideoFragment.class), 2);
    }

    @Test
    public void herWechatIsUnlockedForDiamonds() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        tab(profile, R.id.tablayout, 3);
        // The contact page's WeChat button asks for confirmation, and after the purchase the
        // account name appears on the screen.
        page(profile, FireWorkContactFragment.class).findViewById(R.id.btn_wx).performClick();
        clickInShownDialog(R.id.queding);
        waitForText(profile, "xiaolu_0523");
        // After the unlock the balance read back is 1950.
        assertEquals(1950, api().balance(mine()).blockingFirst().getData().getGold());
    }

    @Test
    public void followTurnsOverAndReportIsSent() throws Exception {
        FireWorkZhuboziliaoActivity profile = profile("13800000004", "小鹿");
        // Waiting for the initial label ensures the follow state is loaded before the tap toggles
        // it.
        waitForText(profile, "关注");
        click(profile, R.id.follow);
        waitForText(profile, "已关注");

        click(profile, R.id.more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the more menu opens the report screen.
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        FireWorkReportActivity report = open(FireWorkReportActivity.class);
        ((RadioButton) report.findViewById(R.id.report_reason_fraud)).setChecked(true);
        click(report, R.id.report_submit);
        // The report is sent to the server, and its success toast arrives asynchronously.
        waitFor("the report", () -> toastShown("举报成功，我们会尽快处理"));
    }
}
