package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quick photo replies at the bottom of the chat: the user's own image greetings
 * (message/getgreet, type 3, content = image url). Tapping one closes the dialog and hands its
 * url over to be sent.
 */
public class QuickReplyPhotoTipDialog {
    private static QuickReplyPhotoTipDialog tipDialog;
    private Dialog dialog;

    public static QuickReplyPhotoTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new QuickReplyPhotoTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_quick_reply_photo, null);
        final LinearLayout list = view.findViewById(R.id.quick_reply_photo_list);
        final TextView empty = view.findViewById(R.id.quick_reply_photo_empty);
        view.findViewById(R.id.quick_reply_photo_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final Dialog shown = dialog;
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("type", "3");
        maps.put("identifier", Utils.getPackageName(activity));
        maps.put("app_version", Utils.getVersionName(activity));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(activity));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(activity));
        HttpConfig.getInstance().getRetrofit().create(ApiService.class).getgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<List<FireWorkPeizhiRespone>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<List<FireWorkPeizhiRespone>> response) {
                        if (!response.getErrno().equals("0")) {
                            Toast.makeText(MyApplication.getApplication(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<FireWorkPeizhiRespone> replies = response.getData();
                        empty.setVisibility(replies == null || replies.isEmpty() ? View.VISIBLE : View.GONE);
                        if (replies == null) {
                            return;
                        }
                        for (final FireWorkPeizhiRespone reply : replies) {
                            ImageView row = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_quick_reply_photo, list, false);
                            Glide.with(activity).load(reply.getContent()).into(row);
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shown.dismiss();
                                    listener.onSendClick(reply.getContent());
                                }
                            });
                            list.addView(row);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnClickListener {
        void onSendClick(String txt);
    }
}
