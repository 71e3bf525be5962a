// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): voice message player (nothing plays here).
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /**
     * stopPlay does nothing in this stub, since player is never set; the kit stops the playing
     * voice.
     */
    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
