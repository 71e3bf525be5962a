/*
 * Shows a bottom dialog with a text field and two buttons, closing it on either one. The right
 * button also passes the field's trimmed text to the listener. The shared instance from getDefault
 * keeps the last Dialog, so a repeated call closes the earlier one first.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bravirex.fireworks.mychat.R;

/**
 * Asks for a remark name for the chat's peer. The right button hands over the trimmed text, the
 * left one cancels; both close the dialog.
 */
public class SetDoteDialog {
    private static SetDoteDialog tipDialog;
    private Dialog dialog;

    public static SetDoteDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new SetDoteDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_set_dote, null);
        // Read only when the right button is tapped, so the text passed is what the field holds at
        // that moment. trim turns input made only of spaces into an empty string, which the
        // listener receives as is.
        final EditText input = view.findViewById(R.id.set_dote_input);
        view.findViewById(R.id.set_dote_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftBtnClick();
            }
        });
        view.findViewById(R.id.set_dote_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRightBtnClick(input.getText().toString().trim());
            }
        });
        dialog.setContentView(view);
        // Unlike the tip dialogs, cancelable is left at its default, so back can close this one
        // without either callback running.
        dialog.show();
    }

    public interface OnClickListener {
        void onRightBtnClick(String txt);

        void onLeftBtnClick();
    }
}
