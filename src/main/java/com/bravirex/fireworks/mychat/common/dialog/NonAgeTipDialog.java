/*
 * Shows a bottom dialog with two buttons and reports which one was tapped through OnClickListener.
 * getDefault hands out one shared instance. That instance keeps the last Dialog, so a new
 * showTipDialog first closes one still on screen and two copies never stack.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bravirex.fireworks.mychat.R;

/**
 * Offers teenager mode: the left button goes to it, the right one carries on.
 */
public class NonAgeTipDialog {
    private static NonAgeTipDialog tipDialog;
    private Dialog dialog;

    /**
     * Created on the first call and never cleared here, so every caller shares the same Dialog
     * field.
     */
    public static NonAgeTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new NonAgeTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_non_age_tip, null);
        view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback, so the callback runs with this dialog
                // already gone.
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
        // Back does not close it; only one of the two buttons does, and each button reaches the
        // listener.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
