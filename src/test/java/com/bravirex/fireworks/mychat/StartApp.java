/*
 * One JUnit method starts the server on port 8089 and finds the launcher activity through the
 * package manager instead of naming it. It then builds that activity, idles the main looper so
 * start-up work and any dialog run, and writes the PNG. The server is stopped even if any step
 * throws. NATIVE graphics mode makes draw() produce real pixels.
 */
package com.bravirex.fireworks.mychat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.StandInServer;

/**
 * The start command (not a test; run it with `mvn test -Dtest=StartApp`): starts the stand-in
 * server, launches the manifest's launcher intent in Robolectric through MyApplication, and saves
 * a screenshot of the first screen to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(8089);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass fails at once if the launcher's class is not an Activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(getMainLooper()).idle();
            save(activity, new File("target/screenshots/start.png"));
        } finally {
            server.stop();
        }
    }

    /** Draws the activity's window, then the dialog showing over it, if any, centred on top. */
    static void save(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup's layout. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Before the dialog is drawn, a black layer at alpha 120 of 255 darkens the whole
            // window, like a dim behind the dialog.
            canvas.drawARGB(120, 0, 0, 0);
            // Centres the dialog: with a 1080-pixel-wide window and an 800-pixel-wide dialog, the
            // shift is (1080 - 800) / 2 = 140.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates target/screenshots if it is missing, so the stream can open.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }
}
