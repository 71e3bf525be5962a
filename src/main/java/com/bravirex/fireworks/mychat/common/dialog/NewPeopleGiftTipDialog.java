/*
 * Shows the new user's gift using the caller's coin and coupon counts, through one shared instance
 * and dialog field. Receive and random chat dismiss it and call the listener. The close icon
 * dismisses it and posts Experience_The_Volume on the default EventBus instead. A new call closes
 * the gift dialog already showing.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;

import org.greenrobot.eventbus.EventBus;

/**
 * The new user's gift: coins and video coupons. Receiving it or choosing a random video chat
 * closes the dialog and tells the listener; the close icon closes it and posts
 * Experience_The_Volume, so that the unused coupon is offered again.
 */
public class NewPeopleGiftTipDialog {
    private static NewPeopleGiftTipDialog tipDialog;
    private Dialog dialog;

    public static NewPeopleGiftTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new NewPeopleGiftTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String coinNum, String couponNum, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_new_people_gift_tip, null);
        ((TextView) view.findViewById(R.id.tv_coin_num)).setText(coinNum + "金币");
        ((TextView) view.findViewById(R.id.tv_coupon_num)).setText(couponNum + "张视频体验券");
        view.findViewById(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtnClick();
            }
        });
        view.findViewById(R.id.btn_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtnRandomClick();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this path posts the event; receive and random chat rely on the listener
                // instead.
                EventBus.getDefault().post(new Event(EventKey.Experience_The_Volume));
            }
        });
        dialog.setContentView(view);
        // Only outside touches are blocked. The dialog stays cancelable, so the back key closes it
        // without posting the event or calling the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onBtnClick();

        void onBtnRandomClick();
    }
}
