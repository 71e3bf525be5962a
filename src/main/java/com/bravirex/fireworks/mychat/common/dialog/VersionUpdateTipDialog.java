/*
 * Shows a title and text about a new version with an update button, plus a close button unless
 * type is 1. Each button closes the dialog first and then calls its listener method. The shared
 * getDefault instance keeps the last Dialog, so a repeated call closes the earlier one.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * Announces a new version. Type 1 is a forced update: it has no close button and cannot be
 * dismissed otherwise; any other type can be closed.
 */
public class VersionUpdateTipDialog {
    private static VersionUpdateTipDialog tipDialog;
    private Dialog dialog;

    public static VersionUpdateTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new VersionUpdateTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String title, String content, int type, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_version_update_tip, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // Looked up before the type check because both branches use it: one hides it and the other
        // wires it.
        View close = view.findViewById(R.id.btn_close);
        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onUpdateBtnClick();
            }
        });
        // Only the exact value 1 forces the update; for example, type 0 or 2 gets the close
        // button.
        if (type == 1) {
            close.setVisibility(View.GONE);
            // With the close button gone and back disabled, the update button is the only way out,
            // and onCloseBtnClick never runs.
            dialog.setCancelable(false);
        } else {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onCloseBtnClick();
                }
            });
            // A tap outside is ignored, but back still closes the dialog without calling
            // onCloseBtnClick.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnClickListener {
        void onUpdateBtnClick();

        void onCloseBtnClick();
    }
}
