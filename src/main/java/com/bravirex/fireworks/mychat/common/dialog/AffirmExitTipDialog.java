/*
 * Shows a two-button confirmation with caller-supplied title, body and button words, all through
 * one shared instance. getDefault hands out that instance. showTipDialog closes any dialog of its
 * own still showing, then builds a fresh one and wires each button to dismiss first and then call
 * the listener. The dialog field is shared by every call, and the click handlers read it only when
 * clicked, so they always act on the newest dialog.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * A question with two answers, used to confirm leaving the app.
 */
public class AffirmExitTipDialog {
    /**
     * Created lazily by getDefault, which has no locking, so it stays a single instance only when
     * every caller is on one thread.
     */
    private static AffirmExitTipDialog tipDialog;
    private Dialog dialog;

    public static AffirmExitTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new AffirmExitTipDialog();
        }
        return tipDialog;
    }

    /**
     * Either button closes the dialog before telling the listener.
     */
    public void showTipDialog(Activity activity, String title, String content, String leftText, String rightText,
                              final OnClickListener listener) {
        // Keeps at most one dialog showing per instance: a second call closes the first before the
        // field is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_affirm_exit_tip, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView left = view.findViewById(R.id.btn_left);
        TextView right = view.findViewById(R.id.btn_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener must not be null, as both handlers call it without a check.
                listener.onLeftBtnClick();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRightBtnClick();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
