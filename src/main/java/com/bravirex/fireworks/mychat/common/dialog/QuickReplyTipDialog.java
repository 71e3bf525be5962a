/*
 * Text variant of the quick-reply sheet. It passes its own layout, view ids and greeting type to
 * QuickReplyDialog, and turns each greeting into a TextView holding the content. Callers take the
 * shared instance from getDefault and call showTipDialog, which only delegates to show.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * Quick replies at the bottom of the chat: the user's own text greetings (message/getgreet, type
 * 1). Tapping one closes the dialog and hands its text over to be sent.
 */
public class QuickReplyTipDialog extends QuickReplyDialog {
    private static QuickReplyTipDialog tipDialog;

    public QuickReplyTipDialog() {
        super(R.layout.dlg_quick_reply, R.id.quick_reply_list, R.id.quick_reply_empty, R.id.quick_reply_close, "1");
    }

    /**
     * Made on the first call. The constructor stays public, so other instances are possible, each
     * with its own sheet.
     */
    public static QuickReplyTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new QuickReplyTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, OnClickListener listener) {
        show(activity, listener);
    }

    @Override
    View newRow(Activity activity, LinearLayout list, String content) {
        // Inflated against list without attaching, so it takes the list's layout params; show adds
        // it after wiring the click.
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_quick_reply, list, false);
        row.setText(content);
        return row;
    }

    /**
     * Lets callers name this dialog's own listener type; it adds nothing to OnSendListener.
     */
    public interface OnClickListener extends OnSendListener {
    }
}
