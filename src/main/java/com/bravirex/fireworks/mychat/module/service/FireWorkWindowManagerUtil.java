/*
 * Lazy singleton that opens and closes the floating overlay by binding to and unbinding from
 * FireWorkMyService. startWindow puts the layout id and size into the intent and binds with
 * auto-create. colseWindow unbinds and then brings TRTCMainActivity to the front. The stored
 * connection ties each close to an earlier open.
 */
package com.bravirex.fireworks.mychat.module.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.annotation.Nullable;

import com.bravirex.fireworks.mychat.function.trtc.TRTCMainActivity;

public class FireWorkWindowManagerUtil {
    private static FireWorkWindowManagerUtil windowManagerUtil;
    private Context context;
    private ServiceConnection connection;

    private FireWorkWindowManagerUtil(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the process. Later context arguments are
     * ignored.
     */
    public synchronized static FireWorkWindowManagerUtil getInstance(Context context) {
        if (windowManagerUtil == null) {
            windowManagerUtil = new FireWorkWindowManagerUtil(context);
        }
        return windowManagerUtil;
    }

    public void startWindow(@Nullable int id, int width, int height, ServiceConnection connection) {
        if (connection == null) {
            return;
        }
        // Only the first connection is stored until colseWindow clears it. Later binds reuse that
        // stored connection, not the argument.
        if (this.connection == null) {
            this.connection = connection;
        }
        Intent intent = new Intent(context, FireWorkMyService.class);
        intent.putExtra(FireWorkMyService.ID_NAME, id);
        intent.putExtra(FireWorkMyService.WIDTH_NAME, width);
        intent.putExtra(FireWorkMyService.HEIGHT_NAME, height);
        // BIND_AUTO_CREATE creates the service if needed, and its onBind inflates and shows the
        // window.
        context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing unless a window was opened. It clears the connection so the next startWindow
     * can store a new one.
     */
    public void colseWindow() {
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
        connection = null;
        Intent intent = new Intent(context, TRTCMainActivity.class);
        // NEW_TASK is needed because the stored context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
