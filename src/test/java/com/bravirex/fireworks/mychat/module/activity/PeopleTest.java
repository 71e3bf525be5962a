/*
 * Shared helpers for tests of the people screens. The finders walk the live view tree. row looks
 * for a RecyclerView child holding a visible TextView with the text. page searches fragment
 * managers recursively for a fragment of a given class. await wraps AppTest.waitFor, advancing the
 * main looper by 20 ms per poll so binds and animations progress. session and call act as another
 * user directly through the API, without any screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the people screens' tests: starting as a seeded user and finding rows by their text. */
public abstract class PeopleTest extends AppTest {

    /** Opens the anchor's profile as the man taps her row on his home tab. */
    protected FireWorkZhuboziliaoActivity profile(String man, String anchor) throws Exception {
        // The home tab's pager holds the list of anchors, and row waits until her row is bound.
        row(launchAs(man).findViewById(R.id.first_viewpager), anchor).performClick();
        return open(FireWorkZhuboziliaoActivity.class);
    }

    /** Waits until the list under root shows that many rows. */
    protected static RecyclerView rows(View root, int count) throws Exception {
        // The list must have the id re.
        RecyclerView list = root.findViewById(R.id.re);
        // getChildCount counts laid-out rows, not adapter items, so the count only matches once
        // the list has laid itself out.
        await(count + " rows", () -> list.getChildCount() == count);
        return list;
    }

    /** The session of a user signed in on another phone, for playing that user's side. */
    protected Map<String, String> session(String mobile) {
        // The API takes uid, ts and token as strings, so the map is the form every call for this
        // user starts from.
        FireWorkLoginRespone u = smsLogin(mobile);
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(u.getUid()));
        map.put("ts", String.valueOf(u.getTs()));
        map.put("token", u.getToken());
        return map;
    }

    /** A video call of the user with aid, charged for the seconds as the caller's phone settles it. */
    protected static void call(Map<String, String> caller, long aid, int seconds) {
        // Both maps are copies, so the caller's session map stays unchanged. chattime opens the
        // call and returns its order number, and videocharge settles that order for the given
        // seconds. errno "0" means the charge was accepted.
        Map<String, String> ask = new HashMap<>(caller);
        ask.put("aid", String.valueOf(aid));
        ask.put("chat", "2");
        Map<String, String> charge = new HashMap<>(caller);
        charge.put("orderno", api().chattime(ask).blockingFirst().getData().getOrderno());
        charge.put("second", String.valueOf(seconds));
        assertEquals("0", api().videocharge(charge).blockingFirst().getErrno());
    }

    /** Taps the tab at index of the TabLayout. */
    protected static void tab(Activity screen, int tabs, int index) {
        ((ViewGroup) ((TabLayout) screen.findViewById(tabs)).getChildAt(0)).getChildAt(index).performClick();
        // The TabLayout's first child is the strip holding the tab views. Idling the looper lets
        // the tap's selection and page change run.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until a list under root shows a row with the text, then returns that row. */
    protected static View row(View root, String text) throws Exception {
        // A one-element array lets the lambda hand the found row back out.
        View[] found = new View[1];
        await("a row of " + text, () -> {
            found[0] = rowIn(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static View rowIn(View view, String text) {
        // Depth-first search. At a RecyclerView, only its direct children are tested, as whole
        // rows. Any other group is searched further down. The result is null when nothing matches
        // or the view is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = view instanceof RecyclerView ? (has(child, text) ? child : null) : rowIn(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the view of the fragment of that class, wherever the screen holds it. */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> type) throws Exception {
        View[] found = new View[1];
        await(type.getSimpleName(), () -> {
            // Looked up afresh on each poll, since fragments and their views are created
            // asynchronously.
            found[0] = viewOf(screen.getSupportFragmentManager(), type);
            return found[0] != null;
        });
        return found[0];
    }

    private static View viewOf(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment of exactly this class counts, not a subclass. Its view may still be
            // null before creation, in which case the search continues in its child fragments,
            // such as pages held inside another fragment.
            View v = f.getClass() == type ? f.getView() : viewOf(f.getChildFragmentManager(), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits for a shown dialog holding the view, and clicks it. */
    protected static void clickInShownDialog(int id) throws Exception {
        View[] found = new View[1];
        await("a dialog with the view", () -> {
            // If several showing dialogs hold the view, the last one in the shown list is clicked.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d.findViewById(id);
            }
            return found[0] != null;
        });
        found[0].performClick();
        // Idling runs the work the click posted, such as dismissing the dialog or starting a
        // screen.
        shadowOf(getMainLooper()).idle();
    }

    /** Whether the view or one below it is a TextView showing the text. */
    protected static boolean has(View view, String text) {
        // Only a shown TextView counts, and contentEquals compares the text even when it is
        // styled.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity screen, String text) throws Exception {
        // Searches the activity's whole window, including the views of its fragments.
        await(text, () -> has(screen.getWindow().getDecorView(), text));
    }

    /** Waits for the condition, moving the clock on so that views lay out and animations end. */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Each poll moves the main looper's clock 20 ms before testing, so posted and delayed
            // work can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }
}
