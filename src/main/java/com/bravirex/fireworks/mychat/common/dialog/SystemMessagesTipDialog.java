/*
 * Shows a message banner with the sender's avatar, nickname and text in a transparent dialog
 * pinned to the top edge, and reports a tap on it. showTipDialog replaces a banner still up, and
 * hideTipDialog closes it from outside. Both work on the one Dialog field of the shared getDefault
 * instance. Touches outside the banner go through to the screen below.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.CommonUtils;

/**
 * A system message shown as a banner at the top of the screen; the screen below stays usable.
 * Tapping the banner closes it and tells the listener.
 */
public class SystemMessagesTipDialog {
    private static SystemMessagesTipDialog tipDialog;
    private Dialog dialog;

    public static SystemMessagesTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new SystemMessagesTipDialog();
        }
        return tipDialog;
    }

    /**
     * dismissListener, when given, hears when the banner goes.
     */
    public void showTipDialog(Activity activity, String avatar, String nickname, String content,
                              final OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        // A new message replaces the banner on screen. This dismiss still fires the dismiss
        // listener given with the old banner.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_system_messages_tip, null);
        CommonUtils.showMyImage(activity, avatar, (ImageView) view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(nickname);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // The whole banner is the click target, not a button inside it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onContentClick();
            }
        });
        dialog.setContentView(view);
        // Set on every show; a null dismissListener leaves the banner with no dismiss listener.
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the window behind, which
        // keeps the screen under the banner usable.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.show();
    }

    /**
     * Closes the banner if it is showing.
     */
    public void hideTipDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so the next showTipDialog finds no old dialog to close. A dismiss here still
        // fires the dismiss listener given to showTipDialog.
        dialog = null;
    }

    public interface OnClickListener {
        void onContentClick();
    }
}
