/*
 * Upload works out the success message on the calling thread, builds the POST and enqueues it on
 * the shared client. The answer comes back on an OkHttp thread, so the EventBus post happens
 * there, while fail moves to the main thread for its toast. Only the crash-log upload keeps its
 * Call, so that cancelUpLog can stop it.
 */
package com.bravirex.fireworks.mychat.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkVideoAuthenticationActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file into storage under an object key (POST of the file's bytes to the server's
 * "upload?key=<key>"). When the answer says errno "0", a FireWorkMessageWrap is posted on the
 * EventBus: message names what the upload was for (see successMessage), content is the key. A
 * failed upload shows a toast and posts nothing.
 */
public class Up {
    /**
     * One client serves all uploads, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /** The crash-log upload in flight (type 13), which cancelUpLog stops. */
    private static Call logCall;

    /**
     * Time part of the object keys callers build, e.g. "20240501153012".
     */
    public static String data() {
        // A fixed pattern and locale give 14 digits of local time, whatever the device's language.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * Uploads the file at path under key. region and bucket name the storage the key belongs to;
     * here the storage is the app's server, which keeps one space, so they are not sent.
     */
    public static void Upload(int type, Context context, final String key, String path, String region, String bucket) {
        // Worked out before the call, while context is still the calling screen.
        final String message = successMessage(type, context);
        // Only the application context is kept for the failure toast, not the screen.
        final Context app = context.getApplicationContext();
        // HttpUrl.get throws IllegalArgumentException if server_url is not an http(s) URL;
        // addQueryParameter encodes the key.
        HttpUrl url = HttpUrl.get(context.getString(R.string.server_url)).newBuilder()
                .addPathSegment("upload")
                .addQueryParameter("key", key)
                .build();
        // The file is read when the request is sent, so a missing file ends in onFailure.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.get("application/octet-stream"), new File(path)))
                .build();
        Call call = client.newCall(request);
        if (type == 13) {
            // A newer crash-log upload replaces the one kept; uploads of other types are never
            // kept.
            logCall = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelling also ends in onFailure; this check keeps cancelUpLog from showing a
                // toast.
                if (!call.isCanceled()) {
                    fail(app);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before closing; a non-2xx answer counts as a failure
                // without being parsed.
                String body = response.body().string();
                response.close();
                JsonObject answer = response.isSuccessful() ? JsonParser.parseString(body).getAsJsonObject() : null;
                // errno may be the string "0" or the number 0, since getAsString gives "0" for
                // both.
                if (answer != null && "0".equals(answer.get("errno").getAsString())) {
                    FireWorkMessageWrap wrap = new FireWorkMessageWrap();
                    wrap.message = message;
                    wrap.content = key;
                    // Posted from the OkHttp thread; each subscriber's thread mode decides where
                    // it runs.
                    EventBus.getDefault().post(wrap);
                } else {
                    fail(app);
                }
            }
        });
    }

    /**
     * Stops a running crash-log upload, so its success is never reported.
     */
    public static void cancelUpLog() {
        if (logCall != null) {
            logCall.cancel();
            logCall = null;
        }
    }

    /**
     * The message each caller waits for. Types 2 and 5 are used by two screens each: the video
     * verification screen uploads its video with both, the album screen its recorded video with 2
     * and the post screen its photos with 5.
     */
    private static String successMessage(int type, Context context) {
        // Whether the caller is the video verification screen decides the message for types 2 and
        // 5.
        boolean auth = context instanceof FireWorkVideoAuthenticationActivity;
        switch (type) {
            case 2:
                return auth ? "authVideoSuccess" : "uploadVideoSuccess";
            case 3:
                return "authPhotoSuccess";
            case 4:
            case 11:
                return "putDynamicVideoSuccess";
            case 5:
                return auth ? "authVideoSuccess" : "putDynamicPhotoSuccess";
            case 7:
                return "uploadPhotoSuccess";
            case 8:
                return "uploadVideoSuccess";
            case 13:
                return "uploadcrashSuccess";
            case 16:
                return "peizhiAudioSuccess";
            case 17:
                return "peizhiImageSuccess";
            case 18:
                return "peizhiVideoSuccess";
            case 19:
                return "accostVoiceSuccess";
            default:
                // 15: the man's avatar on the profile completion screen.
                return "prefectInfoHead";
        }
    }

    private static void fail(final Context app) {
        // Callbacks run off the main thread, and a Toast needs the main Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
