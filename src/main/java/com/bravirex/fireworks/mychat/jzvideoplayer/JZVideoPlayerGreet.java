/*
 * Extends the standard JZ player so that Volume is applied each time a video is prepared, and so
 * that playback restarts on completion instead of ending.
 */
package com.bravirex.fireworks.mychat.jzvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The looping video of a greeting card: reaching the end starts it again (callers start it by
 * calling onAutoCompletion after setUp), at the volume in Volume (0 silent, 1 full).
 */
public class JZVideoPlayerGreet extends JZVideoPlayerStandard {
    public int Volume = 1;

    public JZVideoPlayerGreet(Context context) {
        super(context);
    }

    public JZVideoPlayerGreet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Volume is read only here, after the parent has prepared, and goes to both channels, so a
        // change made later waits for the next preparation.
        JZMediaManager.instance().jzMediaInterface.setVolume(Volume, Volume);
    }

    @Override
    public void onAutoCompletion() {
        // Not calling super skips the standard completion handling and starts the same video
        // again.
        startVideo();
    }
}
