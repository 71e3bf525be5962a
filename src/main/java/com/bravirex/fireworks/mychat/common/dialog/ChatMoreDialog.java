/*
 * Shows a menu along the bottom of the chat screen, reusing one shared instance. Four of the rows
 * dismiss the menu and call the listener. The settings row dismisses it and opens
 * FireWorkRelevantsettingsActivity for the peer itself, using the ChatInfo that the hosting
 * activity was started with. The click handlers read the dialog field when clicked, so they close
 * the newest menu.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRelevantsettingsActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The chat's "more" menu at the bottom: set a remark, view the peer's profile, the settings about
 * the peer (of the chat screen's "chatInfo"), report, cancel. Each choice closes the menu, then
 * tells the listener or opens its screen.
 */
public class ChatMoreDialog {
    private static ChatMoreDialog tipDialog;
    private Dialog dialog;

    public static ChatMoreDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new ChatMoreDialog();
        }
        return tipDialog;
    }

    public void showChatMoreDialog(final Activity activity, final OnClickMoreListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_chat_more, null);
        // The listener must not be null: four rows call it without a check.
        view.findViewById(R.id.chat_more_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onSetBoteClick();
            }
        });
        view.findViewById(R.id.chat_more_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCheckOutMaterialClick();
            }
        });
        view.findViewById(R.id.chat_more_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads the ChatInfo stored in the host activity's intent under the key
                // "chatInfo". The activity passed in must carry it, since info is used without a
                // null check. Its id and chat name go to the settings screen as "aid" and
                // "nickname".
                ChatInfo info = (ChatInfo) activity.getIntent().getSerializableExtra("chatInfo");
                activity.startActivity(new Intent(activity, FireWorkRelevantsettingsActivity.class)
                        .putExtra("aid", info.getId()).putExtra("nickname", info.getChatName()));
            }
        });
        view.findViewById(R.id.chat_more_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onInformClick();
            }
        });
        view.findViewById(R.id.chat_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel also reports to the listener, so the caller can react to the menu
                // closing.
                listener.onCloseClick();
            }
        });
        dialog.setContentView(view);
        // Window settings come after setContentView and before show. Bottom gravity with full
        // width and wrap-content height makes the menu span the screen's bottom edge, as tall as
        // its rows.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface OnClickMoreListener {
        void onSetBoteClick();

        void onCheckOutMaterialClick();

        void onInformClick();

        void onCloseClick();
    }
}
