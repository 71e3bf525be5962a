/*
 * Builds a bottom sheet, fetches the user's greetings of one type from the server, and fills the
 * sheet with one row per greeting once the reply arrives. Subclasses supply the layout ids and the
 * type through the constructor and build each row in newRow. show is the only entry point and does
 * the rest. The sheet is shown at once, before the request, so rows appear in it later on the main
 * thread. Each instance keeps one Dialog field, so a second show closes a sheet still open.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * The bottom sheet both quick-reply dialogs show: the user's own greetings of one type
 * (message/getgreet), one row each. Tapping a row closes the sheet and hands the greeting's content
 * over to be sent.
 */
abstract class QuickReplyDialog {
    /**
     * layout is inflated as the sheet. listId, emptyId and closeId must name views inside it: a
     * LinearLayout, a TextView and any clickable view. Otherwise findViewById returns null and
     * show throws.
     */
    private final int layout;
    private final int listId;
    private final int emptyId;
    private final int closeId;
    /** Kind of greeting: 1 text, 3 picture. */
    private final String type;
    /**
     * The sheet built by the latest show; each call replaces it.
     */
    private Dialog dialog;

    QuickReplyDialog(int layout, int listId, int emptyId, int closeId, String type) {
        this.layout = layout;
        this.listId = listId;
        this.emptyId = emptyId;
        this.closeId = closeId;
        this.type = type;
    }

    /** A row showing one greeting's content, inflated into list but not added. */
    abstract View newRow(Activity activity, LinearLayout list, String content);

    /**
     * Works in two phases. The synchronous part builds and shows the empty sheet, then returns.
     * The request then runs on an io thread, and its result is handled on the main thread, where
     * rows are added to the views found here.
     */
    void show(final Activity activity, final OnSendListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(layout, null);
        final LinearLayout list = view.findViewById(listId);
        final TextView empty = view.findViewById(emptyId);
        view.findViewById(closeId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Bottom gravity with full width and wrapped height pins the window to the bottom edge, as
        // tall as its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Captured for the row clicks. If show runs again before a row is tapped, dialog points at
        // the newer sheet, but rows of this sheet still close their own.
        final Dialog shown = dialog;
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("type", type);
        maps.put("identifier", Utils.getPackageName(activity));
        maps.put("app_version", Utils.getVersionName(activity));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(activity));
        maps.put("yytime", Utils.getTime());
        // The sign is taken while the map holds only the seven entries above. pub_key and
        // android_id are put afterwards, so they are sent but are not in the map when getSign
        // reads it.
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(activity));
        // The request runs on an io thread and its answer arrives on the main thread, because
        // onNext touches views.
        HttpConfig.getInstance().getRetrofit().create(ApiService.class).getgreet(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<List<FireWorkPeizhiRespone>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<List<FireWorkPeizhiRespone>> response) {
                        // Any errno other than "0" is a failure. The server's errmsg is toasted,
                        // and the list and the empty label keep what the layout gives them.
                        if (!response.getErrno().equals("0")) {
                            Toast.makeText(MyApplication.getApplication(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<FireWorkPeizhiRespone> replies = response.getData();
                        // The label shows for a null or empty list and hides otherwise; for
                        // example, three greetings hide it and add three rows.
                        empty.setVisibility(replies == null || replies.isEmpty() ? View.VISIBLE : View.GONE);
                        if (replies == null) {
                            return;
                        }
                        // Rows are appended in the order the server sent them. Each row's click
                        // reads the content of its own reply.
                        for (final FireWorkPeizhiRespone reply : replies) {
                            View row = newRow(activity, list, reply.getContent());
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
                        // A failed request toasts the throwable's message; the sheet stays open
                        // with no rows.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** What a tapped row hands its content to; each dialog's OnClickListener is one. */
    interface OnSendListener {
        /**
         * Receives the greeting's content exactly as the server sent it, after the sheet is
         * closed.
         */
        void onSendClick(String txt);
    }
}
