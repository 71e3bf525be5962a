/*
 * Splash screen that shows a privacy dialog and does nothing else until the user accepts it. After
 * consent it starts the identifier, install, analytics and anti-fraud SDKs, restores the saved
 * session from the "Mychat2" preferences into Config, and asks the presenter for device
 * parameters. When that succeeds, goMain either auto-logs in with the saved uid, ts and token or
 * opens the login screen. A successful login response is saved to preferences and Config, and the
 * next screen is then chosen from its protect, sex, realname and means fields. The presenter
 * reports back through Success, successLoginResponse, failLogin and Fail.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fm.openinstall.OpenInstall;
import com.google.gson.JsonObject;
import com.ishumei.smantifraud.SmAntiFraud;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.SharedPreferenceUtils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.LoginUserPrivacyTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.LoginWarmTipDialog;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMobileParamBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkSplashPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSplashView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Implements FireWorkSplashView so the presenter can call back into this screen.
 */
public class FireWorkSplashActivity extends BaseActivity<FireWorkSplashPresenter> implements FireWorkSplashView{
    public Retrofit mRetrofit;
        /**
         * Loaded from preferences in inithand; a uid or ts of 0, or an empty token, means there is
         * no saved session.
         */
        private long uid;
        private long ts;
        private String token;
        private String uuid;
        private String user_sig;
        private String type;
        private int is_show_videochat_btn;

        private Intent intent;
        private ApiService apiService;

    @Override
    public int initLayout() {
        // The fullscreen flag is set on the window before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_plash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        isstart();
    }

    private void isstart() {
        // 如果Activity不是task的根Activity，则结束(launcher标志的activity不是根activity)
        if (!isTaskRoot()) {
            // 如果要启动的Activity是主Activity，则结束
            Intent intent = getIntent();
            String action = intent.getAction();
            // When the launcher icon is tapped while a task already exists, this screen is not the
            // root, so it finishes and the user returns to the activity already on top of that
            // task.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    /**
     * Startup work goes through the privacy dialog, so nothing in inithand runs before consent.
     */
    @Override
    public void initView() {
        // 弹出隐私政策对话框
        handleLoginPrivacyDlg();
    }
    private void inithand(){
        // The IMEI value from Utils is stored first as a fallback. The OAID callback may replace
        // it later, and getMobileParam sends whichever value Config.OAID holds at the moment it
        // runs.
        Config.OAID = Utils.getIMEI(FireWorkSplashActivity.this);
        GetOAID();
        TCAgent.LOG_ON = true;

        // 初始化install
        OpenInstall.init(this);
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        Utils.getSMSSDK_CREATE(FireWorkSplashActivity.this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        // The presenter is created only here, so getMobileParam, AutoLogin and every callback path
        // depend on inithand having run.
        mPresenter = new FireWorkSplashPresenter(this);

        // Defaults when nothing is stored: uid and ts 0, token, uuid and user_sig null, type "0",
        // video chat flag 0.
        SharedPreferences sp = getSharedPreferences("Mychat2", MODE_PRIVATE);
        uid = sp.getLong("uid", 0);
        ts = sp.getLong("ts", 0);
        token = sp.getString("token", null);
        uuid = sp.getString("uuid", null);
        user_sig = sp.getString("user_sig", null);
        type = sp.getString("type","0");
        is_show_videochat_btn = sp.getInt("is_show_videochat_btn",0);
        Log.e("type",type);
        Config.uid = uid;
        Config.ts = ts;
        Config.token = token;
        Config.uuid = uuid;
        Config.user_sig = user_sig;
        Config.type = type;
        Config.is_show_videochat_btn = is_show_videochat_btn;
        // Runs last, after Config has been filled from the stored session.
        getMobileParam();
    }

    private void GetOAID(){
        MdidSdkHelper.InitSdk(FireWorkSplashActivity.this,true,new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                // A null supplier leaves the IMEI fallback in Config.OAID.
                if (idSupplier == null) {
                    return;
                }
                Config.OAID = idSupplier.getOAID();
            }
        });
    }
    /**
     * Declining opens a second tip whose agree button reopens this dialog. The user keeps cycling
     * between the two until they accept, and only then does inithand run.
     */
    private void handleLoginPrivacyDlg() {
        LoginUserPrivacyTipDialog.getDefault()
                .showTipDialog(this, Config.login_privacy_dlg, new LoginUserPrivacyTipDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        //用户同意了隐私协议政策且点击同意
                        inithand();
                    }

                    @Override
                    public void onRightBtnClick() {
                        //用户不同意隐私协议协议政策
                        LoginWarmTipDialog.getDefault()
                                .showTipDialog(FireWorkSplashActivity.this, "", new LoginWarmTipDialog.OnClickListener() {
                                    @Override
                                    public void onBtnAgreeClick() {
                                        handleLoginPrivacyDlg();
                                    }
                                });
                    }
                });
    }
    private void getMobileParam() {
        // Starts from whatever getCommonParams returns for an empty map, then adds device,
        // network, operator, OAID and channel values.
        Map<String, String> data = getCommonParams(new HashMap<String, String>());
        data.put("os_version", Utils.getSystemVersion());
        data.put("resolution", Utils.getWindow(this));
        data.put("net_type", Utils.getNetworkState(this));
        data.put("net_market", Utils.getOperatorName(this));
        data.put("device_name", Utils.getDeviceBrand());
        data.put("oaid", Config.OAID);
        data.put("channelNum", Utils.getchannel(this));
        data.put("pfid",  "5");
        mPresenter.getMobileParam(data);
    }

    /**
     * Builds the request from the uid, ts and token fields read from preferences, not from Config.
     * Location and city come from Config.
     */
    private void AutoLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(this));
        map.put("uid", String.valueOf(uid));
        map.put("ts", String.valueOf(ts));
        map.put("token", token);
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        Map<String, String> data = getCommonParams(map);
        data.put("pfid",  "5");
        data.put("city",Config.ADDRESS);
        data.put("deviceid", SmAntiFraud.getDeviceId());
        mPresenter.autoLogin(data);
    }

    @Override
    public void Success(FireWorkMobileParamBean bean) {
        // A null bean only shows a toast, so the splash stays on screen with no further request. A
        // non-null bean fills Config and commits the two applet ids synchronously before goMain
        // runs.
        if (bean != null) {
            Config.BIG_IMG = bean.getBig_img();
            Config.secretket =bean.getSecret_key();
            Config.Applets_appid = bean.getAppid();
            Config.Applets_gh_id = bean.getGh_id();
            Config.is_frame =bean.getIs_frame();
            SharedPreferences Code = getSharedPreferences("Mychat2", MODE_PRIVATE);
            SharedPreferences.Editor CodeEdt = Code.edit();
            CodeEdt.putString("Applets_appid",Config.Applets_appid);
            CodeEdt.putString("Applets_gh_id",Config.Applets_gh_id);
            CodeEdt.commit();
            goMain();
        } else {
            Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Successup(FireWorkUpdateRespone bean) {
    }

    @Override
    public void successLoginResponse(FireWorkLoginRespone bean) {
        // A null bean sends the user to the login screen. On either path finish() runs at the end,
        // so the splash does not stay in the back stack.
        if (bean != null) {
            // Order matters: saveConfigParam sets Config.sex before handlerRealNameFun reads it.
            saveSharedPre(bean);
            saveConfigParam(bean);
            handlerRealNameFun(bean);
        } else {
            Intent intent = new Intent(this, FireWorkLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 处理实名认证逻辑
     *
     * @param bean
     */
    private void handlerRealNameFun(FireWorkLoginRespone bean) {

        // A protected account whose sex is "0" goes to the teenager screen, and none of the checks
        // below are applied.
        if (bean.getProtect_status() == 1) {
            if ("0".equals(bean.getSex())) {
                Intent intent = new Intent(this, FireWorkTeenagerActivity.class);
                startActivity(intent);
                return;
            }
        }

        // Tests the fields loaded at startup. On the auto-login path goMain has already required
        // them, so this holds.
        if (uid != 0 && ts != 0 && !TextUtils.isEmpty(token)) {
            // Empty sex or "2" sends the user to gender selection first.
            if (TextUtils.isEmpty(bean.getSex()) || bean.getSex().equals("2")) {
                startActivity(new Intent(this, FireWorkSelectGenderActivity.class));//选择性别
            } else {
                // A realname status of 1 goes straight to the main screen, whatever the sex.
                if(bean.getRealname_status()==1){
                    Intent intent =new Intent(this,FireWorkMainActivity.class);
                    startActivity(intent);
                }else if (bean.getMeans_status() == 0) {
                    if (bean.getSex().equals("0")){
                        startActivity(new Intent(this, FireWorkMainActivity.class));//Boy main
                        finish();
                    }else{
                        startActivity(new Intent(this, FireWorkWomanUploadHeadActivity.class).putExtra("page","CompleteInfoActivity"));
                    }
                } else if("0".equals(Config.sex)){
                    startActivity(new Intent(this, FireWorkMainActivity.class));
                } else { //Realname（status等于0的情况）
                    // Realname status 0 needs getRealnameAuth(). Its name, id card and mobile are
                    // copied into a new FireWorkRealnameauth passed as an extra. If it is null,
                    // only a toast appears and no screen opens, although the splash still
                    // finishes.
                    if (bean.getRealname_status() == 0) {
                        if(bean.getRealnameAuth()!=null){
                            FireWorkRealnameauth realnameauth =new FireWorkRealnameauth();
                            realnameauth.setRealname(bean.getRealnameAuth().getRealname());
                            realnameauth.setIdcard(bean.getRealnameAuth().getIdcard());
                            realnameauth.setMobile(bean.getRealnameAuth().getMobile());
                            realnameauth.setRealname_status(bean.getRealname_status());
                            startActivity(new Intent(this,FireWorkWomanRealnameActivity.class).putExtra("gid",bean.getRealnameAuth().getGname()).putExtra("realnameauth",realnameauth).putExtra("page","AlbumVideoActivity"));
                        } else{
                            Toast.makeText(this,"登录出错！",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Any realname status other than 0 or 1 opens the realname screen without
                        // extras.
                        startActivity(new Intent(this, FireWorkWomanRealnameActivity.class));
                    }
                }
            }
        }
    }

    /**
     * 保存其它物理参数
     */
    private void saveConfigParam(FireWorkLoginRespone bean) {
        // getInfo() and getWhite_list() are dereferenced without checks, so the response must
        // carry both; otherwise a NullPointerException is thrown before any navigation.
        Config.TASK_LINK = bean.getTask_link();
        Config.INVITE_LINK = bean.getInvite_link();
        Config.INVITE_SWITCH = bean.getInvite_switch();
        Config.UI = bean.getUi();
        /*保存用户的基本信息定义全局变量*/
        Config.uid = bean.getUid();
        Config.ts = bean.getTs();
        Config.token = bean.getToken();
        Config.uuid = bean.getUuid();
        Config.user_sig = bean.getUser_sig();
        Config.nickname = bean.getInfo().getNickname();
        Config.avatar = bean.getInfo().getAvatar();
        Config.video = bean.getInfo().getVideo();
        Config.vip = bean.getInfo().getVip();
        Config.is_show_videochat_btn = bean.getIs_show_videochat_btn();
        Config.mobile = bean.getMobile();
        Config.wx = bean.getWx();
        Config.sex = bean.getSex();
        Config.userLoginNum = bean.getUserLoginNum();
        Config.isTrue = bean.getIsTrue();
        Config.greet_auth = bean.getGreet_auth();
        Config.gold= bean.getInfo().getGold();
        Config.REAL_NAME_STATUS = bean.getRealname_status();
        Config.IS_AVATAR = bean.getIs_avatar();
        Config.IS_MOBILE = bean.getIs_mobile();
        /**相册检测相关参数*/
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = bean.getWhite_list().getStatus();
        Config.IS_WHITE =bean.getWhite_list().getIs_white();//是否是白名单
        Config.IS_TEENAGERDLG_POP = bean.getIs_protect();//是否弹出青少年模式弹窗
        Config.ACCOST_CONTROLLER = bean.getAccost_controller();//个性化问候语开关
    }

    private void saveSharedPre(FireWorkLoginRespone bean) {
        // Saves the whole bean under "user_info" and its session fields separately. Type is
        // written as "1", so the next launch restores Config.type as "1" instead of the default
        // "0".
        SharedPreferenceUtils.getInstance().saveParam("user_info", bean);
        SharedPreferences sp = getSharedPreferences("Mychat2", MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putLong("uid", bean.getUid());
        edt.putLong("ts", bean.getTs());
        edt.putString("uuid", bean.getUuid());
        edt.putString("token", bean.getToken());
        edt.putString("user_sig", bean.getUser_sig());
        edt.putString("type", "1");
        edt.putBoolean("is_vip", bean.isIs_vip());
        edt.putString("user_sex",bean.getSex());
        edt.putInt("user_isTrue",bean.getIsTrue());
        edt.putInt("is_show_videochat_btn", bean.getIs_show_videochat_btn());
        // commit writes synchronously, so the values are on disk before the next screen starts.
        edt.commit();
    }

    @Override
    public void Fail(String msg) {
        // Only shows the message; the splash stays open and nothing is retried.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void goMain() {
        // A session counts only when uid and ts are non-zero and the token is non-empty. Otherwise
        // the login screen opens and the splash finishes.
        if (uid != 0 && ts != 0 && !TextUtils.isEmpty(token)) {
            AutoLogin();
        } else {
            Intent intent = new Intent(this, FireWorkLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateApk() {
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(this));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the entries added so far; pub_key and android_id are added
        // after it and are not part of it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.update(map);
    }

    @Override
    public void failLogin(String msg) {
        // After a failed auto-login the user always lands on the login screen, and the splash
        // finishes.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, FireWorkLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void sendTestLink(String step) {
        Map<String, String> map = new HashMap<>();
        map.put("step", step);
        // The request runs on the io scheduler and is observed on the main thread. Every observer
        // callback is empty, so the result and any error are discarded.
        apiService.apiTest(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> hrep) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void applicationAuthority() {

    }

}
