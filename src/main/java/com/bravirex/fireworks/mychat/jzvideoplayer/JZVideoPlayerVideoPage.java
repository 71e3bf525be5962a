/*
 * Only forwards both constructors to JZVideoPlayerStandard, so its behaviour is the standard
 * player's; the separate type lets the video pages' layouts name it.
 */
package com.bravirex.fireworks.mychat.jzvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video player of the video pages; releaseAllVideos stops whichever video plays.
 */
public class JZVideoPlayerVideoPage extends JZVideoPlayerStandard {

    public JZVideoPlayerVideoPage(Context context) {
        super(context);
    }

    public JZVideoPlayerVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
