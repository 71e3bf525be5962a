package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhiaudioPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiaudioView;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's voice greetings (message/getgreet, type 2). The button starts recording from the
 * microphone and, tapped again, stops it and uploads the recording under a storage key, which is
 * then added as the greeting's content. Entries play in their row and can be deleted.
 */
public class FireWorkPeizhiaudioActivity extends BaseActivity<FireWorkPeizhiaudioPresenter> implements FireWorkPeizhiaudioView {
    private FireWorkGreetList greets;
    private TextView addButton;
    private TextView state;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private File recording;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_media;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkPeizhiaudioPresenter(this);
        EventBus.getDefault().register(this);
        recording = new File(getCacheDir(), "greet_voice.m4a");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("语音招呼");
        addButton = findViewById(R.id.peizhi_add);
        addButton.setText("开始录音");
        state = findViewById(R.id.peizhi_state);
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
        greets = new FireWorkGreetList(this, "2", R.layout.item_peizhi_audio) {
            @Override
            protected void bind(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
                helper.getView(R.id.peizhi_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(item.getContent());
                    }
                });
            }

            @Override
            protected void getgreet(Map<String, String> params) {
                mPresenter.getgreet(params);
            }

            @Override
            protected void greet(Map<String, String> params) {
                mPresenter.greet(params);
            }

            @Override
            protected void delgreet(Map<String, String> params) {
                mPresenter.delgreet(params);
            }
        };
    }

    @Override
    public void initData() {
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        greets.load();
    }

    private void startRecording() {
        if (!greets.uploadReady()) {
            return;
        }
        PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
            return;
        }
        recording.delete();
        MediaRecorder r = new MediaRecorder();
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
        recorder = r;
        addButton.setText("结束录音");
        state.setText("录音中…");
    }

    private void stopAndUpload() {
        MediaRecorder r = recorder;
        recorder = null;
        addButton.setText("开始录音");
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded.
            showError("录音失败：" + e.getMessage());
            return;
        } finally {
            r.release();
        }
        if (recording.length() == 0) {
            showError("录音失败：没有录到声音");
            return;
        }
        state.setText("上传中…");
        greets.upload(16, ".m4a", recording.getAbsolutePath());
    }

    private void play(String url) {
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            showError("播放失败：" + e.getMessage());
            releasePlayer();
            return;
        }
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
                return true;
            }
        });
        player.prepareAsync();
    }

    private void showError(String text) {
        state.setText(text);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        greets.uploaded(wrap, "peizhiAudioSuccess");
    }

    @Override
    public void Success(FireWorkTorageSRespone fireWorkTorageSRespone) {
        greets.setStorage(fireWorkTorageSRespone);
    }

    @Override
    public void GreetSuccess(String reason) {
        state.setText("已提交，审核通过后可用");
        greets.load();
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        greets.show(list);
    }

    @Override
    public void DelSuccess(String reason) {
        greets.load();
    }

    @Override
    public void Fail(String reason) {
        showError(reason);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recorder != null) {
            // Leaving the screen abandons a recording in progress.
            recorder.release();
            recorder = null;
            addButton.setText("开始录音");
            state.setText("录音已取消");
        }
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
