/*
 * Hosts the app's four-tab main screen and drives most post-login behaviour around it. The radio
 * group swaps four fragments by hiding and showing them. Startup runs the IM login, vendor
 * push-token registration and a chain of server-driven dialogs: version update, teenager mode,
 * avatar upload, greeting list and new-user gift. Main-thread Handlers count down shared Config
 * timers once a second to trigger strategy and greeting-recommendation requests. EventBus
 * subscribers and incoming IM messages feed a single floating message preview at the top, guarded
 * by Config.MSG_EASYFLOAT_ISSHOW, and can also open calls, recharge pages or log out. Most network
 * calls build the same signed parameter map and handle the result on the main thread.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.ProgressLoadingDialog;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.AffirmExitTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.FateCenterTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.GreetRecommendCenterTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.NewPeopleGiftTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.NonAgeTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.SystemMessagesTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.UploadHeadPhotoTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.UserPrivacyTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.VersionUpdateTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.VideoTicketTipDialog;
import com.bravirex.fireworks.mychat.common.download.DownloadingDialog;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.function.tim.helper.CustomHelloMessage;
import com.bravirex.fireworks.mychat.function.tim.helper.IBaseLiveListener;
import com.bravirex.fireworks.mychat.function.tim.helper.TUIKitLiveListenerManager;
import com.bravirex.fireworks.mychat.function.tim.thirdpush.HUAWEIHmsMessageService;
import com.bravirex.fireworks.mychat.function.tim.thirdpush.OPPOPushImpl;
import com.bravirex.fireworks.mychat.function.tim.thirdpush.ThirdPushTokenMgr;
import com.bravirex.fireworks.mychat.function.tim.utils.BrandUtil;
import com.bravirex.fireworks.mychat.function.tim.utils.DemoLog;
import com.bravirex.fireworks.mychat.function.trtc.TRTCMainActivity;
import com.bravirex.fireworks.mychat.function.trtc.time.RxTimerUtil;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkDynamicFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkFirstFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMessageFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMyFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorInfoRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkBarrageRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetRecommendRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkNewPeopleGiftRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkStrategyRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMainPresenter;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.bravirex.fireworks.mychat.module.view.FireWorkMainView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper;
import com.zhongjh.retrofitdownloadlib.http.DownloadListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * Implements the presenter's view callbacks (Successup, Success, Fail, greetmsgSuccess,
 * setFOREGROUNDSuccess), the conversation unread watcher, the APK download listener and the TUIKit
 * chat-info callback. The watcher is registered in initViews, the download listener is passed to
 * the mDownloadHelper field, and the TUIKit callback is set in initView and initData.
 */
public class FireWorkMainActivity extends BaseActivity <FireWorkMainPresenter> implements RadioGroup.OnCheckedChangeListener,
        FireWorkMainView, ConversationManagerKit.MessageUnreadWatcher, DownloadListener, TUIKit.ChatInfoCallback {
    /** 服务类型-号码认证 */
    private static final int SERVICE_TYPE_AUTH = 1;
    /** 服务类型-登录认证 */
    private static final int SERVICE_TYPE_LOGIN = 2;
    private static final String TAG ="FireWorkMainActivity" ;
    /**
     * Set by oneKeyOauthInitView and given to the phone-number auth helper both when the helper is
     * obtained and through setAuthListener; a successful token result leads to MoblieBind.
     */
    private TokenResultListener mTokenListener;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both refer to the private "Mychat2" preferences file; initViews writes "zhuangtai" as "0"
     * there, and several popups read it back and only appear while it is still "0".
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created lazily by showDownloadingDialog on the first download start and reused afterwards;
     * progress updates are dropped while it is not showing.
     */
    private DownloadingDialog mDownloadingDialog;


    private int reclen = 0;
    /**
     * In-memory copy of the "zhuangtai" preference, re-read from SharedPreferences right before
     * each check that gates a popup, so a value written elsewhere is picked up at that moment.
     */
    private String zhuangtai="0";
    /**
     * Static counter that is set to 0 on every tab change and whenever the floating preview opens
     * a chat.
     */
    public static int selectcount;
    /**
     * Created on the first audible notification and reused afterwards by calling start() again;
     * stopMusic releases it and clears the field, so the next sound builds a new player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Filled by configTokenPort from displayMetrics pixel sizes and used to size the login dialog
     * to a third of the screen.
     */
    private int mScreenWidthDp;
    private int mScreenHeightDp;
    /**
     * Token taken from a successful one-key auth result (code "600000") and passed to MoblieBind.
     */
    private String token;
    /**
     * Target conversation for the floating message preview. It is replaced for each previewed
     * message or SHOW_MSG_EASYFLOAT event, and getAnchorinfo fills in its chat name when the
     * avatar is missing.
     */
    private ChatInfo chatInfo;
    /**
     * Avatar URL and preview text shown in the floating window; a null avatar makes the preview
     * fetch anchor info before showing.
     */
    private String avatar;
    private String lastContent;
    /**
     * The four tab fragments are created once with the activity and kept alive. switchFragment
     * adds each one only on first use and afterwards hides and shows them, so their state survives
     * tab changes.
     */
    private Fragment firstFragment = FireWorkFirstFragment.newInstance();
    private Fragment dynamicFragment = FireWorkDynamicFragment.newInstance();
    private Fragment shouyeFragment = FireWorkMessageFragment.newInstance();
    private Fragment myFragment = FireWorkMyFragment.newInstance();
    /**
     * Fragment currently shown. switchFragment hides it before showing the next one, and
     * ShowMsgEasyFloat compares against it to suppress the preview on the message tab.
     */
    private Fragment currentFragment;

    /**
     * One-second countdown on Config.STRATEGY_TIME. Each STRATEGY_MSG decrements the value and
     * reschedules itself 1000 ms later until the value is exactly 0, then STRATEGY() runs.
     * Example: a value of 3 handles messages at 0 s, 1 s and 2 s, reaches 0 on the third and
     * requests the strategy. The handler is created on the main thread, so it runs on the main
     * looper.
     */
    Handler STRATEGY_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.STRATEGY_MSG) {
                Config.STRATEGY_TIME--;
                if (Config.STRATEGY_TIME == 0) {
                    // Drops any other pending tick, so only the STRATEGY() response decides
                    // whether a new countdown starts.
                    STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
                    STRATEGY();
                } else {
                    STRATEGY_handler.sendEmptyMessageDelayed(Config.STRATEGY_MSG, 1000);
                }
            }
        }
    };
    /**
     * Bound tab buttons. Rad_friends shows firstFragment, Rad_discovers shows dynamicFragment,
     * Rad_home shows the message fragment (shouyeFragment) and Rad_My shows myFragment.
     */
    @BindView(R.id.Rad_home)
    RadioButton Rad_home;
    @BindView(R.id.Rad_discovers)
    RadioButton Rad_discovers;
    @BindView(R.id.Rad_friends)
    RadioButton Rad_friends;
    @BindView(R.id.Rad_My)
    RadioButton Rad_My;
    /**
     * Tab-bar unread badge, updated by updateUnread.
     */
    @BindView(R.id.msg_total_unread)
    TextView mMsgUnread;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    /**
     * Static reference to the latest instance, set in initViews. Dialogs and intents in the event
     * handlers and in getGreetRecommend use it as their context.
     */
    public static Activity mActivity;
    /**
     * Built in initViews from the shared HttpConfig Retrofit. The direct apiService calls below
     * all subscribe on the IO scheduler and deliver results on the Android main thread.
     */
    public Retrofit mRetrofit;
    private ApiService apiService;
    /**
     * Returns the live messageList itself rather than a copy, so callers share it and can modify
     * it.
     */
    public List<Integer> getMessageList() {
        return messageList;
    }

    public List<Integer> messageList = new ArrayList<>();
    /**
     * Payload of the last SYSTEMMESSAGES_MSG event. The delayed system-message dialog reads it
     * when its runnable fires, not when the runnable is scheduled.
     */
    public FireWorkV2NewMessageBean.RemindBean remindBeans;
    /**
     * Kept as fields so that onPause and hideAnchorDetailDialog can remove the pending callbacks
     * from handlerSYSTEMMESSAGES.
     */
    private Runnable showSYSTEMMESSAGESDialogRunnable;
    private Runnable hideSYSTEMMESSAGESDialogRunnable;
    /**
     * Phone-number auth helper obtained in oneKeyOauthInitView. OauthPhone and configTokenPort use
     * it, so that method has to run before them.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;

    /**
     * Built by initDynamicView and registered as a custom view in the body of the auth page.
     */
    private TextView switchTV;
    private long exitTime = 0;
    /**
     * Set on the first IM login failure and never cleared, so LoginIM retries at most once per
     * activity instance.
     */
    private boolean imLoginRetried;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The offline-push check therefore repeats each time the screen
        // comes back while the starting intent still carries the extra.
        handleOfflinePush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs push-token setup and the whole initViews sequence. That resets the "zhuangtai"
        // flag, creates a new presenter, adds the unread watcher again and repeats the update
        // check and the chatted-user request.
        super.onNewIntent(intent);
        prepareThirdPushToken();
        initViews();

        // webType picks a tab. "1" checks Rad_friends (first fragment), "2" checks Rad_discovers
        // (dynamic fragment) and "3" checks Rad_home (message fragment). Any other value, or no
        // extra, leaves the radio group as it was. Checking a button fires onCheckedChanged, which
        // performs the fragment switch.
        String webType = intent.getStringExtra("webType");
        if (webType != null) {
            if ("1".equals(webType)) {
                mRadioGroup.check(R.id.Rad_friends);
            } else if("2".equals(webType)){
                mRadioGroup.check(R.id.Rad_discovers);
            }else if("3".equals(webType)){
                mRadioGroup.check(R.id.Rad_home);
            }
        }
    }

    /**
     * 实例化View
     */
    @Override
    public void initView() {
        // Passes the current uid, and for chatedUser also the VIP number as a string, to TUIKit
        // with this activity as the callback. onChatedUser then forwards friend uids to the
        // server. Push setup and view initialisation follow.
        TUIKit.initChatedUserMap(String.valueOf(Config.uid),this);
        TUIKit.chatedUser(String.valueOf(Config.uid),this,String.valueOf(Config.VIP_NUM));
        prepareThirdPushToken();
        initViews();
    }

    private void initViews() {
        // Registers the activity in the application's list, so exit() and a finished download can
        // close it with removeALLActivity_.
        MyApplication.addActivity_(this);
        mActivity = this;
        // Resets "zhuangtai" to "0" with commit(), which writes synchronously, so popups gated on
        // this flag are allowed again from this point on.
        sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("zhuangtai", "0");
        editor.commit();
        // The presenter is created here, so every request below that goes through mPresenter
        // depends on initViews having run.
        mPresenter = new FireWorkMainPresenter(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        chatInfo = new ChatInfo();

        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

        // Shows the first tab. On the first run currentFragment is still null and the fragment is
        // not yet added, so switchFragment only adds it. On a repeated call from onNewIntent the
        // fragment is already added, so the current one is hidden and the first tab shown.
        FragmentTransaction transaction = switchFragment(firstFragment);
        transaction.commit();

        currentFragment = firstFragment;

        //添加未读消息监听
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();
        // Starts the startup dialog chain. The update response arrives in Successup, which
        // continues through showTeenagerDlg, showHeadAndGreet, greetFate and newPeopleGift.
        updateApk();
        fetchRemoteChatedUserList();
    }

    /**
     * Built with this activity as its DownloadListener, so onStartDownload, onProgress,
     * onFinishDownload and onFail below receive the APK download events; onDestroy disposes it.
     */
    private DownloadHelper mDownloadHelper=new DownloadHelper(Config.url,this);
    /**
     * 注册厂商推送
     */
    private void prepareThirdPushToken() {
        // First pushes any token ThirdPushTokenMgr already holds to the IM SDK, then asks the
        // matching vendor for a fresh one. Only the first matching branch runs: Huawei, then vivo,
        // then any device where Heytap push reports support.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (BrandUtil.isBrandHuawei()) {
            // HmsInstanceId.getToken blocks, so it runs on a plain background thread. An empty
            // token is ignored, and an ApiException is only logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(FireWorkMainActivity.this).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(FireWorkMainActivity.this).getToken(appId, "HCM");

                        DemoLog.i(TAG, "huawei get token:" + token);
                        if(!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        DemoLog.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            DemoLog.i(TAG, "vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            //获取regid
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {
                    if (i == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        DemoLog.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        DemoLog.i(TAG, "vivopush open vivo push fail state = " + i);
                    }
                }
            });
        } else if(HeytapPushManager.isSupportPush()){
            // The same OPPOPushImpl instance is passed as the registration callback, so the Heytap
            // result is delivered to that object rather than handled here.
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            // 先创建通知渠道，再注册
            oppoPush.createNotificationChannel(this);
            // 注册接口
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", oppoPush);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Makes this activity the global TUIKit chat-info callback; onDestroy sets it back to
        // null.
        TUIKit.chatInfoCallback = this;
        Log.e("Display", Config.isTrue + "-----" + Config.is_show_videochat_btn);
        // Starts the strategy countdown at once. The first message decrements Config.STRATEGY_TIME
        // immediately, then the handler ticks every second.
        STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
        // The greeting-recommendation countdown starts only when Config.sex is "0".
        if (Config.sex.equals("0")) {
            GREETRECOMMEND_handler.sendEmptyMessage(Config.GREETRECOMMEND_MSG);
        }
        if (Config.is_show_videochat_btn == 1) {
            if (Config.isTrue == 1 && Config.greet_auth == 1) {
                SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                zhuangtai = sharedPreferences.getString("zhuangtai","0");
                zhuangtai.equals("0");
            } else if (Config.isTrue == 0) {
                int greet_auth = Config.greet_auth;
            }
        }
        // Registration happens before the IM login starts, so messages and events posted from then
        // on reach onGetMessage and onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);//eventBus
        // The IM login is skipped entirely when no user signature is stored.
        if (!TextUtils.isEmpty(Config.user_sig)) {
            LoginIM();//登录云通信账号
        }
    }


    /**
     * 定时获取弹幕数据
     */
    private void HearBeat() {
        //开始定时心跳
        RxTimerUtil.intervalBarrageHeart(10000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Called every 10000 ms by RxTimerUtil; onDestroy stops the timer with
                // cancelBarrageHeart.
                getBarrageDataList();
            }
        });

    }

    private void fetchRemoteChatedUserList() {
        // Parameter maps in this class follow one order. Business fields, device fields and yytime
        // go in first. yysign is then computed by MD5utils.getSign from the map as it stands.
        // pub_key and android_id are added only afterwards, so they are not part of the input to
        // the sign value.
        Map<String,String> params=new HashMap<>();
        params.put("uid",String.valueOf(Config.uid));
        params.put("identifier",Utils.getPackageName(this));
        params.put("app_version",Utils.getVersionName(this));
        params.put("chid","0");
        params.put("imei",Utils.getIMEI(this));
        params.put("yytime",Utils.getTime());
        params.put("yysign",MD5utils.getSign(params));
        params.put("pub_key","YOUR_PUB_KEY");
        params.put("android_id",Utils.getAndroidId(this));
        mPresenter.fetchRemoteChatedUserList(params);
    }


    @Override
    public void onChatedUser(String friendUid) {
        // TUIKit callback with the uid of a user just chatted with. It reports the uid/friend_uid
        // pair to the server through the presenter, using the usual signed parameters.
        Map<String,String> params=new HashMap<>();
        params.put("uid",String.valueOf(Config.uid));
        params.put("friend_uid",friendUid);
        params.put("identifier",Utils.getPackageName(this));
        params.put("app_version",Utils.getVersionName(this));
        params.put("chid","0");
        params.put("imei",Utils.getIMEI(this));
        params.put("yytime",Utils.getTime());
        params.put("yysign",MD5utils.getSign(params));
        params.put("pub_key","YOUR_PUB_KEY");
        params.put("android_id",Utils.getAndroidId(this));
        mPresenter.chatedUser(params);
    }

    /**
     * 更新APK
     */
    private void updateApk() {
        // uid is put after yysign here, so it is sent but is not part of the sign input; the
        // presenter answers through Successup.
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(FireWorkMainActivity.this));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("uid",String.valueOf(Config.uid));
        mPresenter.update(map);
    }


    @Override
    public void Successup(FireWorkUpdateRespone respone) {
        // Prompts only when the installed version code is below the server's version_num parsed as
        // an int. Example: installed 12 against "13" prompts; 13 against "13" goes straight to the
        // teenager dialog.
        if (AppUtils.getAppVersionCode() < Integer.parseInt(respone.getVersion_num())) {
            // A newer version alone is not enough: the URL must also be non-empty and is_upgrade
            // must be 1, otherwise the startup chain continues without a prompt.
            if (!TextUtils.isEmpty(respone.getUrl())&&respone.getIs_upgrade() == 1) {
                VersionUpdateTipDialog.getDefault()
                        .showTipDialog(FireWorkMainActivity.this, "发现新版本", respone.getContent(), respone.getType(), new VersionUpdateTipDialog.OnClickListener() {
                            @Override
                            public void onUpdateBtnClick() {
                               // Downloads into the public Downloads directory under an "apk"
                               // subfolder as aaa.apk. Progress and completion arrive in the
                               // DownloadListener methods, and this path does not continue the
                               // dialog chain.
                               mDownloadHelper.downloadFile(respone.getUrl(),Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                       +"/apk","aaa.apk");

                            }

                            @Override
                            public void onCloseBtnClick() {
                                //显示特色年龄弹窗
                                showTeenagerDlg();
                            }
                        });
            } else {
                //显示特色年龄弹窗
                showTeenagerDlg();
            }
        } else {
            //显示特色年龄弹窗
            showTeenagerDlg();
        }
    }

    @Override
    public void Success(FireWorkUpdateRespone respone) {

    }

    @Override
    public void Fail(String msg) {

    }

    /**
     * The teenager-mode prompt appears only when Config.IS_TEENAGERDLG_POP is 1 and Config.sex is
     * "0". Its left button opens the teenager introduction with openStatus 0 and ends the chain
     * there. The right button, or skipping the dialog, moves on to showHeadAndGreet.
     */
    private void showTeenagerDlg() {
        if (Config.IS_TEENAGERDLG_POP == 1 && "0".equals(Config.sex)) {
            NonAgeTipDialog.getDefault().showTipDialog(this, new NonAgeTipDialog.OnClickListener() {
                @Override
                public void onLeftBtnClick() {
                    startActivity(new Intent(FireWorkMainActivity.this, FireWorkTeenagerIntroduceActivity.class).putExtra("openStatus", 0));
                }

                @Override
                public void onRightBtnClick() {
                    showHeadAndGreet();
                }
            });
        } else {
            showHeadAndGreet();
        }
    }

    /**
     * When Config.IS_AVATAR is 1, the avatar-upload prompt appears first and its button continues
     * to greetFate; otherwise greetFate runs directly.
     */
    private void showHeadAndGreet() {
        if (Config.IS_AVATAR == 1) {
            UploadHeadPhotoTipDialog.getDefault().showTipDialog(this, "", new UploadHeadPhotoTipDialog.OnClickListener() {
                @Override
                public void onBtnClick() {
                    greetFate();
                }
            });
        } else {
            greetFate();
        }
    }



    /**
     * 获取弹幕
     */
    private void getBarrageDataList() {
        // Polled by HearBeat. A network failure shows the exception message as a toast, once per
        // failed poll.
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.chargeBarrage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<List<FireWorkBarrageRespon>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<List<FireWorkBarrageRespon>> response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FireWorkMainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Every tab sets selectcount to 0 and marks no preview as showing. Only the message tab
     * (Rad_home) sets Config.MSG_EASYFLOAT to 1, which makes onGetMessage skip the floating
     * preview while that tab is open.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.Rad_friends:
                selectcount=0;
                Config.MSG_EASYFLOAT=0;
                Config.MSG_EASYFLOAT_ISSHOW=0;
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // has been saved. executePendingTransactions applies the switch synchronously, so
                // the visible fragment matches currentFragment before the listener returns.
                switchFragment(firstFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.Rad_discovers:
                selectcount=0;
                Config.MSG_EASYFLOAT=0;
                Config.MSG_EASYFLOAT_ISSHOW=0;
                switchFragment(dynamicFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.Rad_home:
                selectcount=0;
                Config.MSG_EASYFLOAT=1;
                Config.MSG_EASYFLOAT_ISSHOW=0;
                switchFragment(shouyeFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.Rad_My:
                Rad_friends.setChecked(false);
                Rad_discovers.setChecked(false);
                Rad_home.setChecked(false);
                selectcount=0;
                Config.MSG_EASYFLOAT=0;
                Config.MSG_EASYFLOAT_ISSHOW=0;
                switchFragment(myFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            default:
                break;
        }

    }

    /**
     * Adds the fragment, tagged with its class name, only when it is neither added nor already
     * present under that tag, hiding the current fragment first if there is one. Otherwise it
     * hides currentFragment and shows the target, so reselecting the visible tab hides and shows
     * the same fragment and leaves it visible. The caller must commit the returned transaction;
     * currentFragment is updated before that commit.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.mFragment , fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        return transaction;
    }


    /**
     * Creates the loading dialog on demand and shows it only while the activity is not finishing.
     * Both callbacks dismiss it and null the field, so a retry builds a new one.
     */
    private  void LoginIM(){
        if (mProgressLoadingDialog == null) {
            mProgressLoadingDialog = new ProgressLoadingDialog(this);
        }
        if (!isFinishing()) {
            mProgressLoadingDialog.showLoading();
        }
        // The user's sex and real-name status are copied into TUIKit's static fields before login
        // starts.
        TUIKit.userSex=Config.sex;
        TUIKit.USER_REAL_NAME_STATUS=Config.REAL_NAME_STATUS;
        TUIKit.login(String.valueOf(Config.uid),Config.user_sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                if (mProgressLoadingDialog != null) {
                    mProgressLoadingDialog.dismissLoading();
                    mProgressLoadingDialog = null;
                }

            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FireWorkMainActivity.this,"重连失败，请稍后再试...",Toast.LENGTH_SHORT).show();// 此处使用 {@link runOnUiThread} 是为了让Toast在主线程执行
                        Log.e("dd","登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                        if (mProgressLoadingDialog != null) {
                            mProgressLoadingDialog.dismissLoading();
                            mProgressLoadingDialog = null;
                        }
                        // Single automatic retry: the first failure sets the flag and calls
                        // LoginIM again. If the retry fails too, only the toast and the log
                        // remain.
                        if (!imLoginRetried) {
                            imLoginRetried = true;
                            LoginIM();
                        }
                    }
                });

            }
        });

    }

    /**
     * 停止提示音
     */
    private void stopMusic() {
        // Stops, resets and releases the player in that order, then nulls the field so MusicStart
        // creates a fresh player instead of starting a released one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Clears the static TUIKit callback first, then removes the pending countdown messages,
        // closes the floating window and the greeting dialog, cancels the barrage timer,
        // unregisters from EventBus and stops sound and vibration.
        TUIKit.chatInfoCallback=null;
        if (STRATEGY_handler != null) {
            STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
        }
        if (GREETRECOMMEND_handler != null) {
            GREETRECOMMEND_handler.removeMessages(Config.GREETRECOMMEND_MSG);
        }
        if (GREETRECOMMEND_two_handler != null) {
            GREETRECOMMEND_two_handler.removeMessages(Config.GREETRECOMMEND_TWO_MSG);
        }
        EasyFloat.dismiss(FireWorkMainActivity.this);
        GreetRecommendCenterTipDialog.getDefault().onDestroy();
        RxTimerUtil.cancelBarrageHeart();
        EventBus.getDefault().unregister(this);
        stopMusic();

        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        super.onDestroy();
        mDownloadHelper.dispose();
    }
    /**
     * Sends a single anchor id as aid, with the usual signed parameters, through the presenter.
     */
    private void greetmsg(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", json);
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.greetmsg(map);
    }

    @Override
    public void greetmsgSuccess(String msg) {

    }

    /**
     * 问候列表弹窗
     */
    private void greetFate() {
        // Fetches the greeting list and shows it when status is 1. Whatever the user does in that
        // dialog, and also when status is not 1, the chain continues to newPeopleGift as long as
        // Config.is_show_videochat_btn is 1. Only a response with null data stops it, showing
        // errmsg instead; network errors are silent.
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.greetList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkGreetListRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkGreetListRespone> response) {
                        if (response.getData() != null) {
                            if (response.getData().getStatus() == 1) {
                                FateCenterTipDialog.getDefault().showTipDialog(FireWorkMainActivity.this, response.getData(),new FateCenterTipDialog.OnClickListener() {
                                    @Override
                                    public void onSignBtnClick(List<Integer> list) {
                                        // Selected ids are serialised with Gson as a JSON array,
                                        // so ids 12 and 34 become "[12,34]" and are sent as aids.
                                        // An empty selection only shows a toast but still falls
                                        // through to the gift step.
                                        if (list.size() > 0) {
                                            Gson gson = new Gson();
                                            String json = gson.toJson(list);
                                            userGreet(json);//用户问候
                                        } else {
                                            ToastUtil.toastLongMessage("请至少选择一个人搭讪");
                                        }
                                        if (Config.is_show_videochat_btn == 1) {
                                            newPeopleGift();
                                        }
                                    }
                                    @Override
                                    public void onCloseBtnClick() {
                                        if (Config.is_show_videochat_btn == 1) {
                                            newPeopleGift();
                                        }
                                    }
                                });
                            } else {
                                if (Config.is_show_videochat_btn == 1) {
                                    newPeopleGift();
                                }
                            }

                        } else {
                            Toast.makeText(FireWorkMainActivity.this, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 新人礼包弹窗
     */
    private void newPeopleGift () {
        // Splits on Config.sex. For "0", a non-zero status shows the gift dialog with the coin and
        // coupon counts converted to strings. For any other value, a non-zero status shows the
        // notice text, or "" when notice is empty, in the privacy dialog. Status 0 shows nothing
        // and ends the startup chain.
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.newPeopleGift(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkNewPeopleGiftRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkNewPeopleGiftRespone> response) {
                        if (response.getData() != null) {
                            if (Config.sex.equals("0")) {
                                if (response.getData().getStatus() != 0) {
                                    showNewPeopleGiftDlg(response.getData().getCoin_num() + "", response.getData().getCoupon_num() + "");//显示新人礼包弹窗
                                }
                            } else {
                                if (response.getData().getStatus() != 0) {
                                    String notice = response.getData().getNotice();
                                    UserPrivacyTipDialog.getDefault().showTipDialog(FireWorkMainActivity.this, TextUtils.isEmpty(notice) ? "" : notice, null);
                                }
                            }
                        } else {
                            Toast.makeText(FireWorkMainActivity.this, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示新人礼包弹窗
     *
     * @param coin_num   金币数
     * @param coupon_num 券数
     */
    private void showNewPeopleGiftDlg(String coin_num, String coupon_num) {
        // Both buttons of the gift dialog open the same random-matching screen.
        NewPeopleGiftTipDialog.getDefault().showTipDialog(this, coin_num, coupon_num, new NewPeopleGiftTipDialog.OnClickListener() {
            @Override
            public void onBtnClick() {
                Intent intent=new Intent(FireWorkMainActivity.this, FireWorkRandomMatchingActivity.class);
                startActivity(intent);
            }

            @Override
            public void onBtnRandomClick() {
                Intent intent=new Intent(FireWorkMainActivity.this, FireWorkRandomMatchingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 用户问候
     */
    private void userGreet(String userstr) {
        // Every parsed response shows the success toast whatever its contents; network errors show
        // nothing.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aids", userstr);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.greetUserGreet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> response) {
                        Toast.makeText(FireWorkMainActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 活动
     */
    private void STRATEGY() {
        // Reports the current aid and greet count from Config. It then reloads
        // Config.STRATEGY_TIME, STRATEGY_NUM and STRATEGY_AID from the reply before acting on
        // greet_type, so a restarted countdown uses the server's new greet_time.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", Config.STRATEGY_AID);
        map.put("greet_num", String.valueOf(Config.STRATEGY_NUM));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.getSTRATEGY(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkStrategyRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkStrategyRespone> response) {
                        if (response.getData() != null) {
                            Config.STRATEGY_TIME = response.getData().getGreet_time();
                            Config.STRATEGY_NUM = response.getData().getGreet_num();
                            Config.STRATEGY_AID = response.getData().getAid() + "";
                            // greet_type 1 and 5 restart the countdown. Type 3 first resets the
                            // aid to "0" and the count to 0, then restarts it. Type 2 restarts it
                            // when "zhuangtai" is not "0"; otherwise it opens the display screen
                            // if anchor info is present and does not restart the countdown. Any
                            // other type stops the countdown until a refresh event arrives.
                            switch (response.getData().getGreet_type()) {
                                case 1:
                                    STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                                    break;
                                case 2:
                                        SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                                        zhuangtai = sharedPreferences.getString("zhuangtai","0");
                                        if (zhuangtai.equals("0")) {
                                            if (response.getData().getAnchor_info() != null ) {
                                                Intent intent = new Intent(FireWorkMainActivity.this, FireWorkDisplayActivity.class);
                                                intent.putExtra("video", response.getData().getAnchor_info().getVideo());
                                                intent.putExtra("aid", Config.STRATEGY_AID);
                                                intent.putExtra("avatar", response.getData().getAnchor_info().getAvatar());
                                                intent.putExtra("nickname", response.getData().getAnchor_info().getNickname());
                                                startActivity(intent);
                                            }
                                        } else {
                                            STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                                        }
                                    break;
                                case 3:
                                    Config.STRATEGY_AID = "0";
                                    Config.STRATEGY_NUM = 0;
                                    STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                                    break;
                                case 5:
                                    STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                                    break;
                                default:
                                    if (STRATEGY_handler != null) {
                                        STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
                                    }
                            }
                        } else {
                            Toast.makeText(FireWorkMainActivity.this, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First stage of the recommendation timer, counting the shared Config.GREETRECOMMEND_TIME down
     * once a second. At zero it requests round 1, reloads the counter with 300 and starts the
     * second handler, so round 2 follows about 300 seconds later.
     */
    Handler GREETRECOMMEND_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.GREETRECOMMEND_MSG) {
                Config.GREETRECOMMEND_TIME--;
                if (Config.GREETRECOMMEND_TIME == 0) {
                    GREETRECOMMEND_handler.removeMessages(Config.GREETRECOMMEND_MSG);
                    getGreetRecommend(1);
                    Config.GREETRECOMMEND_TIME = 300;
                    GREETRECOMMEND_two_handler.sendEmptyMessage(Config.GREETRECOMMEND_TWO_MSG);
                } else {
                    GREETRECOMMEND_handler.sendEmptyMessageDelayed(Config.GREETRECOMMEND_MSG, 1000);
                }
            }
        }
    };
    /**
     * Second stage, decrementing the same shared counter. At zero it requests round 2 and stores
     * 120 but sends no further message, so the sequence ends after two requests unless
     * GREETRECOMMEND_TWO_MSG is sent again.
     */
    Handler GREETRECOMMEND_two_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.GREETRECOMMEND_TWO_MSG) {
                Config.GREETRECOMMEND_TIME--;
                if (Config.GREETRECOMMEND_TIME == 0) {
                    GREETRECOMMEND_two_handler.removeMessages(Config.GREETRECOMMEND_TWO_MSG);
                    getGreetRecommend(2);
                    Config.GREETRECOMMEND_TIME = 120;
                } else {
                    GREETRECOMMEND_two_handler.sendEmptyMessageDelayed(Config.GREETRECOMMEND_TWO_MSG, 1000);
                }
            }
        }
    };
    /**
     * Main-thread subscriber for IM messages posted on EventBus. Messages whose sender is the
     * current uid are ignored. Custom messages are parsed with Gson into CustomHelloMessage and
     * dispatched by type before the preview logic; a custom payload that cannot be parsed ends
     * processing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(V2TIMMessage message) {//监听消息
        if (message.getSender().equals(String.valueOf(Config.uid))) {
            return;
        }
        CustomHelloMessage customHelloMessage = null;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//判断自定义消息
            V2TIMCustomElem v2TIMCustomElem=message.getCustomElem();
            try {
                Gson gson = new Gson();
                customHelloMessage =gson.fromJson(new String(v2TIMCustomElem.getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                DemoLog.w(TAG, "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
            }
            if (customHelloMessage == null) {//无法解析的自定义消息不再处理
                return;
            }
            // type08, type09 and type10 are re-posted as string events for the live screens.
            // type03 stores the gift parameters in MMconifg before announcing the gift. type04
            // opens the incoming-call screen, with the sender as aid, only when zhuangtai equals
            // FireWorkVideoService.INVITE.
            if (customHelloMessage.type.equals("type08")) {
                EventBus.getDefault().post("tuikit_wroning_live");
            }  else if (customHelloMessage.type.equals("type09")) {
                EventBus.getDefault().post("tuikit_liveout_live");
            } else if (customHelloMessage.type.equals("type10")) {
                EventBus.getDefault().post("tuikit_Banned_live");
            } else if (customHelloMessage.type.equals("type03")) {
                MMconifg.setTRTVGIFTprams(customHelloMessage.coupon_gift_avatar,customHelloMessage.coupon_gift_Imag,customHelloMessage.coupon_gift_INum,customHelloMessage.coupon_gift_Nickname,customHelloMessage.gift_id);
                //发送消息去显示礼物显示界面
                EventBus.getDefault().post("tuikit_gift_live");
                EventBus.getDefault().post(new Event(EventKey.GIFLEFFECT_MSG, customHelloMessage.gift_id));
            } else if (customHelloMessage.type.equals("type04") && FireWorkVideoService.INVITE.equals(customHelloMessage.zhuangtai)) {
                Intent intent = new Intent(this, FireWorkJietingActivity.class);//来电
                intent.putExtra("aid", message.getSender());
                intent.putExtra("nickname", customHelloMessage.nickname);
                intent.putExtra("avatar", customHelloMessage.avatar);
                intent.putExtra("video", customHelloMessage.video);
                intent.putExtra("fasongtype", customHelloMessage.fasongtype);
                startActivity(intent);
            }
        }
        // The preview is prepared only while Config.MSG_EASYFLOAT is 0; in this class only the
        // message tab sets it to 1. Built-in element types map to string resources. Custom types
        // 07, 06, 05 and 03 map to bracketed labels, while type04 and an empty type return without
        // a preview.
        if (Config.MSG_EASYFLOAT==0) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//判断文本消息
                lastContent = message.getTextElem().getText();
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//判断图片消息
                lastContent = getString(R.string.picture_extra);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {//判断视频消息
                lastContent = getString(R.string.video_extra);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {//判断音频消息
                lastContent = getString(R.string.audio_extra);

            }else if (message.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
                lastContent=getString(R.string.custom_emoji);
            }   else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                V2TIMCustomElem v2TIMCustomElem=message.getCustomElem();
                try {
                    Gson gson = new Gson();
                    // Parses the same payload again. Unparseable custom messages have already
                    // returned above, so customHelloMessage is non-null here even if this parse
                    // throws.
                    customHelloMessage =gson.fromJson(new String(v2TIMCustomElem.getData()), CustomHelloMessage.class);
                } catch (Exception e) {
                    DemoLog.w(TAG, "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
                }

                if (customHelloMessage.type.equals("type07")) {//判断视频消息
                    lastContent = "[视频]";
                } else if (customHelloMessage.type.equals("type06")) {//判断音频消息
                    lastContent = "[语音]";
                } else if (customHelloMessage.type.equals("type05")) {//判断图片消息
                    lastContent = "[图片]";
                }else if (customHelloMessage.type.equals("type04")) {//判断视频聊天状态
                   return;
                }else if (customHelloMessage.type.equals("type03")) {//判断礼物消息
                    lastContent = "[礼物]";
                }else if (customHelloMessage.type.equals("")) {//空类型不提示
                    return;
                }

            }if (!TextUtils.isEmpty(lastContent)) {

                avatar = message.getFaceUrl();
                ChatInfo chatInfo1 = new ChatInfo();
                chatInfo1.setType(V2TIMConversation.V2TIM_C2C);//C2C（1）单聊，Group（2）群聊
                chatInfo1.setGroupType("");
                chatInfo1.setId(message.getUserID());
                chatInfo1.setChatName(message.getNickName());
                chatInfo=chatInfo1;
                // MSG_EASYFLOAT_ISSHOW acts as a one-slot lock. It is set to 1 before anything is
                // shown, so messages arriving while a preview is visible or loading do not pop
                // another. The float's dismiss paths and getAnchorinfo's failure paths set it back
                // to 0.
                if (Config.MSG_EASYFLOAT_ISSHOW==0) {
                    Config.MSG_EASYFLOAT_ISSHOW=1;
                    if (!message.getUserID().equals(Config.uid)) {//自己的消息不弹出消息窗口
                        // Sound or vibration plays before the avatar is known. When the message
                        // carries no face URL, getAnchorinfo loads the avatar and nickname and
                        // then shows the float.
                        MusicStart();
                        if (avatar==null){
                            getAnchorinfo();
                        }else {
                            ShowMsgEasyFloat();
                        }
                    }

                }

            }
        }

    }

    /**
     * String events act as commands. miyou00001 opens the recharge float; miyou00004 opens the
     * same screen with a title. miyou00002 sends a timeout call message, miyou00003 logs out and
     * miyou00008 opens settings with status "0". Any other string, including the live-screen
     * strings posted by the IM handler above, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String id) {
        if (id.equals("miyou00001")) {
            Intent intent = new Intent(mActivity, FireWorkRechargeFloatActivity.class);
            startActivity(intent);
        } else if (id.equals("miyou00004")) {
            Intent intent = new Intent(mActivity, FireWorkRechargeFloatActivity.class);
            intent.putExtra("title", "充钻石拿返利");
            startActivity(intent);
        } else if (id.equals("miyou00002")) {
            Gson gson = new Gson();
            // The timeout notice is a custom type04 message whose id and receiver are both
            // MMconifg.getForID(). It is serialised with Gson, sent as raw bytes, and its send
            // result is ignored.
            CustomHelloMessage customHelloMessage = new CustomHelloMessage();
            customHelloMessage.version = TUIKitConstants.version;
            customHelloMessage.text = "[超时]";
            customHelloMessage.type = "type04";
            customHelloMessage.id=MMconifg.getForID();
            customHelloMessage.CommonInfoExtra = "[超时]";
            String data = gson.toJson(customHelloMessage);
            V2TIMMessage customMessage= V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());

            V2TIMManager.getMessageManager().sendMessage(customMessage, MMconifg.getForID(), null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onProgress(int progress) {

                }
            });


        } else if (id.equals("miyou00003")) {
            exit();
        }else if (id.equals("miyou00008")) {
            Intent intent = new Intent(mActivity, FireWorkSettingActivity.class);
            intent.putExtra("status", "0");
            startActivity(intent);
        }
    }

    /**
     * The system-stream volume decides the alert. Above 1, it plays the bundled magim.mp3 at
     * volume/10 on both channels, so volume 5 gives 0.5. At 1 or 0, it vibrates instead. An
     * existing player is restarted rather than rebuilt, and a failure to open or prepare the asset
     * is only printed.
     */
    private void MusicStart() {
        AudioManager am;
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (ringVolume > 1) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            } else {
                try {
                    mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor fileDescriptor = getAssets().openFd("magim.mp3");
                    //播放音源的文件路径
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    mediaPlayer.setVolume(Float.parseFloat(String.valueOf(ringVolume)) / 10, Float.parseFloat(String.valueOf(ringVolume)) / 10);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // 震动（通过震动数组）  该数组中是长整型数据，偶数下标位置表示的无震动的时间，奇数下标位置表示震动的时间，所有时间都是以毫秒为单位
            mVibrator.vibrate(new long[]{100, 100, 100, 100}, -1); // -1表示不重复
        }
    }
    // 获取一个Vibrator实例
    private Vibrator mVibrator;
    /**
     * With no threadMode set, EventBus delivers on the posting thread, so this view and dialog
     * code runs on whatever thread posted the event.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.MESSAGES_NUM) {

        }else if (event.msg == EventKey.REFRESH_STRATEGY) {
            // Setting the counter to 1 makes the next tick reach 0 at once and request the
            // strategy immediately. REFRESH_STRATEGYDELAYED below resumes from whatever value the
            // counter already holds.
            Config.STRATEGY_TIME = 1;
            if (STRATEGY_handler != null) {
                STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
            }
        }else if (event.msg == EventKey.REFRESH_STRATEGYDELAYED) {
            if (STRATEGY_handler != null) {
                STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
            }
        } else if(event.msg== EventKey.SHOW_MSG_EASYFLOAT){
            // Preview data from the event replaces the fields; the same one-slot lock and avatar
            // lookup apply as on the IM message path.
            chatInfo=event.chatInfo;
            avatar=event.avatarUrl;
            lastContent=event.cont;
            if (Config.MSG_EASYFLOAT_ISSHOW==0) {
                Config.MSG_EASYFLOAT_ISSHOW=1;
                if (avatar==null){
                    getAnchorinfo();
                }else {
                    ShowMsgEasyFloat();
                }
            }

        }else if (event.msg == EventKey.Experience_The_Volume) {
            getUserCoupon();
        } else if (event.msg == EventKey.LOGINOUT) {//退出登录
            exit();
        }else if (event.msg==EventKey.SYSTEMMESSAGES_MSG){
            // The bean is stored first because the delayed runnable reads the field. The dialog is
            // scheduled only while "zhuangtai" is "0".
            remindBeans=event.remindBean;
            SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
            zhuangtai = sharedPreferences.getString("zhuangtai","0");
            if (zhuangtai.equals("0")) {
                showSYSTEMMESSAGESDialog();
            }
        }else if (event.msg==EventKey.OFFLINEPUSHMANAGER ){

        }else if (event.msg==EventKey.UPDATE_GREET){//更新问候列表
            greetFate();
        }else if(event.msg==EventKey.APP_FOREGROUND_ON){
            setFOREGROUND(1);
        }else if(event.msg==EventKey.APP_FOREGROUND_OFF){
            setFOREGROUND(0);
        }
    }

    /**
     * Reports foreground 1 or 0, for APP_FOREGROUND_ON and APP_FOREGROUND_OFF, through the
     * presenter after getCommonParams has processed the map.
     */
    private void setFOREGROUND(int status) {
        Map<String,String> map=new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("foreground",String.valueOf(status));
        mPresenter.setFOREGROUND(getCommonParams(map));
    }

    @Override
    public void setFOREGROUNDSuccess(String msg) {

    }

    /**
     * 显示系统消息弹窗
     */
    private void showSYSTEMMESSAGESDialog() {
        // Schedules two steps on handlerSYSTEMMESSAGES: show after 3000 ms and hide after
        // 9*1000+2000 = 11000 ms, so the dialog stays about 8 seconds. Each call replaces both
        // runnable fields, so only the newest pair can be removed later.
        showSYSTEMMESSAGESDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    SystemMessagesTipDialog.getDefault().showTipDialog(FireWorkMainActivity.this, remindBeans.getAvatar(), remindBeans.getNickname(),remindBeans.getContent(), new SystemMessagesTipDialog.OnClickListener() {
                        @Override
                        public void onContentClick() {
                            // Opens the chat with the reminder's uid through the application
                            // context, which is why FLAG_ACTIVITY_NEW_TASK is added.
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);//C2C（1）单聊，Group（2）群聊
                            chatInfo.setGroupType("");
                            chatInfo.setId(remindBeans.getUid());
                            chatInfo.setChatName(remindBeans.getNickname());
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(intent);
                        }
                    },null);
                }
            }
        };
        hideSYSTEMMESSAGESDialogRunnable=new Runnable() {
            @Override
            public void run() {
                // Skips hiding once the activity is destroyed or finishing, since the dialog is
                // shown for this activity.
                if (!isDestroyed()&&!isFinishing()) {
                    SystemMessagesTipDialog.getDefault().hideTipDialog(FireWorkMainActivity.this);
                }
            }
        };
        handlerSYSTEMMESSAGES.postDelayed(showSYSTEMMESSAGESDialogRunnable,3000);
        handlerSYSTEMMESSAGES.postDelayed(hideSYSTEMMESSAGESDialogRunnable,9*1000+2000);
    }

    private Handler handlerSYSTEMMESSAGES = new Handler();
    /**
     * Hides the system-message dialog right away and drops a pending show; a pending hide runnable
     * stays queued.
     */
    public void hideAnchorDetailDialog() {
        if (handlerSYSTEMMESSAGES!=null) {
            if (!isDestroyed()&&!isFinishing()) {
                SystemMessagesTipDialog.getDefault().hideTipDialog(FireWorkMainActivity.this);
            }
            handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
            handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending show, so the system-message dialog does not appear after the user has
        // left the screen.
        handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
        handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
    }

    /**
     * 请求问候列表
     */
    private void getGreetRecommend(int time) {
        // time is the round number (1 or 2) from the two countdown handlers, sent as "times" after
        // signing. Status 1 with "zhuangtai" at "0" shows the video ticket dialog for type 1, or
        // the recommendation dialog built from the info fields for any other type. Everything
        // else, including errors, is silent.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("times", String.valueOf(time));
        map.put("android_id", Utils.getAndroidId(this));
        apiService.getGreetRecommend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkGreetRecommendRespon>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkGreetRecommendRespon> response) {
                        if (response.getData() != null) {
                            if (response.getData().getStatus()==1) {
                                SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                                zhuangtai = sharedPreferences.getString("zhuangtai", "0");
                                if (zhuangtai.equals("0")) {
                                    if (response.getData().getType() == 1) {
                                        showExperienceDialog();
                                    } else {
                                        GreetRecommendCenterTipDialog.getDefault()
                                                .showTipDialog(FireWorkMainActivity.mActivity, response.getData().getInfo().getNickname()
                                                        , response.getData().getInfo().getContent(), response.getData().getInfo().getAge(), response.getData().getInfo().getUid(), response.getData().getInfo().getAvatar(), response.getData().getInfo().getVideo());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取主播信息
     */
    private void getAnchorinfo(){
        // Looks up the preview sender by chatInfo's id, with uid fixed to "0". On success it fills
        // avatar and the chat name and shows the float. Null data or a network error releases the
        // preview lock, so the next message can pop again.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(chatInfo.getId()));
        map.put("uid","0");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.getAnchorinfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkAnchorInfoRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkAnchorInfoRespone> response) {
                        if (response.getData() != null) {
                            avatar=response.getData().getAvatar();
                            chatInfo.setChatName(response.getData().getNickname());
                            ShowMsgEasyFloat();
                        } else {
                            Config.MSG_EASYFLOAT_ISSHOW=0;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Config.MSG_EASYFLOAT_ISSHOW=0;
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /*
     * 获取用户体验券
     */
    private void getUserCoupon(){
        // Triggered by the Experience_The_Volume event; the video ticket dialog appears only when
        // data has a status of 1.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
         apiService.getCoupon(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onNext(@NonNull FireWorkHttpResult<JsonObject> jsonObject) {
                         if (jsonObject.getData() != null && jsonObject.getData().get("status").getAsInt() == 1) showExperienceDialog();
                     }

                     @Override
                     public void onError(Throwable e) {
                     }

                     @Override
                     public void onComplete() {

                     }
                 });

    }

    /**
     * 视频弹窗
     */
    private void showExperienceDialog() {
        // The left button opens random matching; the right button's handler does nothing.
        VideoTicketTipDialog.getDefault()
                .showTipDialog(this, "", new VideoTicketTipDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        Intent intent=new Intent(FireWorkMainActivity.this, FireWorkRandomMatchingActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onRightBtnClick() {
                    }
                });
    }

    /**
     * Skipped while the message tab is current. Cancelled, with the lock released, when no chat
     * name is known. The float sits at the top, cannot be dragged, and is filtered out on the
     * chat, display, call and TRTC screens listed in setFilter.
     */
    private void ShowMsgEasyFloat() {//消息窗口
        if (currentFragment.equals(shouyeFragment)){
            return;
        }
        if(TextUtils.isEmpty(chatInfo.getChatName())){
            Config.MSG_EASYFLOAT_ISSHOW =0;
            return;
        }
        EasyFloat.with(this).setSidePattern(SidePattern.TOP).setFilter(ChatActivity.class, FireWorkDisplayActivity.class,FireWorkFasongActivity.class,
                FireWorkJietingActivity.class,TRTCMainActivity.class).setDragEnable(false)
                .setLayout(R.layout.dialog_easyfloat_msg_layout, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        final CircleImageView avatar_view=(CircleImageView)view.findViewById(R.id.imagetouxiang);
                        final TextView name = (TextView) view.findViewById(R.id.name);
                        final TextView content = (TextView) view.findViewById(R.id.content);
                        final Button reply_btn = (Button)view.findViewById(R.id.reply_btn);
                        // The fields are read when the layout is inflated, so the avatar, name and
                        // text current at show time are used.
                        CommonUtils.showImage(FireWorkMainActivity.this,avatar,avatar_view);
                        if (!TextUtils.isEmpty(chatInfo.getChatName())){
                            name.setText(chatInfo.getChatName());
                        }
                        if (!TextUtils.isEmpty(lastContent)){
                            content.setText(lastContent);
                        }
                        reply_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The reply button and the whole float open the same chat through
                                // the application context with NEW_TASK, then release the lock and
                                // dismiss the float.
                                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.instance().startActivity(intent);
                                selectcount=0;
                                Config.MSG_EASYFLOAT_ISSHOW =0;
                                EasyFloat.dismiss(FireWorkMainActivity.this);

                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.instance().startActivity(intent);
                                selectcount=0;
                                Config.MSG_EASYFLOAT_ISSHOW =0;
                                EasyFloat.dismiss(FireWorkMainActivity.this);

                            }
                        });
                        // Auto-dismisses after 3000 ms on the main looper and also releases the
                        // lock, so the next message can show a new float.
                        Handler handler = new Handler(Looper.getMainLooper());//定时关闭消息窗口
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EasyFloat.dismiss(FireWorkMainActivity.this);
                                Config.MSG_EASYFLOAT_ISSHOW =0;
                            }
                        }, 3000);
                    }
                })
                .show();
    }



    /***************************    执行一键登录/免密登录   ***************************/
    private void oneKeyOauthInitView() {
        // Has to run before OauthPhone. It creates the token listener and the auth helper, passes
        // the SDK secret from Config and checks whether the login service is available on this
        // device.
        mTokenListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx","onTokenSuccess");
                        TokenRet tokenRet = null;
                        try {
                            // Parsed with fastjson; a malformed reply leaves tokenRet null and
                            // nothing further happens. Only code "600000" leads to using the
                            // token, which MoblieBind then binds to the account.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null) {
                            "600024".equals(tokenRet.getCode());
                        }
                        if (tokenRet != null) {
                            "600001".equals(tokenRet.getCode());
                        }
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            MoblieBind(token);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String msg) {
                Log.e("xxxxxx","onTokenFailed:" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only hides the auth page's loading indicator.
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo(Config.secretket);
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    /**
     * Configures the auth page, then requests a login token with a 5000 ms timeout; the outcome
     * arrives in mTokenListener.
     */
    private void OauthPhone() {
        configTokenPort();
        mAlicomAuthHelper.getLoginToken(this, 5000);
    }

    /**
     * Previously registered custom views and XML configs are removed before new ones are added, so
     * repeated calls replace the registrations instead of adding to them.
     */
    private void configTokenPort() {
        mScreenWidthDp = getResources().getDisplayMetrics().widthPixels;
        mScreenHeightDp = getResources().getDisplayMetrics().heightPixels;
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        // Sensor portrait on every API level except 26 (Android 8.0), which gets
        // SCREEN_ORIENTATION_BEHIND instead.
        int mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The switch-account text closes the auth page, opens the phone-login screen and finishes
        // this activity.
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                        startActivity(new Intent(FireWorkMainActivity.this,FireWorkPhoneLoginActivity.class));
                        finish();
                    }
                }).build());

        // The dialog size is a third of the screen's pixel width and height, so 1080×2340 becomes
        // 360×780.
        int screenWidthDp = mScreenWidthDp;
        int screenHeigtDp = mScreenHeightDp;
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.oauth_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.oauth_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());

        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                // 一、页面内容协议类：第一条协议
                .setAppPrivacyOne( "《火花爱聊天用户协议》", Config.privacy)
                .setAppPrivacyColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FBDCB0"))
                .setPrivacyTextSize(12)
                .setPrivacyBefore("绑定即代表你同意")
                .setPrivacyEnd("并授权火花爱聊天获得本机号码")
                .setNavColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setNavReturnImgPath("back")
                .setNavHidden(true)
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setLogBtnToastHidden(false)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag( View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoHidden(true)
                .setPageBackgroundPath("miyou_oauth_loading_bg")
                .setNumberColor(Color.WHITE)
                .setNumberSize(13)
                .setNumFieldOffsetY(380)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("1秒快速绑定")
                .setLogBtnTextColor(Color.parseColor("#885000"))
                .setLogBtnTextSize(18)
                .setLogBtnWidth(194)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(420)
                .setLogBtnBackgroundPath("miyou_oauch_band_icon")
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setPrivacyOffsetY_B(50)
                .setDialogWidth(screenWidthDp / 3)
                .setDialogHeight(screenHeigtDp / 3)
                .setDialogBottom(false)
                .setScreenOrientation(mOrientation)
                .create());
    }

    private void initDynamicView() {
        // Text view 50 dp tall, centred horizontally with a 520 dp top margin, with dp converted
        // to pixels by BGAProgressBar.dp2px; it is built on the application context.
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParamsTv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BGAProgressBar.dp2px(this, 50));
        layoutParamsTv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamsTv.setMargins(0, BGAProgressBar.dp2px(this, 520), 0, 0);
        switchTV.setText("绑定其他手机号 >");
        switchTV.setTextColor(0xff808080);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchTV.setLayoutParams(layoutParamsTv);
    }
    //绑定手机号
    private  void MoblieBind(String token){
        // Binds the one-key token, sent as alitoken, to the current uid. errno "0" shows a success
        // toast and any other value shows errmsg; in both cases the auth page is closed
        // afterwards. Network errors leave the page open.
        Map<String,String> map=new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("alitoken", token);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.AliMobileBind(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkLoginRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkLoginRespone> response) {
                        if (response.getErrno().equals("0")) {
                            Toast.makeText(FireWorkMainActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
                        } else if(!response.getErrno().equals("0")){
                            Toast.makeText(FireWorkMainActivity.this, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(FireWorkMainActivity.this, "未知错误:" + response.getErrno() + response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    

    /**
     * Logs out of TUIKit first; success and failure both end in the same local logout, with
     * failure also showing the error code and message. The local logout resets Config.type to "0",
     * clears the whole "Mychat2" preferences file, closes every registered activity and starts the
     * login screen with FLAG_ACTIVITY_NEW_TASK.
     */
    private void exit() {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            private void logout() {
                Config.type="0";
                getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(FireWorkMainActivity.this, FireWorkLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void onBackPressed() {
        // Back never finishes this activity. Confirming sends a MAIN/HOME intent, which moves the
        // user to the home screen while this activity and its timers stay alive; cancelling does
        // nothing.
        AffirmExitTipDialog.getDefault().showTipDialog(this, "提示", "是否退出？", "取消", "确定", new AffirmExitTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
            }
            @Override
            public void onRightBtnClick() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the unread watcher added in initViews. The badge shows only for counts above 0 and
     * caps its text at "99+", so 7 shows "7" and 120 shows "99+". The launcher badge set through
     * HUAWEIHmsMessageService always gets the raw count, even when mMsgUnread is null.
     */
    @Override
    public void updateUnread(int count) {
        if (mMsgUnread != null) {
            if (count > 0) {
                mMsgUnread.setVisibility(View.VISIBLE);
            } else {
                mMsgUnread.setVisibility(View.GONE);
            }

            String messageData = "";
            if (count > 99) {
                messageData = "99+";
            } else {
                messageData = count + "";
            }
            mMsgUnread.setText(messageData);
        }

        HUAWEIHmsMessageService.updateBadge(this, count);
    }

    /**
     * VIP视频聊天提示
     *
     * @param text
     */
    public void setDiaologVip(String text) {
        // Builds the dialog on the static mActivity, so initViews must have run first. The window
        // takes the full screen width and the height the layout reports when measured with
        // unspecified specs (measure(0, 0)).
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tishiwenzi, null);
        TextView txt_tishi = (TextView) linearLayout.findViewById(R.id.text);
        TextView app_update_ok = (TextView) linearLayout.findViewById(R.id.queding);
        TextView app_update_cancel = (TextView) linearLayout.findViewById(R.id.quxiao);
        txt_tishi.setText(text);
        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.findViewById(R.id.rebg);
        relativeLayout.setBackgroundResource(R.mipmap.viptanchuang);
        app_update_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirming records the VIP recharge event with the uid through TCAgent, then
                // opens the recharge screen with viptype 2 and goodstype 3.
                Map<String, Object> params = new HashMap<>();
                params.put("uid", Config.uid);
                params.put("event", "vip视频聊天充值");
                TCAgent.onEvent(mActivity, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频聊天充值", params);
                Intent intent = new Intent(mActivity, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        app_update_cancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {


                dialog.dismiss();
            }
        });

        dialog.setContentView(linearLayout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;

        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    private void handleOfflinePush() {
        // Reads getIntent(), the intent that started the activity. onNewIntent does not call
        // setIntent, so extras on later intents are not seen here. The call is passed on only when
        // a base call listener is registered.
        if (getIntent().getBooleanExtra("is_offline_push", false)) {
            IBaseLiveListener baseCallListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
            if (baseCallListener != null) {
                baseCallListener.handleOfflinePushCall(getIntent());
            }
        }
    }

    @Override
    public void onStartDownload() {
        showDownloadingDialog();

    }

    @Override
    public void onProgress(int progress) {
        // Progress is reported out of 100, and only while the dialog is visible.
        if (mDownloadingDialog != null && mDownloadingDialog.isShowing()) {
            mDownloadingDialog.setProgress(progress,100);
        }
        Log.e("download","下载中"+progress);

    }

    @Override
    public void onFinishDownload(File file) {

        dismissDownloadingDialog();
        Log.e("download","下载完成"+file.getAbsolutePath());
        // Starts installation of the downloaded APK, then closes every registered activity.
        AppUtils.installApp(file);
        MyApplication.removeALLActivity_();

    }

    @Override
    public void onFail(Throwable errorInfo) {
        // A failure only closes the progress dialog and logs the error; the startup dialog chain
        // does not resume.
        dismissDownloadingDialog();
        Log.e("download","下载失败"+errorInfo.getLocalizedMessage());
    }

    private void showDownloadingDialog() {
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new DownloadingDialog(this);
        }
        mDownloadingDialog.show();
    }

    private void dismissDownloadingDialog() {
        if (mDownloadingDialog != null) {
            mDownloadingDialog.dismiss();
        }
    }

}
