// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): a plain auth page whose login button hands out a token.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    // Result codes, as the callers check them: token obtained, auth page shown, environment usable.
    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_ENV_AVAILABLE = "600024";

    private TokenResultListener listener;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig;
    private Dialog page;
    private CheckBox privacy;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        PhoneNumberAuthHelper helper = new PhoneNumberAuthHelper();
        helper.listener = listener;
        return helper;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    /**
     * The secret is ignored in this stub; the real SDK needs it set before it can check the
     * environment or fetch a token.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        // This stub always reports the environment as usable, ignores the type and checks neither
        // network nor SIM; the real SDK checks them and can report failure through onTokenFailed.
        listener.onTokenSuccess(result(CODE_ENV_AVAILABLE, null));
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * This stub ignores the timeout and makes no carrier request: once the privacy box is ticked,
     * the login button yields "onekey-" plus a random UUID as the token, where the real SDK gets
     * the token over the carrier network.
     */
    public void getLoginToken(final Context context, int timeout) {
        RelativeLayout body = new RelativeLayout(context);
        body.setBackgroundColor(Color.WHITE);
        if (xmlConfig != null) {
            View custom = LayoutInflater.from(context).inflate(xmlConfig.layoutId, body, false);
            body.addView(custom);
            xmlConfig.delegate.setRootView(custom);
            xmlConfig.delegate.onViewCreated(custom);
        }

        // The page's own privacy checkbox, which its login button needs ticked.
        privacy = new CheckBox(context);
        privacy.setText(uiConfig.values.get("PrivacyBefore") + String.valueOf(((Object[]) uiConfig.values.get("AppPrivacyOne"))[0])
                + uiConfig.values.get("PrivacyEnd"));
        privacy.setChecked(Boolean.TRUE.equals(uiConfig.values.get("PrivacyState")));
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        body.addView(privacy, bottom);

        Button loginButton = new Button(context);
        loginButton.setText((String) uiConfig.values.get("LogBtnText"));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacy.isChecked()) {
                    return;
                }
                listener.onTokenSuccess(result(CODE_SUCCESS, "onekey-" + UUID.randomUUID()));
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        body.addView(loginButton, params);

        for (final AuthRegisterViewConfig config : viewConfigs.values()) {
            body.addView(config.view);
            config.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.customInterface.onClick(context);
                }
            });
        }

        page = new Dialog(context);
        page.requestWindowFeature(Window.FEATURE_NO_TITLE);
        page.setContentView(body);
        page.show();
        page.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onTokenSuccess(result(CODE_PAGE_SHOWN, null));
    }

    public boolean queryCheckBoxIsChecked() {
        return privacy != null && privacy.isChecked();
    }

    // The page shows no loading state, so there is nothing to hide.
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    private static String result(String code, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setToken(token);
        return JSON.toJSONString(ret);
    }
}
