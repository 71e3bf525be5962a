/*
 * Static helpers whose only shared state is the "device_id" preference. They read device, network
 * and app values from Android for requests, and check and thumbnail videos.
 * getVideoThumbnailThread moves the blocking getVideoThumbnail onto an io thread and hands back an
 * Info on the main thread.
 */
package com.bravirex.fireworks.mychat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Device, app and video helpers used when building requests and showing video thumbnails.
 */
public class Utils {

    /**
     * The app may not read the IMEI, so the "imei" request value is the same stable device id as
     * getAndroidId.
     */
    public static String getIMEI(Context context) {
        return getAndroidId(context);
    }

    /**
     * The system's ANDROID_ID. When the system has none, a random id made once and kept in the
     * "Mychat2" preferences stands in for it.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null on some devices, hence the fallback below.
        if (id != null) {
            return id;
        }
        // This is the same "Mychat2" file that SharedPreferenceUtils uses, under the key
        // "device_id".
        SharedPreferences sp = context.getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // A UUID without dashes, 32 hex digits, saved with apply so that later calls return it
            // until the app data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * The current time in seconds.
     */
    public static String getTime() {
        // Integer division drops the milliseconds: 1234567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // The app always finds its own package, so this exception is not expected.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The distribution channel: the "CHANNEL" meta-data of the application, "" when the manifest
     * declares none.
     */
    public static String getchannel(Context context) {
        try {
            // Without GET_META_DATA, metaData would be null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                // A numeric meta-data value comes back as an Integer, and String.valueOf turns it
                // into text.
                return String.valueOf(metaData.get("CHANNEL"));
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The channel key written into the installed APK's zip comment, "" when it has none.
     */
    public static String getComment(Context context) {
        try {
            // sourceDir is the path of the installed base APK; its comment is read from the end of
            // the zip.
            ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            String comment = zipFile.getComment();
            zipFile.close();
            // An APK without a comment gives null, which is returned as ""; a file that cannot be
            // read also gives "".
            return comment == null ? "" : comment;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The app has no SMS SDK: codes are asked for and checked through the server, so there is
     * nothing to set up here.
     */
    public static void getSMSSDK_CREATE(Context context) {
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * The screen resolution as "widthxheight" in pixels.
     */
    public static String getWindow(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The current display metrics follow orientation, so width and height swap on rotation,
        // e.g. "1080x2340" and "2340x1080".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "ETHERNET", "UNKNOWN", or "NONE" when not connected.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives "NONE" before any type is checked.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "ETHERNET";
        }
        // Any type besides Wi-Fi, Ethernet and mobile, such as VPN or Bluetooth, gives "UNKNOWN".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Mobile subtypes are grouped by generation: IWLAN counts as 4G, and any subtype not
        // listed gives "UNKNOWN".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    public static boolean isAppOnForeground() {
        return AppUtils.isAppForeground();
    }

    /**
     * Whether the path or URL names a video file, judged by its extension.
     */
    public static boolean Isvideo(String path) {
        String name = path.toLowerCase();
        // Lower-casing lets ".MP4" match, and the query is cut off, so "clip.MOV?t=1" is judged by
        // "clip.mov".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // The extension must end the name, so "a.mp4.jpg" is not a video.
        return name.matches(".*\\.(mp4|3gp|3gpp|avi|mkv|mov|flv|wmv|rmvb|m4v|webm|ts)$");
    }

    /**
     * Removes every occurrence of the element from the list.
     */
    public static void removeAssignEle(List<Integer> list, Integer element) {
        // removeAll drops every equal value, whereas List.remove(Integer) drops only the first and
        // remove(int) would take an index.
        list.removeAll(Collections.singletonList(element));
    }

    /**
     * A frame of the video at a local path or an http(s) URL, or null when it cannot be read.
     * This reads the video, so it blocks.
     */
    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network URLs go through the overload with a headers map, which accepts them; local
            // paths use the plain one.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time given, the retriever picks a representative frame.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // An unreadable source makes setDataSource throw IllegalArgumentException, a
            // RuntimeException, so the caller gets null.
            return null;
        } finally {
            try {
                // Runs on every path, so the retriever's resources are always freed.
                retriever.release();
            } catch (IOException e) {
                // Nothing more to free.
            }
        }
    }

    /**
     * Reads the video's frame on an io thread and hands the result to the callback on the main
     * thread; the bitmap is null when the video could not be read.
     */
    public static void getVideoThumbnailThread(final String url, final ImageView iv, Consumer<Info> callback) {
        // The callback gets the URL and view back along with the bitmap, so it knows which request
        // a result answers.
        Observable.fromCallable(() -> new Info(url, iv, getVideoThumbnail(url)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A loaded video thumbnail with the URL it came from and the view it is meant for.
     */
    public static class Info {
        /**
         * All fields are set once in the constructor and never changed.
         */
        private final String url;
        private final ImageView iv;
        private final Bitmap bitmap;

        public Info(String url, ImageView iv, Bitmap bitmap) {
            this.url = url;
            this.iv = iv;
            this.bitmap = bitmap;
        }

        public String getUrl() {
            return url;
        }

        public ImageView getIv() {
            return iv;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
