package com.bravirex.fireworks.mychat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMainActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;


/**
 * The app of one user started from the launcher with a saved session, and other users played by
 * requests to the stand-in server (its IM paths included) as those users.
 */
public abstract class ImAppTest extends AppTest {
    /** Every sound the app plays (ring tones) is a second of silence to the simulated player. */
    @Before
    public void silentPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                shadow.setDataSource(DataSource.toDataSource("ring"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Launches the app as the seeded user, up to the main screen with IM logged in. */
    protected FireWorkMainActivity launchAs(String mobile) throws Exception {
        FireWorkMainActivity main = super.launchAs(mobile);
        // The official account's question list arrives once IM is logged in.
        waitFor("IM login", () -> "1".contentEquals(((TextView) main.findViewById(R.id.msg_total_unread)).getText()));
        return main;
    }

    /** The other user's text arrives; its row in the message tab opens the chat, which is returned. */
    protected Activity openChat(FireWorkMainActivity main, FireWorkLoginRespone other, String text) throws Exception {
        click(main, R.id.Rad_home);
        as(other, "im/send", "to", String.valueOf(Config.uid), "text", text);
        waitFor("the message", () -> {
            layout();
            return text(main.findViewById(R.id.conversation_layout), text) != null;
        });
        clickRow(main.findViewById(R.id.conversation_layout), text);
        Activity chat = open(ChatActivity.class);
        layout();
        return chat;
    }

    /** Clicks the row (the nearest clickable parent) of the view showing the text. */
    protected static void clickRow(View root, String text) {
        View view = text(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The gold of the launched user, from the server. */
    protected int gold() throws Exception {
        return as(me, "user/balance").getAsJsonObject().get("gold").getAsInt();
    }

    /** Lets the main looper run the next layout passes. */
    protected static void layout() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
