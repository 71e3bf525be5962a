/*
 * Shows a bottom dialog that only its two buttons can close; the upload button also starts
 * FireWorkPrefectInfoActivity from the given activity. Both buttons end in the same onBtnClick, so
 * the listener learns that the dialog is gone but not which button closed it. The shared
 * getDefault instance keeps the last Dialog, so a repeated call closes the earlier one.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkPrefectInfoActivity;

/**
 * Asks the user to upload a head photo. "去上传" opens the profile completion, where the photo is
 * uploaded; either button closes the dialog and then tells the listener.
 */
public class UploadHeadPhotoTipDialog {
    private static UploadHeadPhotoTipDialog tipDialog;
    private Dialog dialog;

    public static UploadHeadPhotoTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new UploadHeadPhotoTipDialog();
        }
        return tipDialog;
    }

    /**
     * tip replaces the standard text when it is not empty.
     */
    public void showTipDialog(final Activity activity, String tip, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_upload_head_photo_tip, null);
        // A null or empty tip keeps the text set in the layout.
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) view.findViewById(R.id.tv_content)).setText(tip);
        }
        view.findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is close, start the profile screen, then call the listener. The
                // listener therefore runs right after startActivity is called, not when the new
                // screen returns.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, FireWorkPrefectInfoActivity.class));
                listener.onBtnClick();
            }
        });
        view.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtnClick();
            }
        });
        dialog.setContentView(view);
        // Back is disabled, so a close by the user always goes through a button and reaches the
        // listener.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
