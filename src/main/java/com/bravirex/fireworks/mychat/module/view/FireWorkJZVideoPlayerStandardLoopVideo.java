/*
 * Overrides only the end-of-playback hook of JZVideoPlayerStandard. Every natural end therefore
 * leads straight back into playback.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * A video player that plays its video over and over: reaching the end starts it again. Callers
 * start it by calling onAutoCompletion right after setUp.
 */
public class FireWorkJZVideoPlayerStandardLoopVideo extends JZVideoPlayerStandard {

    public FireWorkJZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public FireWorkJZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        // super.onAutoCompletion() is not called, so the base completion handling is skipped and
        // only startVideo runs, playing the same video again.
        startVideo();
    }
}
