/*
 * Helpers for tests that reach screens the way a user would. meTab sets up the main activity, taps
 * the Me tab and polls until the given control is shown and my_nickname has text. fromMe then
 * clicks that control and passes the screen class to open. rowText reads one cell from a list, and
 * params builds request maps.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.AppTest;
import com.bravirex.fireworks.mychat.R;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Wallet screens as the app reaches them: a seeded user signed in, Main, the Me tab, a control. */
public abstract class WalletScreens extends AppTest {

    /** Request parameters from name and value pairs. */
    protected static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value, key, value, so params("a", "1", "b", "2") gives {a=1,
        // b=2}; a repeated key keeps the last value, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Starts Main, opens the Me tab once it shows the user, clicks the control and opens its screen. */
    protected static <T extends Activity> T fromMe(int control, Class<T> screen) throws Exception {
        click(meTab(control), control);
        return open(screen);
    }

    /** Starts Main and opens the Me tab, once it shows the user and the control. */
    protected static FireWorkMainActivity meTab(int control) throws Exception {
        FireWorkMainActivity main = Robolectric.buildActivity(FireWorkMainActivity.class).setup().get();
        click(main, R.id.Rad_My);
        waitFor("the Me tab", () -> main.findViewById(control) != null && main.findViewById(control).isShown()
                && text(main, R.id.my_nickname).length() > 0);
        return main;
    }

    /** The text of the view textId in the row-th row the list shows, "" before it shows. */
    protected static String rowText(View root, int list, int row, int textId) {
        RecyclerView rows = root.findViewById(list);
        // getChildAt indexes the list's laid-out child views, not adapter positions, so row 0 is
        // the first row on screen.
        return rows.getChildCount() <= row ? "" : ((TextView) rows.getChildAt(row).findViewById(textId)).getText().toString();
    }
}
