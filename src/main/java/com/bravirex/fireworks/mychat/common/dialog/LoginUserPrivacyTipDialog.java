/*
 * Shows the privacy consent dialog through one synchronized singleton. The view and its handlers
 * are built first and the Dialog is created afterwards. The handlers read the dialog field when
 * clicked, by which time it holds that new dialog. The agreement and policy links open their
 * screens and leave the dialog up. Agree and decline dismiss it and then call the listener's left
 * or right method.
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
import com.bravirex.fireworks.mychat.module.activity.FireWorkAgreementActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkClauseActivity;

/**
 * The privacy dialog shown before login: links to the user agreement and the privacy policy, an
 * agree button (left) and a decline button (right). It cannot be dismissed any other way.
 */
public class LoginUserPrivacyTipDialog {
    private static LoginUserPrivacyTipDialog tipDialog;
    private Dialog dialog;

    /**
     * Synchronized, so two threads making the first call still get the same instance.
     */
    public static synchronized LoginUserPrivacyTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new LoginUserPrivacyTipDialog();
        }
        return tipDialog;
    }

    /**
     * Shows the dialog; an empty content keeps the layout's own text.
     */
    public void showTipDialog(final Activity activity, String content, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Inflated before the new Dialog exists; this works because the handlers below read the
        // field only when clicked.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_user_privacy, null);
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tv_privacy_content)).setText(content);
        }
        view.findViewById(R.id.tv_privacy_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, so the user comes back to the same dialog after reading.
                activity.startActivity(new Intent(activity, FireWorkAgreementActivity.class));
            }
        });
        view.findViewById(R.id.tv_privacy_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, FireWorkClauseActivity.class));
            }
        });
        view.findViewById(R.id.btn_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftBtnClick();
            }
        });
        view.findViewById(R.id.btn_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRightBtnClick();
            }
        });
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.setContentView(view);
        // Not cancelable: the back key and outside touches do nothing, so the only answers are the
        // agree or decline buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface OnClickListener {
        /** The user agreed. */
        void onLeftBtnClick();

        /** The user declined. */
        void onRightBtnClick();
    }
}
