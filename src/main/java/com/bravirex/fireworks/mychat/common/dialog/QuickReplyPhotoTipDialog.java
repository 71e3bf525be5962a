/*
 * Photo variant of the quick-reply sheet. It passes its own layout, view ids and greeting type to
 * QuickReplyDialog, and turns each greeting into an ImageView that Glide loads from the content.
 * Callers take the shared instance from getDefault and call showTipDialog, which only delegates to
 * show.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravirex.fireworks.mychat.R;
import com.bumptech.glide.Glide;

/**
 * Quick photo replies at the bottom of the chat: the user's own image greetings
 * (message/getgreet, type 3, content = image url). Tapping one closes the dialog and hands its
 * url over to be sent.
 */
public class QuickReplyPhotoTipDialog extends QuickReplyDialog {
    /**
     * Made on the first getDefault call. The constructor stays public, so other instances are
     * possible, each with its own sheet.
     */
    private static QuickReplyPhotoTipDialog tipDialog;

    public QuickReplyPhotoTipDialog() {
        super(R.layout.dlg_quick_reply_photo, R.id.quick_reply_photo_list, R.id.quick_reply_photo_empty,
                R.id.quick_reply_photo_close, "3");
    }

    public static QuickReplyPhotoTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new QuickReplyPhotoTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, OnClickListener listener) {
        show(activity, listener);
    }

    @Override
    View newRow(Activity activity, LinearLayout list, String content) {
        // Inflated with list as parent but not attached, so the row gets the list's layout params.
        // show adds it only after setting its click listener.
        ImageView row = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_quick_reply_photo, list, false);
        Glide.with(activity).load(content).into(row);
        return row;
    }

    /**
     * Lets callers name this dialog's own listener type; it adds nothing to OnSendListener.
     */
    public interface OnClickListener extends OnSendListener {
    }
}
