// Stand-in for the carrier one-key login SDK's auth page style (com.mobile.auth.gatewayauth.AuthUIConfig): the values are only stored.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    // Keyed by setter name without "set"; a two-value setter stores an Object[] pair.
    final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String first, String second) {
            config.values.put("AppPrivacyOne", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            config.values.put("AppPrivacyColor", new Object[]{first, second});
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            config.values.put("PrivacyTextSize", value);
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            config.values.put("PrivacyBefore", value);
            return this;
        }

        public Builder setPrivacyEnd(String value) {
            config.values.put("PrivacyEnd", value);
            return this;
        }

        public Builder setNavColor(int value) {
            config.values.put("NavColor", value);
            return this;
        }

        public Builder setWebNavColor(int value) {
            config.values.put("WebNavColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            config.values.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            config.values.put("NavHidden", value);
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            config.values.put("NavReturnHidden", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            config.values.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            config.values.put("CheckedImgPath", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            config.values.put("CheckboxHidden", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.values.put("PrivacyState", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            config.values.put("LogBtnToastHidden", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            config.values.put("StatusBarColor", value);
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            config.values.put("StatusBarHidden", value);
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            config.values.put("StatusBarUIFlag", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            config.values.put("LightColor", value);
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            config.values.put("AuthPageActIn", new Object[]{first, second});
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            config.values.put("AuthPageActOut", new Object[]{first, second});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            config.values.put("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            config.values.put("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            config.values.put("LogoImgPath", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            config.values.put("LogoHidden", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            config.values.put("LogoOffsetY", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            config.values.put("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            config.values.put("LogoHeight", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            config.values.put("PageBackgroundPath", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            config.values.put("NumberColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            config.values.put("NumberSize", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            config.values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setNumberLayoutGravity(int value) {
            config.values.put("NumberLayoutGravity", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            config.values.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            config.values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            config.values.put("LogBtnTextSize", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            config.values.put("LogBtnWidth", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            config.values.put("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            config.values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            config.values.put("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setLogBtnLayoutGravity(int value) {
            config.values.put("LogBtnLayoutGravity", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            config.values.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            config.values.put("SloganHidden", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            config.values.put("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setDialogWidth(int value) {
            config.values.put("DialogWidth", value);
            return this;
        }

        public Builder setDialogHeight(int value) {
            config.values.put("DialogHeight", value);
            return this;
        }

        public Builder setDialogBottom(boolean value) {
            config.values.put("DialogBottom", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            config.values.put("ScreenOrientation", value);
            return this;
        }

        /**
         * A style that was never set has no key in values, whereas the SDK's auth page shows its
         * own default look for it.
         */
        public AuthUIConfig create() {
            return config;
        }
    }
}
