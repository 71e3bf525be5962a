/*
 * Drives recording and playback for a voice screen that holds the views peizhi_add and
 * peizhi_state and a FireWorkGreetList. The add button toggles on whether recorder is null. The
 * first tap checks greets.uploadReady and the microphone permission, then records AAC in MPEG-4
 * into one fixed cache file. The next tap stops and releases the recorder, checks that the file is
 * not empty and hands its path to greets.upload with upType. At most one MediaPlayer exists,
 * replaced by each play, and pause drops both the recorder and the player when the screen leaves.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsChecker;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.IOException;

/**
 * What the voice screens (FireWorkPeizhiaudioActivity, FireWorkAccostVoiceActivity) share: the add
 * button starts recording from the microphone and, tapped again, stops it and uploads the
 * recording through the screen's greeting list (upType is Up's kind of upload); a row's play
 * button plays its voice. The state line tells where things are.
 */
class FireWorkVoiceRecorder {
    private static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};

    private final Activity activity;
    private final FireWorkGreetList greets;
    private final int upType;
    private final TextView addButton;
    private final TextView state;
    /**
     * One file in the cache directory, reused by every recording and deleted before each new one
     * starts.
     */
    private final File recording;
    /**
     * Non-null exactly while recording; the add button uses it to choose between start and stop.
     */
    private MediaRecorder recorder;
    private MediaPlayer player;

    FireWorkVoiceRecorder(Activity activity, FireWorkGreetList greets, int upType) {
        this.activity = activity;
        this.greets = greets;
        this.upType = upType;
        recording = new File(activity.getCacheDir(), "greet_voice.m4a");
        addButton = activity.findViewById(R.id.peizhi_add);
        addButton.setText("开始录音");
        state = activity.findViewById(R.id.peizhi_state);
        state.setVisibility(View.VISIBLE);
        state.setText("点击开始录音，再次点击结束并上传");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopAndUpload();
                }
            }
        });
    }

    private void startRecording() {
        // While the greeting list is not ready to upload, the tap does nothing and the button
        // stays on start.
        if (!greets.uploadReady()) {
            return;
        }
        // Without the microphone permission, the permission screen opens with
        // BaseActivity.REQUEST_CODE and recording does not start; the user has to tap again
        // afterwards.
        if (new PermissionsChecker(activity).lacksPermissions(MICROPHONE)) {
            PermissionsActivity.startActivityForResult(activity, BaseActivity.REQUEST_CODE, MICROPHONE);
            return;
        }
        // Deleting the old file first keeps the length check in stopAndUpload from passing on an
        // earlier recording.
        recording.delete();
        MediaRecorder r = new MediaRecorder();
        // Source, format, encoder and file must be set in this order before prepare and start; if
        // any step fails the recorder is released and the field stays null.
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(recording.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            showError("录音失败：" + e.getMessage());
            return;
        }
        // Stored only after start succeeded, so a failed start leaves the button on start.
        recorder = r;
        addButton.setText("结束录音");
        state.setText("录音中…");
    }

    private void stopAndUpload() {
        MediaRecorder r = recorder;
        // Cleared before stop, so even a failed stop leaves the state idle and the next tap starts
        // again.
        recorder = null;
        addButton.setText("开始录音");
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded.
            showError("录音失败：" + e.getMessage());
            return;
        } finally {
            // release runs on both paths, including the early return after a failed stop.
            r.release();
        }
        // An empty file means nothing was written, so nothing is uploaded.
        if (recording.length() == 0) {
            showError("录音失败：没有录到声音");
            return;
        }
        state.setText("上传中…");
        // The path goes up with the ".m4a" suffix and this screen's upType; the greeting list
        // reports back through setState or showError.
        greets.upload(upType, ".m4a", recording.getAbsolutePath());
    }

    /** The row's play button plays its voice. */
    void bindPlay(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
        helper.getView(R.id.peizhi_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's content is handed straight to MediaPlayer, so for voice rows it must
                // be a playable URL or path.
                play(item.getContent());
            }
        });
    }

    private void play(String url) {
        // Any earlier player is released first, so a new tap stops the voice that is playing.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            showError("播放失败：" + e.getMessage());
            releasePlayer();
            return;
        }
        // prepareAsync keeps the UI thread free; playback starts only in onPrepared.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showError("播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        player.prepareAsync();
    }

    void setState(String text) {
        state.setText(text);
    }

    /**
     * Errors go both to the state line, which stays, and to a short toast.
     */
    void showError(String text) {
        state.setText(text);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Leaving the screen abandons a recording in progress and stops playing. */
    void pause() {
        // A recording in progress is released without stop and not uploaded; the next start
        // deletes its partial file.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            addButton.setText("开始录音");
            state.setText("录音已取消");
        }
        releasePlayer();
    }
}
