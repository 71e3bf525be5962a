/*
 * Shows a bottom dialog with optional replacement text and two buttons; each button closes the
 * dialog and then calls its own listener method. getDefault returns one shared instance whose
 * Dialog field lets a repeated call close a dialog still shown.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * Tells the user a video-chat coupon is waiting: use it now (left) or later (right).
 */
public class VideoTicketTipDialog {
    private static VideoTicketTipDialog tipDialog;
    private Dialog dialog;

    public static VideoTicketTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new VideoTicketTipDialog();
        }
        return tipDialog;
    }

    /**
     * content replaces the standard text when it is not empty.
     */
    public void showTipDialog(Activity activity, String content, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_video_ticket_tip, null);
        // A null or empty content keeps the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        }
        view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback finds the dialog already gone.
                dialog.dismiss();
                listener.onLeftBtnClick();
            }
        });
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRightBtnClick();
            }
        });
        dialog.setContentView(view);
        // Only a tap outside is blocked. Back may still close it, and then neither listener method
        // runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
