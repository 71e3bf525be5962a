/*
 * Gives each screen a fixed start-up order: onCreate builds the permissions checker, sets the
 * layout and binds the views with ButterKnife, and only then calls init, initView and initData, so
 * those hooks can use the bound views. It also offers shared helpers: recharge and VIP prompts,
 * permission requests through PermissionsActivity, status-bar styling, and the common request
 * parameters that BaseFragment uses as well. onDestroy detaches the presenter, closes the loading
 * dialog and unbinds the views.
 */
package com.bravirex.fireworks.mychat.basics.baseactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.ProgressLoadingDialog;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsChecker;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from initLayout(), binds its views, then calls init,
 * initView and initData in that order. The presenter, set by the screen, is detached on destroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * The request code for PermissionsActivity; its result comes back to onActivityResult with
     * this code.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * Assigned by the subclass and may stay null, which onDestroy checks for.
     */
    public P mPresenter;
    /**
     * Not created here; onDestroy dismisses it only if a subclass has set it.
     */
    protected ProgressLoadingDialog mProgressLoadingDialog;
    /** The permissions a screen is about to ask for; set before startPermissionsActivity(). */
    protected String[] PERMISSIONS = {};
    protected PermissionsChecker mPermissionsChecker;
    protected PopupWindow popupWindow;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionsChecker = new PermissionsChecker(this);
        // initLayout runs before init sets any of the subclass's fields, so it must return a
        // layout id that needs none of them.
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        // savedInstanceState is null on a fresh start and non-null after the screen is recreated.
        init(savedInstanceState);
        initView();
        initData();
    }

    public abstract int initLayout();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    /**
     * Opens the recharge page; the text is not shown.
     */
    public void setDiaolog(Context context, String text) {
        startActivity(new Intent(context, FireWorkRechargeFloatActivity.class));
    }

    /**
     * The VIP prompt: its confirm button opens the VIP tab of the recharge centre.
     */
    public void setDiaologVip(Context context, String text) {
        // Each call builds a new dialog, which either button dismisses.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Inflated with a null parent, so the root's layout params from XML are dropped and the
        // dialog sizes the view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.tishiwenzivip, null);
        ((TextView) root.findViewById(R.id.text)).setText(text);
        root.findViewById(R.id.rebg).setBackgroundResource(R.mipmap.viptanchuang);
        root.findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras are ints, so the recharge screen has to read them as ints.
                startActivity(new Intent(context, FireWorkRechargeFragmentActivity.class)
                        .putExtra("viptype", 2).putExtra("goodstype", 3));
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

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

    /**
     * Package-private and static so BaseFragment can reuse it with its host activity as the
     * context; it writes into the caller's own map and returns that same map.
     */
    static Map<String, String> commonParams(Context context, Map<String, String> params) {
        params.put("ts", String.valueOf(Config.ts));
        // String.valueOf turns a null token into the text "null" rather than failing.
        params.put("token", String.valueOf(Config.token));
        params.put("identifier", Utils.getPackageName(context));
        params.put("app_version", Utils.getVersionName(context));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(context));
        params.put("yytime", Utils.getTime());
        // The signature covers everything in the map so far, the screen's own parameters included,
        // so they must be put in before this call; pub_key and android_id are added after it and
        // are not signed.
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
        // mUnbinder is set in onCreate, so this unbind needs onCreate to have run to its end.
        mUnbinder.unbind();
    }
}
