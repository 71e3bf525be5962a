/*
 * Runs the app's login screen, where a guest button, a WX login and a one-key phone number login
 * each build a signed parameter map and send it to the server. Every successful reply goes through
 * the same three steps: persist the session, copy it into static Config fields, then pick the next
 * screen. On each visit initView also sets up PhoneNumberAuthHelper and opens its authorization
 * page over this activity, and that page's own guest and WX buttons reuse the same request
 * builders. Guest and WX replies come back through the presenter as Success or Fail, while
 * MoblieLogin sends the one-key token straight through ApiService and handles the reply in its own
 * observer. Shared state lives in Config, such as the channel key filled in asynchronously from
 * install data, and in the is_select agreement flag.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.gyf.immersionbar.ImmersionBar;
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
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkLoginPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkLoginView;
import com.bravirex.fireworks.mychat.module.view.FireWorkSrcScrollFrameLayout;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Implements FireWorkLoginView so the presenter created in initView can call Success or Fail with
 * the results of guest and WX logins.
 */
public class FireWorkLoginActivity extends BaseActivity<FireWorkLoginPresenter> implements FireWorkLoginView {


    /**
     * Built from mRetrofit in initView and used only for the one-key AliMobileLogin request, which
     * does not go through the presenter.
     */
    private ApiService apiService;

    public Retrofit mRetrofit;

    /**
     * Two alternative backgrounds: initView shows exactly one of them, this layout when
     * Config.BIG_IMG is 0 and the scrolling one for any other value.
     */
    @BindView(R.id.miyou_bg_login_layout)
            LinearLayout miyou_bg_login_layout;
    @BindView(R.id.scrollbg_login_layout)
            FireWorkSrcScrollFrameLayout scrollbg_login_layout;
    @BindView(R.id.bom_layout)
    LinearLayout bom_layout;
    /**
     * Check mark of the agreement row, visible exactly while is_select is 1.
     */
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * 一键登录获取到的token
     */
    private String token;
    /**
     * 取号鉴权使用的密钥
     */
    private String secretket = "YOUR_AUTH_SDK_SECRET";

    private static final int SERVICE_TYPE_AUTH = 1;
    private static final int SERVICE_TYPE_LOGIN = 2;

    /**
     * Created in oneKeyOauthInitView and handed to the helper both in getInstance and in
     * setAuthListener.
     */
    private TokenResultListener mTokenListener;
    /**
     * 授权sdk核心组件
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    //  选中
    private int is_select = 0;
    //  本机号码一键登陆界面
    private TextView switchTV;
    //  1 本机号码一键登录可用，0 一键登录取号失败
    private int phonelogin_flag = 1;
    @Override
    public void init(Bundle savedInstanceState) {


    }



    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        MyApplication.addActivity_(this);
        // A session starts here; only the guest button makes it a guest's.
        Config.Tourist = false;
        initImmersionBar();
        // The presenter must exist before any click can reach GuestLogin or weixinLogin, which
        // both call it.
        mPresenter = new FireWorkLoginPresenter(this);
        // apiService has to be ready before applicationAuthority below, because the token callback
        // it starts leads to MoblieLogin.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

        if (Config.BIG_IMG==0){
            miyou_bg_login_layout.setVisibility(View.VISIBLE);
            scrollbg_login_layout.setVisibility(View.GONE);
        }else {
            miyou_bg_login_layout.setVisibility(View.GONE);
            scrollbg_login_layout.setVisibility(View.VISIBLE);
        }
        // Both branches start the one-key login; the first also clears Config.firtEnterApp, so
        // later visits take the else branch.
        if ((Config.is_frame==0)&&(Config.firtEnterApp == true)){
            Config.firtEnterApp = false;
            applicationAuthority();
        }else {
            applicationAuthority();
        }
        // The install data arrives through a callback; while Config.SHAREINSTALL_channel_key is
        // still an empty string, login requests fall back to Utils.getComment for channel_key.
        getOpenInstallData();
    }

    /**
     * 获取OpenInstall安装参数，保存渠道标识
     */
    private void getOpenInstallData() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                // The install data string becomes the channel_key sent with all three login
                // requests built later.
                Config.SHAREINSTALL_channel_key = appData.getData();
                Log.d("OpenInstall", "getInstall : installData = " + appData.toString());
            }
        });


    }
    /**
     * Shows the privacy dialog: its left button starts one-key login, and its right button opens a
     * warm tip dialog whose agree button shows this dialog again, so the user moves between the
     * two until the left button is pressed.
     */
    private void handleLoginPrivacyDlg() {
        LoginUserPrivacyTipDialog.getDefault().showTipDialog(this,Config.login_privacy_dlg,new LoginUserPrivacyTipDialog.OnClickListener(){

            @Override
            public void onLeftBtnClick() {
                applicationAuthority();
            }

            @Override
            public void onRightBtnClick() {
                LoginWarmTipDialog.getDefault().showTipDialog(FireWorkLoginActivity.this, "", new LoginWarmTipDialog.OnClickListener() {

                    @Override
                    public void onBtnAgreeClick() {

                        handleLoginPrivacyDlg();
                    }


                });
            }

        });
    }
    @Override
    protected void initImmersionBar(){
        // Makes the status bar transparent with dark icons and turns off fitsSystemWindows, so the
        // layout draws behind the status bar while the navigation bar stays black.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.2f)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    @Override
    public void initData() {
        // first_entry_app in the Mychat2_User prefs goes from its default 0 to 1 on the first run
        // and is not changed here after that; commit writes it synchronously.
        SharedPreferences preferences = getSharedPreferences("Mychat2_User", MODE_PRIVATE);
        int first_type = preferences.getInt("first_entry_app",0);
        SharedPreferences.Editor editor;
        if (first_type == 0){
            editor = preferences.edit();
            editor.putInt("first_entry_app",1);
            editor.commit();
        }
    }

    @OnClick({R.id.login_text,R.id.clauseText, R.id.agreetext,R.id.wechatlogin,
            R.id.phonelogin, R.id.bom_layout})
    protected void onViewClick(View v) {
        // The guest, WX and phone buttons all need is_select to be 1 and otherwise only show a
        // toast; the agreement row and both agreement links respond regardless.
        switch (v.getId()) {
            //  游客登陆
            case R.id.login_text:
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                    return;
                }
                // Set before the request, so it is already true when Success handles the guest
                // reply.
                Config.Tourist = true;
                //  游客登陆
                GuestLogin();
                break;
            //  微信登陆
            case R.id.wechatlogin:
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                    return;
                }
                // Both loginCancel and loginFail are empty, so a cancelled or failed WX login
                // simply leaves the user on this page.
                MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
                    @Override
                    public void loginSuccess(MyWXUserInfo wxUserInfo) {
                        weixinLogin(wxUserInfo.getOpenid(),wxUserInfo.getUnionid(),wxUserInfo.getAccess_token(),wxUserInfo.getNickname()
                                ,wxUserInfo.getSex(),wxUserInfo.getProvince(),wxUserInfo.getHeadimgurl(),wxUserInfo.getCity());
                    }

                    @Override
                    public void loginCancel() {
                    }

                    @Override
                    public void loginFail() {
                    }
                });
                break;
            //  手机登陆
            case R.id.phonelogin:
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                    return;
                }
                Intent intent = new Intent(FireWorkLoginActivity.this, FireWorkPhoneLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.bom_layout://选中的地方
                // Toggles between 0 and 1: two taps from the start leave it at 0 again, with the
                // check mark hidden.
                if (is_select == 0) {
                    is_select = 1;
                    iv_select.setVisibility(View.VISIBLE);
                } else {
                    is_select = 0;
                    iv_select.setVisibility(View.GONE);
                }
                break;
//          用户协议
            case R.id.agreetext:
                startActivity(new Intent(this, FireWorkClauseActivity.class));
                break;
//            隐私转让协议
            case R.id.clauseText:
                startActivity(new Intent(this, FireWorkAgreementActivity.class));
                break;
        }
    }
    //  微信登录
    private void weixinLogin(String openid,String unionid,String access_token,String nickname,int sex,String province,String headimgurl,String city){
        // When MD5utils.getSign reads the map, it holds only the entries put before yysign.
        // pub_key, pfid, android_id, the profile fields, oaid and deviceid are added afterwards,
        // so moving a put across the sign line changes what the signature receives.
        Map<String,String> map = new HashMap<>();
        map.put("channelNum",Utils.getchannel(this));
        // channel_key prefers the value from install data; while that value is still an empty
        // string, the one from Utils.getComment is sent instead.
        if (Config.SHAREINSTALL_channel_key.equals("")){
            map.put("channel_key",Utils.getComment(this));

        }else {
            map.put("channel_key",Config.SHAREINSTALL_channel_key);
        }
        map.put("openid",openid);
        map.put("unionid",unionid);
        map.put("access_token",access_token);
        map.put("identifier",Utils.getPackageName(this));
        map.put("app_version",Utils.getVersionName(this));
        // All three login requests send chid as "0" and pfid as "5".
        map.put("chid","0");
        map.put("longitude",String.valueOf(Config.LONGITUDE));
        map.put("latitude",String.valueOf(Config.LATITUDE));
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("pfid","5");
        map.put("android_id",Utils.getAndroidId(this));
        map.put("nickname",nickname);
        // sex arrives as an int and is sent as its decimal string, so 1 becomes "1".
        map.put("sex",sex+"");
        map.put("province",province);
        map.put("headimgurl",headimgurl);
        map.put("city",city);
        map.put("oaid",Config.OAID);
        map.put("deviceid",SmAntiFraud.getDeviceId());
        // The reply comes back through Success or Fail on this activity.
        mPresenter.weixinLogin(map);
    }
    private void GuestLogin(){
        // Builds the same signed base map as weixinLogin without the WX fields; here city comes
        // from Config.ADDRESS rather than from a profile.
        Map<String,String> map = new HashMap<>();
        map.put("channelNum",Utils.getchannel(this));
        if (Config.SHAREINSTALL_channel_key.equals("")){
            map.put("channel_key",Utils.getComment(this));
        }else {
            map.put("channel_key",Config.SHAREINSTALL_channel_key);
        }
        map.put("identifier",Utils.getPackageName(this));
        map.put("app_version",Utils.getVersionName(this));
        map.put("chid","0");
        map.put("longitude",String.valueOf(Config.LONGITUDE));
        map.put("latitude",String.valueOf(Config.LATITUDE));
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("pfid","5");
        map.put("android_id",Utils.getAndroidId(this));
        map.put("city",Config.ADDRESS);
        map.put("oaid",Config.OAID);
        map.put("deviceid",SmAntiFraud.getDeviceId());
        mPresenter.GuestLogin(map);
    }

    private void MoblieLogin(String token) {
        // Builds the guest field set plus aliToken, which is signed along with the rest because it
        // is put before yysign.
        Map<String,String> map = new HashMap<>();
        map.put("channelNum",Utils.getchannel(this));
        if (Config.SHAREINSTALL_channel_key.equals("")){
            map.put("channel_key",Utils.getComment(this));
        }else {
            map.put("channel_key",Config.SHAREINSTALL_channel_key);
        }
        map.put("aliToken",token);
        map.put("identifier",Utils.getPackageName(this));
        map.put("app_version",Utils.getVersionName(this));
        map.put("chid","0");
        map.put("longitude",String.valueOf(Config.LONGITUDE));
        map.put("latitude",String.valueOf(Config.LATITUDE));
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("pfid","5");
        map.put("android_id",Utils.getAndroidId(this));
        map.put("city",Config.ADDRESS);
        map.put("oaid",Config.OAID);
        map.put("deviceid",SmAntiFraud.getDeviceId());
        // The request runs on an IO thread and its result is observed on the main thread, so the
        // observer can show toasts and start activities directly.
        apiService.AliMobileLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkLoginRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkLoginRespone> loginRespone) {
                        // errno is compared as a string: "0" hands the data to
                        // AliMobileLoginSuccess, and any other value shows errmsg.
                        if (loginRespone.getErrno().equals("0")) {
                            AliMobileLoginSuccess(loginRespone.getData());
                        }else if (!(loginRespone.getErrno().equals("0"))) {
                            ToastUtil.toastShortMessage(loginRespone.getErrmsg());
                        }else {
                            ToastUtil.toastShortMessage("未知错误:"+loginRespone.getErrno()+loginRespone.getErrmsg());
                        }
                        // The auth page is closed after any parsed reply, success or not; on
                        // onError only its loading state is hidden, so the user stays on the page
                        // and can tap again.
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage("登录出错！");
                        mAlicomAuthHelper.hideLoginLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same three steps in the same order as Success, for the one-key reply that does not pass
     * through the presenter.
     */
    public void AliMobileLoginSuccess(FireWorkLoginRespone loginRespone) {
        saveSharedPre(loginRespone);
        saveConfigParam(loginRespone);
        handlerRealNameFun(loginRespone);
    }

    private void saveSharedPre(FireWorkLoginRespone loginRespone){
        // Persists the session in two places: the whole response under user_info, and selected
        // fields in the Mychat2 prefs.
        SharedPreferenceUtils.getInstance().saveParam("user_info", loginRespone);
        SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        // 初始化 SharedPreferences并设置为私有模式 放入指定的value
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("uid", loginRespone.getUid());
        edit.putLong("ts", loginRespone.getTs());
        edit.putString("uuid", loginRespone.getUuid());
        edit.putString("token", loginRespone.getToken());
        edit.putString("user_sig", loginRespone.getUser_sig());
        // type is stored as "1" whichever of the three logins produced the reply.
        edit.putString("type", "1");
        edit.putBoolean("is_vip", loginRespone.isIs_vip());
        edit.putInt("is_show_videochat_btn", loginRespone.getIs_show_videochat_btn());
        edit.putString("user_sex", loginRespone.getSex());
        edit.putInt("user_isTrue", loginRespone.getIsTrue());

        Log.e("dd", loginRespone.getUid() + "");
        // commit writes synchronously, so these values are stored before handlerRealNameFun starts
        // the next activity.
        edit.commit();
    }

    private void saveConfigParam(FireWorkLoginRespone loginRespone){
        // Must run before handlerRealNameFun, which reads Config.sex rather than the response in
        // one branch.
        Config.TASK_LINK = loginRespone.getTask_link();
        Config.INVITE_LINK = loginRespone.getInvite_link();
        Config.INVITE_SWITCH = loginRespone.getInvite_switch();
        Config.UI = loginRespone.getUi();
        Config.uid = loginRespone.getUid();
        Config.ts = loginRespone.getTs();
        Config.token = loginRespone.getToken();
        Config.uuid = loginRespone.getUuid();
        Config.user_sig = loginRespone.getUser_sig();
        Config.nickname = loginRespone.getInfo().getNickname();
        Config.avatar = loginRespone.getInfo().getAvatar();
        Config.video = loginRespone.getInfo().getVideo();
        Config.vip = loginRespone.getInfo().getVip();
        Config.is_show_videochat_btn = loginRespone.getIs_show_videochat_btn();
        Config.mobile = loginRespone.getMobile();
        Config.wx = loginRespone.getWx();
        //性别，2为未知
        Config.sex = loginRespone.getSex();
        Config.userLoginNum = loginRespone.getUserLoginNum();
        //审核模式，第三方实名状态
        Config.isTrue = loginRespone.getIsTrue();
        //打招呼文本是否过审核（ 0否  1是）
        Config.greet_auth = loginRespone.getGreet_auth();
        //  用户金币
        Config.gold = loginRespone.getInfo().getGold();
        //是否进行了真实的实名认证  0   未进行实名认证      1   需要检查真人是否过期
        Config.REAL_NAME_STATUS = loginRespone.getRealname_status();
        //是否填写头像，0:没有  1：有
        Config.IS_AVATAR = loginRespone.getIs_avatar();
        //是否手机绑定 0是没有 1是有
        Config.IS_MOBILE = loginRespone.getIs_mobile();
        //是否查看相册或视频包月并且开关开了
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = loginRespone.getWhite_list().getStatus();
        //是否是特殊白名单用户，返回0不是，返回1是，默认0
        Config.IS_WHITE = loginRespone.getWhite_list().getIs_white();
        //初次进app弹窗  0，不启用   1,启用
        Config.IS_TEENAGERDLG_POP = loginRespone.getIs_protect();
        //  门卫开关  性别   0,不启用（点招呼直接进入聊天）   1,启用（开启门卫）
        Config.ACCOST_CONTROLLER = loginRespone.getAccost_controller();
    }

    /**
     * Picks the next screen from the reply. Example: with protect_status 0, sex "1",
     * realname_status 0, means_status 1 and a non-null realnameAuth, it skips the teenager and
     * gender checks and the main page. It then fills a FireWorkRealnameauth from realnameAuth,
     * opens FireWorkWomanRealnameActivity with gid, realnameauth and page "AlbumVideoActivity",
     * and finishes this page.
     */
    private void handlerRealNameFun(FireWorkLoginRespone loginRespone){
            // A protected account with sex "0" goes to the teenager page; this is the only branch
            // that does not reach finish, so the login page stays below it.
            if (loginRespone.getProtect_status()==1&& "0".equals(loginRespone.getSex())){
                Intent intent = new Intent(this, FireWorkTeenagerActivity.class);
                startActivity(intent);
            }else {
                // An empty sex or "2", which saveConfigParam notes as unknown, sends the user to
                // choose a gender first.
                if (TextUtils.isEmpty(loginRespone.getSex()) || (loginRespone.getSex().equals("2"))){
                    Intent intent = new Intent(FireWorkLoginActivity.this, FireWorkSelectGenderActivity.class);
                    startActivity(intent);
                }else {
                    if (loginRespone.getRealname_status() == 1) {
                        //  审核实名已开启，直接进入首页
                        startActivity(new Intent(this, FireWorkMainActivity.class));
                    } else {
                        // When means_status is 0, sex alone decides: "0" goes to the main page,
                        // and any other value goes to the upload page with page
                        // "CompleteInfoActivity".
                        if (loginRespone.getMeans_status() == 0) {
                            if (loginRespone.getSex().equals("0")){
                                //  实名关闭，男直接进入首页
                                startActivity(new Intent(this, FireWorkMainActivity.class));

                            }else {
                                //  实名关闭，女用户,去填写用户信息
                                startActivity(new Intent(this, FireWorkWomanUploadHeadActivity.class)
                                        .putExtra("page", "CompleteInfoActivity"));
                            }
                        } else {
                            // Config.sex was set from this same response in saveConfigParam, so
                            // this test gives the same answer as checking loginRespone.getSex().
                            if ("0".equals(Config.sex)) {
                                //  男用户，见首页
                                startActivity(new Intent(this, FireWorkMainActivity.class));
                            } else {
                                //  女用户，第三方实名开启，未审核实名，去实名认证
                                if (loginRespone.getRealname_status() == 0) {
                                    // Without realnameAuth there is nothing to prefill, so only a
                                    // toast is shown, and finish below still closes this page.
                                    if (loginRespone.getRealnameAuth() != null) {
                                        //  进入认证页
                                        FireWorkRealnameauth realnameauth = new FireWorkRealnameauth();
                                        realnameauth.setRealname(loginRespone.getRealnameAuth().getRealname());
                                        realnameauth.setIdcard(loginRespone.getRealnameAuth().getIdcard());
                                        realnameauth.setMobile(loginRespone.getRealnameAuth().getMobile());
                                        realnameauth.setRealname_status(loginRespone.getRealname_status());
                                        startActivity(new Intent(this, FireWorkWomanRealnameActivity.class).putExtra("gid", loginRespone.getRealnameAuth().getGname()).putExtra("realnameauth", realnameauth)
                                                .putExtra("page", "AlbumVideoActivity"));
                                    } else {
                                        Toast.makeText(this, "登录出错！", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //  可以直接进行认证操作
                                    startActivity(new Intent(this, FireWorkWomanRealnameActivity.class));
                                }

                            }
                        }
                    }
                }
                // Reached after every branch except the teenager one, so the login page leaves the
                // back stack once the next screen has been started.
                finish();
            }

    }

    /**
     * Called by the presenter for guest and WX logins; does the same as AliMobileLoginSuccess.
     */
    @Override
    public void Success(FireWorkLoginRespone loginRespone) {
        saveSharedPre(loginRespone);
        saveConfigParam(loginRespone);
        handlerRealNameFun(loginRespone);
    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's message as a long toast; the user stays on this page.
        ToastUtil.toastLongMessage(msg);
    }

    //----------------------------------------------一键登录自定义控件--start------------------------------------------------------
    /**
     * 初始化一键登录SDK，设置取号结果回调
     */
    private void oneKeyOauthInitView() {
        // Both callbacks post their work through runOnUiThread, so the fields, the auth page calls
        // and MoblieLogin all run on the main thread.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        TokenRet tokenRet = null;
                        try {
                            // A reply that fails to parse leaves tokenRet null, which falls
                            // through every branch below, so nothing more happens.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        phonelogin_flag = 1;
                        // Codes 600024 and 600001 are accepted without any action; only 600000
                        // carries a token, which is kept in the token field and sent to the server
                        // by MoblieLogin.
                        if (tokenRet != null && ("600024".equals(tokenRet.getCode()))) {

                        } else if (tokenRet != null && "600001".equals(tokenRet.getCode())) {

                        } else if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                             MoblieLogin(token);
                        }

                    }
                });
            }

            @Override
            public void onTokenFailed(final String error) {
                Log.e("xxxxxx", "onTokenFailed:" + error);
                FireWorkLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure sets phonelogin_flag to 0 and hides the page's loading state;
                        // the next success callback sets the flag back to 1.
                        phonelogin_flag = 0;
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });


            }
        };
        //获取认证token实例
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        // The helper must be fully set up here before oneKeyOauthClick configures the page and
        // asks for a token.
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        //开启SDK日志
        mAlicomAuthHelper.setLoggerEnable(true);
        //设置SDK密钥
        mAlicomAuthHelper.setAuthSDKInfo(Config.secretket);

        //验证sdk环境是否满足条件
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }
    /**
     * Builds switchTV for the auth page: 50 dp tall, centered horizontally and 330 dp from the
     * top. dp2px turns dp into pixels, so at density 3.0, 50 dp becomes 150 px and 330 dp becomes
     * 990 px.
     */
    private void initDynamicView() {
        //通过代码的方式添加一个控件，可以为图片，按钮等各种空间类型，不建议过多
        int dp50 = BGAProgressBar.dp2px(FireWorkLoginActivity.this,50);
        int dp330 = BGAProgressBar.dp2px(FireWorkLoginActivity.this,330);
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp50);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, dp330, 0, 0);
        switchTV.setText("其他手机号码登录 >");
        switchTV.setTextColor(Color.WHITE);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        switchTV.setLayoutParams(layoutParams);
    }

    /**
     * 配置一键登录授权页的自定义控件和样式
     */
    private void configLoginTokenPort(){
        initDynamicView();
        // Earlier registrations are removed first, so a later call to applicationAuthority
        // replaces them instead of adding to them.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        // switchTV is registered under the key switch_acc_tv; its click closes the auth page and
        // opens FireWorkPhoneLoginActivity on top of this activity.
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
		          mAlicomAuthHelper.quitLoginPage();

                        startActivity(new Intent(FireWorkLoginActivity.this, FireWorkPhoneLoginActivity.class));
                    }
                }).build());

        // Inflates srcscroll_layout into the auth page; the delegate sets up its background and
        // buttons once the view exists.
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.srcscroll_layout, new AbstractPnsViewDelegate(){
                    @Override
                    public void onViewCreated(View view) {
                        // The same BIG_IMG choice as in initView, so the auth page shows the same
                        // background as this page.
                        if (Config.BIG_IMG==0){
                            findViewById(R.id.miyou_bg_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.scrollbg_layout).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.miyou_bg_layout).setVisibility(View.GONE);
                            findViewById(R.id.scrollbg_layout).setVisibility(View.VISIBLE);
                        }

                        findViewById(R.id.wechatlogin_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the auth page's own checkbox, not is_select; the page is
                                // closed before the WX login starts, so the reply is handled on
                                // this activity.
                                if (!mAlicomAuthHelper.queryCheckBoxIsChecked()) {
                                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                                    return;
                                }
                                mAlicomAuthHelper.quitLoginPage();

                                MyWXShare.newInstance(FireWorkLoginActivity.this).login(new MyWXLoginCallback() {
                                    @Override
                                    public void loginSuccess(MyWXUserInfo wxUserInfo) {
                                        weixinLogin(wxUserInfo.getOpenid(),wxUserInfo.getUnionid(),wxUserInfo.getAccess_token(),wxUserInfo.getNickname()
                                                ,wxUserInfo.getSex(),wxUserInfo.getProvince(),wxUserInfo.getHeadimgurl(),wxUserInfo.getCity());
                                    }

                                    @Override
                                    public void loginCancel() {

                                    }

                                    @Override
                                    public void loginFail() {

                                    }
                                });
                            }
                        });

                        // This guest button needs the auth page's own privacy checkbox, which
                        // starts unchecked, as the main page's buttons need is_select.
                        findViewById(R.id.login_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!mAlicomAuthHelper.queryCheckBoxIsChecked()) {
                                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                                    return;
                                }
                                Config.Tourist = true;
                                //  游客登陆
                                GuestLogin();
                            }
                        });

                    }
                })
                .build());

        // Sensor portrait on every API level except exactly 26, which gets
        // SCREEN_ORIENTATION_BEHIND instead.
        int oritation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            oritation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Sets the auth page's look: privacy text around the one app agreement at Config.clause,
        // hidden navigation, slogan and built-in switch link, the logo, number and button sizes
        // with their vertical offsets, and setPrivacyState(false), which starts the checkbox
        // unchecked.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //协议设置
                .setAppPrivacyOne("《火花爱聊天隐私协议》",Config.clause)
                .setAppPrivacyColor(Color.parseColor("#AAAAAA"),Color.parseColor("#FF5B5B"))
                .setPrivacyTextSize(12)
                .setPrivacyBefore("登录即同意")
                .setPrivacyEnd("并授权火花爱聊天获得本机号码")
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.WHITE)

                .setNavReturnImgPath("back")
                .setNavHidden(true)
                .setNavReturnHidden(true)
                .setUncheckedImgPath("miyou_login_im_check_icon")
                .setCheckedImgPath("miyou_login_im_uncheck_icon")
                .setCheckboxHidden(false)
                .setPrivacyState(false)
                .setLogBtnToastHidden(false)
                .setStatusBarColor(Color.BLACK)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag(1)
                .setLightColor(false)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("miyou_login_logo")
                .setLogoOffsetY(20)
                .setLogoWidth(86)
                .setLogoHeight(86)
                .setNumberColor(Color.WHITE)
                .setNumberSize(23)
                .setNumFieldOffsetY(140)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnWidth(288)
                .setLogBtnHeight(50)
                .setLogBtnBackgroundPath("miyou_auth_logineee_icon")
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setPrivacyOffsetY_B(50)
                .setScreenOrientation(oritation)
                .create());
    }

    /**
     * 调用拉起授权页函数获取token
     */
    private void oneKeyOauthClick() {
        //自定义视图
        configLoginTokenPort();
        // The page is configured first and then requested; the token result arrives later through
        // mTokenListener.
        mAlicomAuthHelper.getLoginToken(FireWorkLoginActivity.this, 5000);

    }


    //----------------------------------------------一键登录自定义控件--end--------------------------------------------------------
    private void applicationAuthority(){
        // Order matters: the helper and listener must exist before configLoginTokenPort and
        // getLoginToken use mAlicomAuthHelper.
        oneKeyOauthInitView();
        oneKeyOauthClick();
    }
}
