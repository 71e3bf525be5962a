/*
 * Offers the real-name screen through a shared dialog. Cancel only closes it; the go button closes
 * it and starts FireWorkRealnameActivity from the activity passed in.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRealnameActivity;

/**
 * Tells a user who has not passed real-name verification that the action needs it, and offers the
 * real-name screen.
 */
public class AuthTipDialog {
    private static AuthTipDialog tipDialog;
    private Dialog dialog;

    public static AuthTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new AuthTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity) {
        // A null or finishing activity makes the call return with nothing shown, because showing a
        // dialog on a window that is going away can fail. The caller gets no sign that this
        // happened.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_auth_tip, null);
        view.findViewById(R.id.auth_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.auth_tip_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new screen starts, so it does not stay on the
                // activity left behind.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, FireWorkRealnameActivity.class));
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
