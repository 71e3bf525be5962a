/*
 * Shows notice text from the server in a bottom dialog with one button that closes it. The caller
 * only hears of the close through the dismiss listener, which fires for the button and for back
 * alike.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * A notice from the server for the user to read and acknowledge.
 */
public class UserPrivacyTipDialog {
    private static UserPrivacyTipDialog tipDialog;
    private Dialog dialog;

    public static UserPrivacyTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new UserPrivacyTipDialog();
        }
        return tipDialog;
    }

    /**
     * dismissListener, when given, hears when the notice is closed.
     */
    public void showTipDialog(Activity activity, String notice, DialogInterface.OnDismissListener dismissListener) {
        // A new notice replaces one still shown; that dismissal also reaches the earlier dismiss
        // listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_user_privacy_tip, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(notice);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // A tap outside does not close it. Back still does, since cancelable stays at its default.
        dialog.setCanceledOnTouchOutside(false);
        // A null listener leaves none. Otherwise every dismissal reaches it, including one caused
        // by a later showTipDialog.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
