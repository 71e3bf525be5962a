/*
 * Shows a centered card for one recommended user with their name, topics and age, plus either a
 * muted video with the avatar as its thumbnail or just the avatar image. Tapping call checks
 * camera and microphone permissions, then asks the server for chat time and, from its answer,
 * opens a recharge screen, starts a video call or shows a VIP prompt. showTipDialog must run
 * before anything else, because it stores the activity and builds the ApiService that chattimetwo,
 * setDiaologVip and startPermissionsActivity use. The card lives in a static field shared by every
 * call, and onDestroy clears the singleton, stops the pending request, cancels the card and
 * releases the video players.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Midialog;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsChecker;
import com.bravirex.fireworks.mychat.jzvideoplayer.JZVideoPlayerGreet;
import com.bravirex.fireworks.mychat.jzvideoplayer.JZVideoPlayerVideoPage;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeVideoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class GreetRecommendCenterTipDialog {

    /**
     * Created lazily by getDefault; onDestroy sets it back to null, so the next getDefault call
     * builds a fresh instance.
     */
    public static GreetRecommendCenterTipDialog tipDialog;

    /**
     * Static, so at most one card is tracked at a time; a new showTipDialog replaces it, and
     * close, a started call or onDestroy set it to null.
     */
    private static Midialog dialog;


    JZVideoPlayerGreet videoView;

    /**
     * Checks for null once without the lock and again inside the class lock, so two first callers
     * racing still share one instance.
     */
    public static GreetRecommendCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (GreetRecommendCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new GreetRecommendCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }


    /*
     * 权限相关
     */
    public static final int REQUEST_CODE = 0; // 请求码
    // 所需的全部权限
    public static String[] PERMISSIONS = new String[]{};

    /**
     * Built again on each showTipDialog for the activity passed in, and read by the call button's
     * click handler.
     */
    public PermissionsChecker mPermissionsChecker; // 权限检测器
    public Retrofit mRetrofit;
    private ApiService apiService;
    private Activity mActivity;
    /**
     * Handle to the latest chattime request, kept only so onDestroy can dispose it.
     */
    private Disposable chattimeDisposable;

    public void showTipDialog(Activity mActivity, final String username, String topics, int age, final int id, final String avatar, String videourl) {
        // Passes a null listener, so no dismiss callback is attached.
        showTipDialog(mActivity, username, topics, age, id, avatar, videourl, null);
    }

    public void showTipDialog(Activity mActivity, final String username, String topics, int age, final int id, final String avatar, String videourl, DialogInterface.OnDismissListener listener) {
        // These fields are overwritten on every call, so the click handlers of an older card act
        // on the activity given most recently.
        this.mActivity = mActivity;
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        mPermissionsChecker = new PermissionsChecker(mActivity);
        try {
            // Closes a card still showing from an earlier call. The finally block nulls the field
            // even if dismiss throws, so a new Midialog is always built below.
            if (null != mActivity && !mActivity.isFinishing() && null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
        dialog = new Midialog(mActivity, R.style.TransparentDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_greet_recommend_center_tip, null);
        videoView = view.findViewById(R.id.m_video);
        ImageView im_novideo = view.findViewById(R.id.im_novideo);
        TextView name = view.findViewById(R.id.greet_recommend_name);
        TextView intro = view.findViewById(R.id.greet_recommend_content);
        TextView gen = view.findViewById(R.id.greet_recommend_age);
        LinearLayout call = view.findViewById(R.id.greet_recommend_call);
        ImageView close = view.findViewById(R.id.iv_close);
        name.setText(username);
        intro.setText(topics);
        gen.setText(age + "岁");
        // Video mode only when the URL is non-null and Utils.Isvideo accepts it; otherwise the
        // avatar image is shown instead.
        if (videourl != null && Utils.Isvideo(videourl)) {
            im_novideo.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (null != mActivity && !mActivity.isFinishing() && !TextUtils.isEmpty(avatar)) {
                Glide.with(mActivity).load(avatar).into(videoView.thumbImageView);
            }
            // Volume 0 makes the preview start muted.
            videoView.Volume = 0;
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            JZVideoPlayer.setVideoImageDisplayType(2);
            videoView.setUp(videourl, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            videoView.onAutoCompletion();
        } else {
            // With an empty avatar and no playable video, neither view's visibility is changed, so
            // the layout's defaults stay in effect.
            if (!TextUtils.isEmpty(avatar)) {
                im_novideo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                if (null != mActivity && !mActivity.isFinishing()) {
                    Glide.with(mActivity).load(avatar).into(im_novideo);
                }
            }
        }
        call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Replaces the static array on each tap, so startPermissionsActivity always
                // requests camera and microphone.
                PERMISSIONS = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                // 缺少权限时, 进入权限配置页面
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // Chat type 2 selects the video recharge screen and call type 2 further down
                    // in chattimetwo.
                    chattimetwo(2, id, avatar, username);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Read after setContentView has attached the view, so layout params exist; on a 1080 px
        // wide screen the card is 756 px wide.
        view.getLayoutParams().width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.7);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        // Skips show for a finishing activity, since a window cannot be added for it.
        if (null != mActivity && !mActivity.isFinishing()) {
            dialog.show();
        }
    }

    private void chattimetwo(final int chat, final int id, final String avatar, final String username) {
        // When Config.sex is "1" and real-name status is not 1, only the verification prompt
        // appears and no request is sent.
        if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {
            AuthTipDialog.getDefault().showTipDialog(mActivity);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("aid", String.valueOf(id));
            params.put("uid", String.valueOf(Config.uid));
            params.put("ts", String.valueOf(Config.ts));
            params.put("token", Config.token);
            params.put("chat", String.valueOf(chat));
            params.put("identifier", Utils.getPackageName(mActivity));
            params.put("app_version", Utils.getVersionName(mActivity));
            params.put("chid", "0");
            params.put("imei", Utils.getIMEI(mActivity));
            params.put("yytime", Utils.getTime());
            // The signature covers only the entries put so far, so pub_key, type and android_id
            // added after it are not signed; moving a put above this line changes the sign sent.
            params.put("yysign", MD5utils.getSign(params));
            params.put("pub_key", "YOUR_PUB_KEY");
            params.put("type", "1");
            params.put("android_id", Utils.getAndroidId(mActivity));
            // Request runs on the io scheduler and the result is delivered on the main thread,
            // where the toasts and dialogs below need to run.
            apiService.chattime(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<FireWorkHttpResult<FireWorkChattimeRespone>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            chattimeDisposable = d;

                        }

                        @Override
                        public void onNext(FireWorkHttpResult<FireWorkChattimeRespone> fireWorkHttpResult) {
                            // With errno "0", status 1 allows a call, 2 shows an offline toast and
                            // 3 shows the VIP prompt; any other status does nothing.
                            if (fireWorkHttpResult.getErrno().equals("0")) {
                                if (fireWorkHttpResult.getData().getStatus() == 1) {
                                    // Recharge is needed only when both balances are used up; for
                                    // example, second 0 with coupon_second 30 still goes on to the
                                    // call.
                                    if (fireWorkHttpResult.getData().getSecond() <= 0 && fireWorkHttpResult.getData().getCoupon_second() <= 0) {
                                        // 时长不足，弹出充值页面
                                        if (chat == 2) {
                                            // The avatar URL is sent as both the video and
                                            // avatarto extras.
                                            Intent intent = new Intent(mActivity, FireWorkRechargeVideoActivity.class);
                                            intent.putExtra("video", avatar);
                                            intent.putExtra("avatarto", avatar);
                                            ActivityUtils.startActivity(intent);
                                        } else {
                                            ActivityUtils.startActivity(new Intent(mActivity, FireWorkRechargeFloatActivity.class));
                                        }
                                    } else {
                                        // Never calls yourself: the call is skipped when the
                                        // target id equals the own uid.
                                        if (!String.valueOf(Config.uid).equals(String.valueOf(id))) {
                                            if (dialog != null) {
                                                // The card is dismissed before the call starts so it
                                                // does not stay over the call screen.
                                                dialog.dismiss();
                                                dialog = null;
                                            }
                                            // Hands the coupon and paid order numbers, the second
                                            // counts, consumption, the target id and the video
                                            // value to MMconifg before the call starts.
                                            MMconifg.TRTC_LIVEROOMParam(fireWorkHttpResult.getData().getCoupon_orderno(), fireWorkHttpResult.getData().getCoupon_second(),
                                                    fireWorkHttpResult.getData().getSecond(), fireWorkHttpResult.getData().getOrderno(), fireWorkHttpResult.getData().getConsum(),
                                                    String.valueOf(id), fireWorkHttpResult.getData().getVideo());
                                            // The call starts only after the profile lookup
                                            // succeeds, with call type 2 for chat 2 and 1
                                            // otherwise; a failed lookup ends silently.
                                            ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(id), new ProfileManager.GetUserInfoCallback() {
                                                @Override
                                                public void onSuccess(UserModel userModel) {
                                                    List<UserModel> models = new ArrayList<>();
                                                    models.add(userModel);
                                                    if (chat == 2) {
                                                        TUIKitLiveChatController.startC2CCall(2, models);
                                                    } else {
                                                        TUIKitLiveChatController.startC2CCall(1, models);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(int code, String msg) {

                                                }
                                            });
                                        }
                                    }
                                } else if (fireWorkHttpResult.getData().getStatus() == 2) {
                                    Toast.makeText(mActivity, "该姑娘已离线", Toast.LENGTH_SHORT).show();
                                } else if (fireWorkHttpResult.getData().getStatus() == 3) {
                                    setDiaologVip("该妹子只允许vip用户与她通话");
                                }
                            } else {
                                if (!fireWorkHttpResult.getErrno().equals("0")) {
                                    // Errno 1003 means the daily unlock limit was reached and
                                    // opens the VIP prompt; other codes toast the server's
                                    // message.
                                    if (fireWorkHttpResult.getErrno().equals("1003")) {
                                        setDiaologVip("您今日解锁的聊天人数已达上限,请升级VIP");
                                    } else {
                                        Toast.makeText(MyApplication.getApplication(), fireWorkHttpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(MyApplication.getApplication(), "未知错误:" + fireWorkHttpResult.getErrno() + fireWorkHttpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parsing failures show the throwable's message through
                            // the application context, which does not depend on the activity still
                            // being alive.
                            Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Builds a separate local Dialog that the static card field does not track, so onDestroy does
     * not close it. Confirm records a TalkingData event and opens the recharge page with viptype 2
     * and goodstype 3, while cancel only dismisses.
     */
    public void setDiaologVip(String wz) {
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tishiwenzi, null);
        TextView wenzi = (TextView) root.findViewById(R.id.text);
        TextView queding = (TextView) root.findViewById(R.id.queding);
        TextView quxiao = (TextView) root.findViewById(R.id.quxiao);
        wenzi.setText(wz);
        RelativeLayout rebg = (RelativeLayout) root.findViewById(R.id.rebg);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        queding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Map params = new HashMap<>();
                params.put("uid", Config.uid);
                params.put("event", "vip视频聊天充值");
                TCAgent.onEvent(mActivity, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频聊天充值", params);
                Intent intent = new Intent(mActivity, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                ActivityUtils.startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;

        // measure(0, 0) uses unspecified specs, so the window height becomes the layout's natural
        // height while its width fills the screen.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    // 进入权限申请页面
    public void startPermissionsActivity() {
        // The result returns to mActivity under REQUEST_CODE 0, not to this class.
        PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE, PERMISSIONS);
    }

    public void onDestroy() {
        // Cleared first so a later getDefault builds a new instance, even though this one finishes
        // its cleanup.
        tipDialog = null;
        if (null != chattimeDisposable) {
            chattimeDisposable.dispose();
            chattimeDisposable = null;
        }
        if (null != dialog) {
            dialog.cancel();
            dialog = null;
        }
        // Releases all players through the JZ player's static release call, including the preview
        // inside this card.
        JZVideoPlayerVideoPage.releaseAllVideos();
    }
}
