/*
 * Settings screen that loads and edits per-user switches through FireWorkSettingPresenter, and
 * offers logout, navigation and crash-log upload. initView uses Config.sex to pick which switch
 * block shows, wires the three switches and registers with EventBus; initData then asks for the
 * prevent and mystery states, and the presenter's callbacks set the switches. Each switch listener
 * ignores changes that are not presses, so filling a switch from a callback never sends a write
 * back. Log upload runs in three stages that share cosPathname: getCosUploadKey, then Success
 * builds the path and calls Up.Upload, then an "uploadcrashSuccess" event reports that path
 * through uploadLog.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.common.UploadCrash.UploadCrashHandler;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetLevelBtnRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkMysteryStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkPreventStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkSettingPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSettingView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FireWorkSettingActivity extends BaseActivity<FireWorkSettingPresenter> implements FireWorkSettingView {
    @BindView(R.id.grade_layout)
    LinearLayout grade_layout;
    @BindView(R.id.grade_sw_check)
    Switch grade_sw_check;
    @BindView(R.id.ll_defend)
    LinearLayout llDefend;
    @BindView(R.id.sw_defend)
    Switch swDefend;
    @BindView(R.id.mystery_men_defend)
    Switch mysteryMenDefend;
    /**
     * Remote log path built in Success and read later by onGetMessage; it is null until Success
     * has run with a non-null response.
     */
    private String cosPathname;
    private FireWorkTorageSRespone respone1;
    private Intent intent;
    /**
     * Read from the launching intent (0 when absent) and forwarded unchanged to
     * FireWorkSecurityActivity.
     */
    private int status;
    /**
     * Holds 1 or 0 for the level switch; set from the server reply or a user toggle, and read by
     * anchorsStLevel when it builds level_btn.
     */
    private int isChecked_grade;

    @Override
    public void init(Bundle state) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData and the switch listeners run, since every
        // request goes through mPresenter.
        mPresenter = new FireWorkSettingPresenter(this);
        // Pairs with the unregister in onDestroy; onGetMessage only receives the upload event
        // while the activity is registered.
        EventBus.getDefault().register(this);
        status = getIntent().getIntExtra("status", 0);
        // Only Config.sex equal to "1" shows the level switch and fetches its state; every other
        // value shows the prevent switch instead.
        if (Config.sex.equals("1")) {
            grade_layout.setVisibility(View.VISIBLE);
            llDefend.setVisibility(View.GONE);
            getLevelBtn();
        } else {
            grade_layout.setVisibility(View.GONE);
            llDefend.setVisibility(View.VISIBLE);
        }
        // Like the two listeners below, this one returns early on setChecked calls made from code
        // (for example in SuccessLevelBtn), so only a user tap sends a write.
        grade_sw_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) { // 手动触发是true，自动触发是false
                    return;
                }
                // The field is set before anchorsStLevel because that method reads it into
                // level_btn.
                if (isChecked == true) {
                    isChecked_grade = 1;
                } else {
                    isChecked_grade = 0;
                }
                anchorsStLevel();
            }
        });
        swDefend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) { // 手动触发是true，自动触发是false
                    return;
                }
                // Sends the new state as 1 or 0; the later toast in setPreventStatus(String) reads
                // the switch itself rather than this value.
                if (isChecked) {
                    setPreventStatus(1);
                } else {
                    setPreventStatus(0);
                }
            }
        });
        /*神秘人设置*/
        mysteryMenDefend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) { // 手动触发是true，自动触发是false
                    return;
                }
                if (isChecked) {
                    setMysteryStatus(1);
                } else {
                    setMysteryStatus(0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both status reads run on every setup, whichever switch block is visible, so the mystery
        // switch is always filled in.
        getPreventStatus();
        getMysteryStatus();
    }

    /**
     * 获取防诱导状态
     */
    private void getPreventStatus() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Only uid is set here; the rest of the request comes from getCommonParams.
        mPresenter.getPreventStatus(getCommonParams(map));
    }

    /**
     * 获取神秘状态
     */
    private void getMysteryStatus() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.getMysteryStatus(getCommonParams(map));
    }

    /**
     * 防诱导设置状态
     *
     * @param status 是否开启
     */
    private void setPreventStatus(int status) {
        // The int overload sends the request; the String overload further down receives the
        // presenter's reply.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(status));
        mPresenter.setPreventStatus(getCommonParams(map));
    }

    /**
     * 神秘状态
     *
     * @param status 是否开启
     */
    private void setMysteryStatus(int status) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(status));
        mPresenter.setMysteryStatus(getCommonParams(map));
    }

    @OnClick({R.id.Logout, R.id.retongyong, R.id.resecurity, R.id.toolbar_image, R.id.yinsi_layout, R.id.feedback_layout, R.id.log_layout, R.id.agree_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.retongyong:
                // 通用
                Intent tongyong = new Intent(this, FireWorkTongyongActivity.class);
                startActivity(tongyong);
                break;
            case R.id.Logout:
                //退出
                exit();
                break;
            case R.id.resecurity:
                //安全设置
                intent = new Intent(this, FireWorkSecurityActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.yinsi_layout:
                Intent yinsi = new Intent(this, FireWorkClauseActivity.class);
                startActivity(yinsi);
                break;
            case R.id.feedback_layout:
                Intent backemail = new Intent(this, FireWorkRechargeFeedBack.class);
                backemail.putExtra("type", 1);
                startActivity(backemail);
                break;
            case R.id.log_layout:
                // Upload starts only when the file named by UploadCrashHandler exists; otherwise a
                // toast reports that no crash log was found.
                if (fileIsExists(UploadCrashHandler.getInstance().GetLogName())) {
                    getCosUploadKey();
                } else {
                    Toast.makeText(this, "未获取到异常日志!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.agree_layout:
                Intent agreement = new Intent(this, FireWorkAgreementActivity.class);
                startActivity(agreement);
                break;
        }
    }

    /**
     * Returns false for a missing file and also for any exception while building the File, such as
     * a null path, so callers treat errors as no file.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f;
            f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private void exit() {
        // The success and error callbacks run the same local logout, so the stored session is
        // cleared even when the IM logout fails; on error, the code and message are also shown.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            private void logout() {
                Config.type = "0";
                //清除当前登录信息
                SharedPreferences pref2 = getSharedPreferences("Mychat2", MODE_PRIVATE);
                // commit writes synchronously, so the cleared login data is saved before the login
                // screen starts.
                pref2.edit().clear().commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(FireWorkSettingActivity.this, FireWorkLoginActivity.class);
                // NEW_TASK is set on the login intent, and finish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Signed request for upload credentials; the reply arrives in Success.
     */
    private void getCosUploadKey() {
        final Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the keys added so far; pub_key and android_id are added after it,
        // so moving a put across this line changes what is signed.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.getCosUploadKey(map);
    }

    /**
     * 查询奖励按钮
     */
    private void getLevelBtn() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.getLevelBtn(map);
    }

    /**
     * 调修改奖励等级按钮接口
     */
    private void anchorsStLevel() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // level_btn is added before yysign, so the new value is part of the signed fields.
        map.put("level_btn", String.valueOf(isChecked_grade));
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.anchorsStLevel(map);
    }

    @Override
    public void Success(FireWorkTorageSRespone respone) {
        respone1 = respone;

        if (respone1 != null) {
            // Temporary credential fields from the response are copied into Config before
            // Up.Upload runs.
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String time = Up.data();
            String sb = "";
            // Two random letters: 97 + [0,1)*26 lies in [97,123) and the cast truncates to
            // 'a'..'z'; for example 0.5 gives 110, which is 'n'.
            for (int i = 0; i < 2; i++) {
                char temp = (char) (97 + Math.random() * 26);
                sb += temp;
            }
            // For example uid 42, time T and letters "qk" give log/42-Tqk.txt; the letters keep
            // two uploads with the same time value from sharing a name.
            cosPathname = "log/" + Config.uid + "-" + time + sb + ".txt";
            Log.e("dddd", cosPathname);
            Log.e("dddddd", "--" + respone1.getBucket() + "--" + respone1.getRegion() + "---" + respone1.getRequestId()
                    + "--" + respone1.getExpiredTime() + "--" + respone1.getStartTime());

            // Passes the local crash-log path, the remote cosPathname, and the region and bucket
            // from the response.
            Up.Upload(13, this, cosPathname,
                    UploadCrashHandler.getInstance().GetLogName(), respone1.getRegion(), respone1.getBucket());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap wrap) {
        // Only the "uploadcrashSuccess" message is acted on; it reports whatever cosPathname
        // Success last built, so a second upload before the event arrives would report the newer
        // path.
        if (wrap.message.equals("uploadcrashSuccess")) {
            uploadLog(cosPathname);
        }
    }

    private void uploadLog(String cosPathname) {
        final Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("url", cosPathname);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // aid and url go in before the sign, so the reported path is covered by yysign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        String androidid = Utils.getAndroidId(this);
        map.put("android_id", androidid);
        mPresenter.uploadLog(map);

    }

    /**
     * The reply to anchorsStLevel is ignored; the switch already shows the user's choice.
     */
    @Override
    public void UploadSuccessanchorsStLevel(String res) {
    }

    @Override
    public void UploadSuccess(String res) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();


    }


    @Override
    public void Fail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

    }

    /**
     * 查询奖励等级按钮返回
     *
     * @param bean bean
     */
    @Override
    public void SuccessLevelBtn(FireWorkGetLevelBtnRespon bean) {
        // Any value other than 1 counts as off, and isChecked_grade is kept in step with the
        // switch.
        if (bean.getLevel_btn() == 1) {
            grade_sw_check.setChecked(true);
            isChecked_grade = 1;
        } else {
            grade_sw_check.setChecked(false);
            isChecked_grade = 0;
        }
    }

    /**
     * 获取诱导状态返回
     *
     * @param bean bean
     */
    @Override
    public void getPreventStatusSuccess(FireWorkPreventStatusBean bean) {
        if (bean.getStatus() == 1) {
            swDefend.setChecked(true);

        } else {
            swDefend.setChecked(false);
        }
    }

    /**
     * 防诱导状态设置
     *
     * @param s : 返回信息
     */
    @Override
    public void setPreventStatus(String s) {
        // Chooses the on or off message from the switch state, not from the reply s.
        if (swDefend.isChecked()) {
            Toast.makeText(this, "已开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取神秘状态返回
     *
     * @param bean bean
     */
    @Override
    public void getMysteryStatusSuccess(FireWorkMysteryStatusBean bean) {
        if (bean.getMystery() == 1) {
            mysteryMenDefend.setChecked(true);

        } else {
            mysteryMenDefend.setChecked(false);
        }
    }

    /**
     * 神秘状态设置
     *
     * @param s : 返回信息
     */
    @Override
    public void setMysteryStatus(String s) {
        if (mysteryMenDefend.isChecked()) {
            Toast.makeText(this, "已开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "已关闭", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so opening another screen from here, such as the security page,
        // also calls cancelUpLog.
        Up.cancelUpLog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
