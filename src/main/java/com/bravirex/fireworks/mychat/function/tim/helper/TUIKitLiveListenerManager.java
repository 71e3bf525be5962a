package com.bravirex.fireworks.mychat.function.tim.helper;

/**
 * Where the call service's listener is looked up when the main screen is opened from a call push.
 */
public class TUIKitLiveListenerManager {
    private static final TUIKitLiveListenerManager instance = new TUIKitLiveListenerManager();

    public static TUIKitLiveListenerManager getInstance() {
        return instance;
    }

    /**
     * The call service here runs in the app's process and sends no call pushes, so it registers
     * no listener: this is always null.
     */
    public IBaseLiveListener getBaseCallListener() {
        return null;
    }
}
