// Stand-in for the RetrofitDownloadLib library (com.zhongjh.retrofitdownloadlib): downloads a file with OkHttp.
package com.zhongjh.retrofitdownloadlib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The download runs on OkHttp's thread; every callback is delivered on the main thread. */
public class DownloadHelper {
    private final String mBaseUrl;
    private final DownloadListener mListener;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Call mCall;

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        mBaseUrl = baseUrl;
        mListener = listener;
    }

    /** url may be absolute or relative to the base url; the file is saved as dir/name. */
    public void downloadFile(String url, String dir, String name) {
        HttpUrl target = mBaseUrl == null ? HttpUrl.get(url) : HttpUrl.get(mBaseUrl).resolve(url);
        final File file = new File(dir, name);
        mListener.onStartDownload();
        mCall = mClient.newCall(new Request.Builder().url(target).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), file);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFinishDownload(file);
                        }
                    });
                } catch (IOException e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body, File file) throws IOException {
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0 && (int) (done * 100 / total) != lastPercent) {
                    lastPercent = (int) (done * 100 / total);
                    final int percent = lastPercent;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onProgress(percent);
                        }
                    });
                }
            }
        }
    }

    private void fail(Call call, final Throwable error) {
        if (call.isCanceled()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFail(error);
            }
        });
    }

    /** Cancels a running download; its callbacks then stop. */
    public void dispose() {
        if (mCall != null) {
            mCall.cancel();
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
