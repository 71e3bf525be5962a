package com.bravirex.fireworks.mychat.basics.baseactivity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.ProgressLoadingDialog;
import com.bravirex.fireworks.mychat.common.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from initLayout(), binds its views, then calls init,
 * initView and initData in that order. The presenter, set by the screen, is detached on destroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public P mPresenter;
    protected ProgressLoadingDialog mProgressLoadingDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initData();
    }

    public abstract int initLayout();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    /**
     * Status bar styling; screens with their own look override it.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Adds the parameters every request carries (session, app, device, time and signature) to the
     * screen's own ones.
     */
    public Map<String, String> getCommonParams(Map<String, String> params) {
        return commonParams(this, params);
    }

    static Map<String, String> commonParams(Context context, Map<String, String> params) {
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", String.valueOf(Config.token));
        params.put("identifier", Utils.getPackageName(context));
        params.put("app_version", Utils.getVersionName(context));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(context));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(context));
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mProgressLoadingDialog != null) {
            mProgressLoadingDialog.dismissLoading();
        }
        mUnbinder.unbind();
    }
}
