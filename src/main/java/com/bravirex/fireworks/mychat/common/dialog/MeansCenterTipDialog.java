/*
 * Shows a centred choice of two ways to unlock, plus cancel. It uses a local dialog on each call
 * instead of a shared field. Each handler closes the dialog it was built with. The two choices
 * then tell the listener; cancel tells nobody.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bravirex.fireworks.mychat.R;

/**
 * Centred choice shown on a locked photo or video of an anchor: pay once to see this item
 * (onMeansOneClick) or become VIP to see all (onMeansTwoClick). Either choice, or cancel,
 * closes the dialog.
 */
public class MeansCenterTipDialog {
    private static MeansCenterTipDialog tipDialog;

    public static MeansCenterTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new MeansCenterTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        // A null or finishing activity makes the call return without showing anything, since a
        // dialog on a window that is going away can fail to show.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A local dialog with no field to track it, so a dialog from an earlier call is not
        // closed. Two calls in a row show two dialogs, stacked.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_means_center_tip, null);
        view.findViewById(R.id.means_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onMeansOneClick();
            }
        });
        view.findViewById(R.id.means_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onMeansTwoClick();
            }
        });
        view.findViewById(R.id.means_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Centred after setContentView, whatever gravity the style gives the window.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public interface OnClickListener {
        void onMeansOneClick();

        void onMeansTwoClick();
    }
}
