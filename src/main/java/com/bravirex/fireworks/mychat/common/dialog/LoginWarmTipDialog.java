/*
 * Shows a dialog with one button through a synchronized singleton, with optional body text. The
 * button dismisses it and calls onBtnAgreeClick. As in the privacy dialog, the view is built
 * before the Dialog, and the handler reads the field when clicked.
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
 * Shown after the privacy dialog is declined: explains that the app needs the agreement, and its
 * one button leads back to the privacy dialog. It cannot be dismissed any other way.
 */
public class LoginWarmTipDialog {
    private static LoginWarmTipDialog tipDialog;
    private Dialog dialog;

    public static synchronized LoginWarmTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new LoginWarmTipDialog();
        }
        return tipDialog;
    }

    /**
     * Shows the dialog; an empty content keeps the layout's own text.
     */
    public void showTipDialog(Activity activity, String content, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_warm_tip, null);
        // Null or empty content keeps the layout's built-in message; any other text replaces it.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tv_warm_content)).setText(content);
        }
        view.findViewById(R.id.btn_warm_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtnAgreeClick();
            }
        });
        // Created after the handler is wired. The handler reads the field only when clicked, so it
        // dismisses this dialog.
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.setContentView(view);
        // With cancel off, the button is the only way the user can close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onBtnAgreeClick();
    }
}
