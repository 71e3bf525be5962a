package com.bravirex.fireworks.mychat.function.tim.thirdpush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bravirex.fireworks.mychat.function.tim.utils.BrandUtil;

/**
 * Huawei push helpers: the unread count on the launcher icon.
 */
public class HUAWEIHmsMessageService {
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    /**
     * Shows the count on the app icon of a Huawei launcher; other phones and launchers without
     * badge support are left alone.
     */
    public static void updateBadge(Context context, int number) {
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        extra.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            // The launcher has no badge provider.
        }
    }
}
