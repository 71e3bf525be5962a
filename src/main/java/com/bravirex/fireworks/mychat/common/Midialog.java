/*
 * Only passes the theme resource on to Dialog; the theme sets the style, and each call site sets
 * the layout and window.
 */
package com.bravirex.fireworks.mychat.common;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog, built with a theme (BottomDialog, TransparentDialog); callers set its
 * content view and window themselves.
 */
public class Midialog extends Dialog {

    public Midialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
