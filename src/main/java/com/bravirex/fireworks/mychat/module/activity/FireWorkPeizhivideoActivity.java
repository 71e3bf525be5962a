/*
 * Wires a FireWorkGreetList for type "4" to this screen's presenter, to the video picker and to
 * JZVideoPlayer rows. initData asks for the first page and for the upload key, which Success
 * passes to the list. A tap opens a single-video gallery only when the list allows an upload, and
 * the result goes back to the list in onActivityResult. The finished upload arrives over EventBus
 * and is passed on with this screen's key, and a successful add calls added. Playback is released
 * whenever the screen pauses.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhivideoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhivideoView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's video greetings (message/getgreet, type 4): a picked or recorded video is uploaded
 * under a storage key, then added with that key as content; each entry plays in its row and can be
 * deleted.
 */
public class FireWorkPeizhivideoActivity extends BaseActivity<FireWorkPeizhivideoPresenter> implements FireWorkPeizhivideoView {
    private FireWorkGreetList greets;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_media;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkPeizhivideoPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("视频招呼");
        ((TextView) findViewById(R.id.peizhi_add)).setText("添加视频");
        greets = new FireWorkGreetList(this, "4", R.layout.item_peizhi_video) {
            @Override
            protected void bind(BaseViewHolder helper, FireWorkPeizhiRespone item) {
                // Each row's player is set up with the entry's content as its source, in the
                // normal (not full-screen) window mode.
                JZVideoPlayerStandard player = helper.getView(R.id.peizhi_video);
                player.setUp(item.getContent(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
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
        findViewById(R.id.peizhi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When uploadReady is false, the tap does nothing.
                if (greets.uploadReady()) {
                    // Caps recording in the picker at 10 seconds; the request code is the one that
                    // picked gets back.
                    PictureSelector.create(FireWorkPeizhivideoActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .recordVideoSecond(10)
                            .forResult(FireWorkGreetList.PICK);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sent before the first page; the list gets the key only once Success calls setStorage.
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        greets.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches picked with its request code, along with this screen's number and
        // the ".mp4" extension.
        greets.picked(requestCode, resultCode, data, 18, ".mp4");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        // Every FireWorkMessageWrap posted while registered arrives here on the main thread, so it
        // is passed on together with this screen's key.
        greets.uploaded(wrap, "peizhiVideoSuccess");
    }

    @Override
    public void Success(FireWorkTorageSRespone fireWorkTorageSRespone) {
        greets.setStorage(fireWorkTorageSRespone);
    }

    @Override
    public void GreetSuccess(String reason) {
        greets.added();
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        greets.show(list);
    }

    @Override
    public void DelSuccess(String reason) {
        // A delete is followed by a fresh request for the list.
        greets.load();
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every JZVideoPlayer at once, so no row keeps playing while the screen is in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
