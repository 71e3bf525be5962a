/*
 * The system picker is launched on the first show, and again from the pick_video button. A chosen
 * video is copied to the cache on an IO thread. The result comes back on the main thread, where
 * videoUri is set, the event is posted and the screen finishes. A cancelled pick leaves the screen
 * open. A failed copy also leaves it open, with a toast. The path outlives this screen because
 * videoUri is static.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.listener.OnCustomCameraInterfaceListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets a short video, opened by the record button of the video pickers (RECORD): the device has
 * no camera here, so the user picks a video file. Its local
 * path is left in videoUri (read by the video verification screen when it resumes) and posted as
 * an Event VIDEO_PATH_SUCC with the path in content (read by the post and album screens), then the
 * screen closes. The screens clear videoUri once they have uploaded the video.
 */
public class FireWorkSendSmallVideoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult uses to recognise the picker's answer.
     */
    private static final int PICK_VIDEO = 1;
    /**
     * Starts empty. Each successful pick overwrites it, whether or not the earlier path was ever
     * used.
     */
    public static String videoUri = "";

    /**
     * The record button of the video pickers (their gallery's camera item): closes the gallery
     * and opens this screen, whose video then reaches the screen that opened the gallery.
     */
    public static final OnCustomCameraInterfaceListener RECORD = new OnCustomCameraInterfaceListener() {
        @Override
        public void onCameraClick(Context context, PictureSelectionConfig config, int type) {
            context.startActivity(new Intent(context, FireWorkSendSmallVideoActivity.class));
            // Closing the gallery here skips its own release of the picker's listeners.
            PictureSelectionConfig.destroy();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_send_small_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pick_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
            }
        });
    }

    @Override
    public void initData() {
        // The picker opens at once, so the user does not have to tap first.
        pickVideo();
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // OPENABLE limits the picker to documents that can be opened as a stream, which
        // copyToCache requires.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancel, and a result without a Uri all return here. The screen
        // stays open for another try.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        // The copy may be large, so it runs on the IO scheduler. Its result is observed on the
        // main thread, where the Toast and finish calls must run.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return copyToCache(uri);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        // The path is set before posting, so a subscriber that reads videoUri
                        // rather than content already sees the new path.
                        videoUri = path;
                        Event event = new Event(EventKey.VIDEO_PATH_SUCC);
                        event.content = path;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The screen stays open so the user can pick again.
                        Toast.makeText(FireWorkSendSmallVideoActivity.this, "视频读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The picked video as a file of this app, named with the extension of its type (mp4 when the
     * type is unknown), so that the screens can check and upload it by path.
     */
    private String copyToCache(Uri uri) throws Exception {
        // getType may return null or an unknown type. In both cases there is no extension and
        // "mp4" is used. For example, "video/mp4" gives "mp4".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (extension == null) {
            extension = "mp4";
        }
        // A time-stamped name gives each pick its own file, so a path a screen still holds is
        // never overwritten. Nothing here deletes old copies.
        File file = new File(getCacheDir(), "small_video_" + System.currentTimeMillis() + "." + extension);
        // Both streams are closed even when the copy throws. The exception then reaches the error
        // consumer in onActivityResult.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of 8192 bytes until read reports the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
