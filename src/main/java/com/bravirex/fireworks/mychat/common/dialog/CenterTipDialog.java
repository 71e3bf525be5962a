/*
 * Builds a centred two-button question from caller text, reusing one shared instance and one
 * dialog field. Each call closes any dialog still showing, fills the question, the optional tip
 * and the button words, then centres the window and shows it. The click handlers read the field
 * when clicked, so they close the newest dialog before telling the listener.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * Centred question with two answers: content is the question, tip a smaller line under it (shown
 * only when not empty), left and right the button words. Either button closes the dialog and then
 * tells the listener.
 */
public class CenterTipDialog {
    private static CenterTipDialog tipDialog;
    private Dialog dialog;

    public static CenterTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new CenterTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content, String tip, String left, String right,
                              final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_center_tip, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView tipView = view.findViewById(R.id.tv_tip);
        tipView.setText(tip);
        // A null or empty tip hides the line with GONE, so it takes no space; for example, tip ""
        // leaves only the question above the buttons, while tip "Costs 10 coins" shows it.
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        TextView leftBtn = view.findViewById(R.id.btn_left);
        TextView rightBtn = view.findViewById(R.id.btn_right);
        leftBtn.setText(left);
        rightBtn.setText(right);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener must be non-null, as neither handler checks it.
                listener.onLeftBtnClick();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRightBtnClick();
            }
        });
        dialog.setContentView(view);
        // Set after setContentView, so the window is centred whatever gravity the style gives it.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
