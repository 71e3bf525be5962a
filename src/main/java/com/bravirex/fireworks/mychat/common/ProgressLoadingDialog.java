/*
 * One dialog holding a bare ProgressBar is built on the first showLoading and then reused. Show
 * and dismiss both check isShowing, so repeated or unpaired calls do nothing extra.
 */
package com.bravirex.fireworks.mychat.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner shown over the screen while a request runs.
 */
public class ProgressLoadingDialog {
    private final Context mContext;
    private Dialog mDialog;

    public ProgressLoadingDialog(Context context) {
        mContext = context;
    }

    public void showLoading() {
        // No dialog is shown for an activity that is already finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.setContentView(new ProgressBar(mContext));
            // Back can close the spinner; nothing here is told when that happens.
            mDialog.setCancelable(true);
            if (mDialog.getWindow() != null) {
                // The window background is transparent, so only the spinner shows.
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
