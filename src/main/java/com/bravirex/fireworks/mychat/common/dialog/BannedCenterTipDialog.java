/*
 * Shows a notice that cannot be skipped, with one button; the listener learns when the user
 * presses it, and a second call replaces any notice still showing.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bravirex.fireworks.mychat.R;

/**
 * Tells the user that the chat's peer is banned. It cannot be dismissed except by its button,
 * which hands control back to the caller.
 */
public class BannedCenterTipDialog {
    private static BannedCenterTipDialog tipDialog;
    private Dialog dialog;

    public static BannedCenterTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new BannedCenterTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        // The field is shared, so a newer call closes the older notice without calling the
        // listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_banned_center_tip, null);
        view.findViewById(R.id.banned_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBannedBtnClick();
            }
        });
        // With cancel off, neither the back key nor a touch outside closes the dialog, so the ok
        // button is the user's only way out.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnClickListener {
        void onBannedBtnClick();
    }
}
