/*
 * Runs the video-authentication screen: the user picks a photo and a video, each is uploaded to
 * COS, and the two object paths are submitted with real-name data through the presenter. Each
 * upload begins with getCosUploadKey. The presenter's reply reaches Success, which stores
 * temporary credentials in Config and names the object according to the type field. It then opens
 * a picker, or uploads a recorded video directly. The picker result in onActivityResult starts the
 * upload. A later EventBus message commits the pending path into cosPathname4 or cosPathname5.
 * Submit is refused until both paths are set, and a successful submission closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealnameauth;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVideoauth;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVideoAuthenticationPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoAuthenticationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频认证
 */
public class FireWorkVideoAuthenticationActivity extends BaseActivity<FireWorkVideoAuthenticationPresenter> implements
        FireWorkVideoAuthenticationView {
    @BindView(R.id.m_video)
    JZVideoPlayerStandard m_video;
    @BindView(R.id.imagename)
    ImageView imagename;
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.submit)
    TextView submit;
    //照片path
    private String photopath;
    //视频path
    private String videopath;
    /**
     * Holds the last credential response. onActivityResult reuses its region and bucket, so
     * Success must have set it before a pick returns.
     */
    private FireWorkTorageSRespone respone1;
    /**
     * Selects the flow: 0 before any action, 4 for the photo and 5 for the video. It must be set
     * before getCosUploadKey, because both Success and onActivityResult branch on it.
     */
    private int type = 0;
    private FireWorkVideoauth videoauth;

    /**
     * These three real-name fields come from the realnameauth extra and are sent with the
     * submission. They stay null when that extra is absent.
     */
    private String nametype;
    private String phonetype;
    private String shenfenIDtype;
    // cos上传路径
    private String cosPathname4 = "";
    /**
     * Both COS paths stay empty until the matching upload succeeds; submit is refused while
     * either is empty.
     */
    private String cosPathname5 = "";
    // Object names chosen when a key arrives, used for the upload in progress
    private String pendingPathname4 = "";
    private String pendingPathname5 = "";

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkVideoAuthenticationPresenter(this);
        // Registered here and unregistered in onDestroy. Upload outcomes reach onGetMessage
        // through this subscription.
        EventBus.getDefault().register(this);
        videoauth = (FireWorkVideoauth) getIntent().getSerializableExtra("videoauth");
        FireWorkRealnameauth realnameauth = (FireWorkRealnameauth) getIntent().getSerializableExtra("realnameauth");
        if (realnameauth != null) {
            phonetype = realnameauth.getMobile();
            nametype = realnameauth.getRealname();
            shenfenIDtype = realnameauth.getIdcard();
        }
        // Status 0 and 1 lock the form and show the stored photo and a video thumbnail. Status 2
        // shows them but lets both be replaced. Status 3 unlocks the form with no previews. Other
        // values change nothing. The stored media never fill cosPathname4 or cosPathname5, so a
        // resubmission still needs both uploads.
        if (videoauth != null) {
            if (videoauth.getVideo_status() == 0) {
                submit.setText("认证中");
                submit.setEnabled(false);
                paizhao.setEnabled(false);
                video.setEnabled(false);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            } else if (videoauth.getVideo_status() == 1) {
                submit.setText("已认证");
                submit.setEnabled(false);
                paizhao.setEnabled(false);
                video.setEnabled(false);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            } else if (videoauth.getVideo_status() == 2) {
                submit.setText("提交认证审核");
                submit.setEnabled(true);
                paizhao.setEnabled(true);
                video.setEnabled(true);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(FireWorkVideoAuthenticationActivity.this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            } else if (videoauth.getVideo_status() == 3) {
                submit.setText("提交认证审核");
                submit.setEnabled(true);
                paizhao.setEnabled(true);
                video.setEnabled(true);
            }
        }
        //准备播放视频
        if (!TextUtils.isEmpty("https://media.fireworks.example/video/sample.mp4")) {
            m_video.setUp("https://media.fireworks.example/video/sample.mp4", JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        }
    }

    /**
     * Runs on the main thread. A photo success commits the pending name to cosPathname4 and
     * mirrors it into Config. A video success commits cosPathname5 and clears the static videoUri
     * and videopath, so that onResume does not upload the same recording again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap wrap) {
        if (wrap.message.equals("authPhotoSuccess")) {
            //绑定Cos复制给img
            cosPathname4 = pendingPathname4;
            Config.cosPathname4 = cosPathname4;
            Glide.with(FireWorkVideoAuthenticationActivity.this).load(photopath).into(paizhao);
        } else if (wrap.message.equals("authVideoSuccess")) {
            FireWorkSendSmallVideoActivity.videoUri = "";
            cosPathname5 = pendingPathname5;
            // videopath is read for the thumbnail before it is cleared on the next line.
            Glide.with(FireWorkVideoAuthenticationActivity.this).load(Uri.fromFile(new File(videopath))).into(video);
            videopath = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_authentication;
    }

    @Override
    public void init(Bundle intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A recording passed back through the static videoUri starts a direct upload. videopath is
        // set, so Success skips the picker and reuses pendingPathname5.
        if (!TextUtils.isEmpty(FireWorkSendSmallVideoActivity.videoUri)) {
            videopath = FireWorkSendSmallVideoActivity.videoUri;
            type = 5;
            getCosUploadKey();
        }
    }

    @OnClick({R.id.video, R.id.toolbar_image, R.id.paizhao, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.paizhao:
                type = 4;
                getCosUploadKey();
                break;
            case R.id.video:
                // Copies an already uploaded photo path into Config before the video flow starts.
                if (!TextUtils.isEmpty(cosPathname4)) {
                    //绑定Cos地址刷新page使用
                    Config.cosPathname4 = cosPathname4;
                }
                // Clearing videopath makes Success open the video picker instead of uploading an
                // earlier file again.
                videopath = "";
                type = 5;
                getCosUploadKey();
                break;
            case R.id.submit:
                // The COS paths are assigned only once their uploads succeed.
                if (TextUtils.isEmpty(cosPathname4) || TextUtils.isEmpty(cosPathname5)) {
                    Toast.makeText(FireWorkVideoAuthenticationActivity.this, "照片或视频不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    videoauthupload();
                }
                break;
        }
    }

    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getCommonParams(map);

        mPresenter.getCosUploadKey(commonParams);
    }

    /**
     * Builds the submission from the committed COS paths and the real-name fields. realname is put
     * into the map that getCommonParams returns, not into map.
     */
    private void videoauthupload() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("mobile", phonetype);
        map.put("idcard", shenfenIDtype);
        map.put("photo", cosPathname4);
        map.put("video", cosPathname5);
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("realname", nametype);
        mPresenter.videoauthupload(commonParams);
    }

    @Override
    public void Success(FireWorkTorageSRespone respone) {
        // A null response ends the flow silently: no picker opens and type keeps its value.
        respone1 = respone;
        if (respone1 == null)
            return;
        // Stores the temporary credentials in shared Config fields, replacing those from any
        // earlier key request.
        Config.tmpSecretId = respone1.getTmpSecretId();
        Config.beginTime = respone1.getStartTime();
        Config.expiredTime = respone1.getExpiredTime();
        Config.sessionToken = respone1.getSessionToken();
        Config.tmpSecretKey = respone1.getTmpSecretKey();
        String path = Up.data();
        String Rname = "";
        // Appends two random lowercase letters. Math.random() is below 1, so the code falls in the
        // range 97 to 122, which is 'a' to 'z'. For example, 0.5 gives 0.5*26+97 = 110, which is
        // 'n'.
        for (int i = 0; i < 2; i++) {
            char temp;
            int letter;    //生成a-z
            letter = (int) (Math.random() * 26 + 97);
            temp = (char) letter;
            Rname += temp;
        }
        // For uid 7 and letters "ab", the names are img/7-<path>ab.png for the photo and
        // video/7-<path>ab.mp4 for the video, where <path> is what Up.data() returned.
        if (type == 4) {
            pendingPathname4 = "img/" + Config.uid + "-" + path + Rname + ".png";
            selectPhoto();
        } else if (type == 5) {
            //已有视频路径就直接上传
            if (!TextUtils.isEmpty(videopath)) {
                // Reuses the existing pending video name instead of naming a new object.
                Up.Upload(5, this, pendingPathname5, videopath, respone1.getRegion(), respone1.getBucket());
            } else {
                pendingPathname5 = "video/" + Config.uid + "-" + path + Rname + ".mp4";
                selectVideo();
            }
        }
    }

    /**
     * 选择图片（使用第三方框架）
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 相册
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(1)
                .isEnableCrop(true)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩框网格 圆形裁剪时建议设为false
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择视频文件（使用第三方框架）
     */
    private void selectVideo() {
        // 进入相册 只拿视频
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageFormat(PictureMimeType.ofMP4())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .recordVideoSecond(10)//录视频有效时间单位
                .recordVideoMinSecond(1)//指定录视频的最小时长
                .bindCustomCameraInterfaceListener(FireWorkSendSmallVideoActivity.RECORD)
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles only a RESULT_OK result with at least one item. Both pickers use
     * PictureConfig.CHOOSE_REQUEST, so type is what separates the video result from the photo
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 视频选择回来
            if (type == 5 && PictureSelector.obtainMultipleResult(data).size() > 0) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    //视频路径
                    List<LocalMedia> selectlist = PictureSelector.obtainMultipleResult(data);
                    // Uploads the real path of the first picked item under the pending video name
                    // chosen in Success.
                    videopath = selectlist.get(0).getRealPath();
                    Up.Upload(2, this, pendingPathname5, videopath, respone1.getRegion(), respone1.getBucket());
                }
            }
            // 图片选择回来（裁剪）
            if (type == 4 && PictureSelector.obtainMultipleResult(data).size() > 0) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    //照片路径
                    List<LocalMedia> selectlist = PictureSelector.obtainMultipleResult(data);
                    // Uses the cropped file's path, since selectPhoto enables cropping.
                    photopath = selectlist.get(0).getCutPath();
                    Up.Upload(3, this, pendingPathname4, photopath, respone1.getRegion(), respone1.getBucket());
                }
            }

        }
    }

    /**
     * Shows a toast, locks submit as under review and sets Config.videotype to 1 before closing
     * the screen.
     */
    @Override
    public void UploadSuccess(String msg) {
        Toast.makeText(FireWorkVideoAuthenticationActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
        submit.setText("认证中");
        submit.setEnabled(false);
        Config.videotype = 1;
        // The Me tab fetches the details again, so that this screen reopens under review.
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(FireWorkVideoAuthenticationActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
