// Stand-in for the RetrofitDownloadLib library (com.zhongjh.retrofitdownloadlib): download progress callbacks.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable errorInfo);
}
