/*
 * Lets the user manage their own uploaded videos: list them, upload a new one, delete them and
 * switch each between VIP-only and ordinary viewing. Every server call goes through the presenter
 * with a parameter map built here, and the presenter's callbacks (Success, UploadSuccess,
 * VideoSuccess, DeleteSuccess, settingVipSuccess, Fail) drive what happens next. Uploading runs in
 * a fixed order: fetch temporary storage credentials, build cosPathname, pick or record a video,
 * upload the file with Up.Upload, then register it through upload() when an EventBus message
 * reports the transfer finished. Each successful change reloads the list through video(). The
 * multi-select mode (mLongClick) is shared by the adapter, the long-press handler and the host
 * activity.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.CenterTipDialog;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkAlbumVideoActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSendSmallVideoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkUploadVideoFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkUploadVideoFragmentView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传视频
 * */
public class FireWorkUploadVideoFragment extends BaseFragment<FireWorkUploadVideoFragmentPresenter>  implements FireWorkUploadVideoFragmentView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;//上传视频
    /**
     * Storage key for the video being uploaded, built in Success before the picker opens; the same
     * value is later passed to both Up.Upload and upload(), so those two calls must not cross a
     * new credential request.
     */
    private String cosPathname;
    private String path="";
    /**
     * Last credential response; onActivityResult and onEvent read its region and bucket, so they
     * depend on Success having stored a non-null response first.
     */
    private FireWorkTorageSRespone respone1;//上传权限信息
    private Context mcontext;
    private JZVideoPlayerStandard m_video;
    /**
     * True while rows show checkboxes instead of the "more" button; only rows with Config.sex "1"
     * honour it, and VideoSuccess resets it to false.
     */
    private boolean mLongClick = false;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Kept as a field so the click handlers inside showPopupdelete can dismiss the current popup.
     */
    public PopupWindow popupWindow;
    @BindView(R.id.sw_isvip)
    Switch swIsVip;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_step)
    LinearLayout llStep;

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        this.mcontext = mcontext;
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_upload_video;
    }

    @Override
    public void init(Bundle viewCreatedBundle) {

    }

    @Override
    public void initView() {
        // The presenter must exist before video() below sends the first list request.
        mPresenter=new FireWorkUploadVideoFragmentPresenter(this);
        video();
        //注册eventbus
        EventBus.getDefault().register(this);
        if("1".equals(Config.sex)){//女生设置视频可看时设置
            initSwitch();
        }

        // Assumes the context passed to onAttach is a FireWorkAlbumVideoActivity; any other host
        // makes this cast throw.
        if("BianjiActivity".equals(((FireWorkAlbumVideoActivity) mcontext).getPage())){
            llStep.setVisibility(View.VISIBLE);
        }
    }

    private void initSwitch() {
        // Changing the switch sends one whetherVip request for each selected row whose state
        // differs from the target, so rows already in that state are skipped; with three selected
        // rows, two of them ordinary, turning it on sends two requests. Each success reloads the
        // list.
        swIsVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch can be toggled before initData has created the adapter, so it does
                // nothing in that case.
                if(baseQuickAdapter == null){
                    return;
                }
                if(isChecked){
                    //选中的普通可看视频全部改为vip可看
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        FireWorkAlbumorVideoRespon.VideoData videoData = (FireWorkAlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                        if(videoData.isbSelect() && videoData.getIs_vip() == 0){
                            whetherVip(videoData.getVideoId(),1);
                        }
                    }

                }else {
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        FireWorkAlbumorVideoRespon.VideoData photoData = (FireWorkAlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                        if(photoData.isbSelect() && photoData.getIs_vip() == 1){//是否vip可看全部选中改为普通可看
                            whetherVip(photoData.getVideoId(),0);
                        }
                    }

                }
            }
        });
    }

   //eventbus 接受跳转页面消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap fireWorkMessageWrap) {
        // The transfer started by Up.Upload has finished, so the video is now registered with the
        // server under the same cosPathname; the static videoUri is cleared first.
        if(fireWorkMessageWrap.message.equals("uploadVideoSuccess")){
            FireWorkSendSmallVideoActivity.videoUri="";
            upload(cosPathname);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(mcontext,2));
     // Each video is shown in a two-column grid. Binding a row sets the checkbox or "more" button
     // according to the select mode, loads a thumbnail asynchronously, prepares the player and
     // attaches click, check and long-press handlers that act on that row's item.
     baseQuickAdapter=new BaseQuickAdapter<FireWorkAlbumorVideoRespon.VideoData, BaseViewHolder>(R.layout.item_upload_video_fragment) {
         @Override
         protected void convert(BaseViewHolder helper, final FireWorkAlbumorVideoRespon.VideoData item) {
             final ImageView gengduo =helper.itemView.findViewById(R.id.gengduo);//更多
             // Reassigned on every bind, so the field always refers to the most recently bound
             // row's player.
             m_video =helper.itemView.findViewById(R.id.m_video);
             // The URL tag lets the thumbnail callback tell whether this recycled view still shows
             // the same video when the bitmap arrives.
             m_video.thumbImageView.setTag(item.getVideoUrl());
             final CheckBox checkBox = helper.itemView.findViewById(R.id.cb_select);
             // A recycled row still carries the listener of its previous item, so it is removed
             // before setChecked; otherwise setChecked would write the checked state into the
             // wrong item.
             checkBox.setOnCheckedChangeListener(null);
             if("1".equals(Config.sex)){
                 if (mLongClick){
                     gengduo.setVisibility(View.GONE);
                     checkBox.setVisibility(View.VISIBLE);
                     checkBox.setChecked(item.isbSelect());
                 }else {
                     gengduo.setVisibility(View.VISIBLE);
                     checkBox.setVisibility(View.GONE);
                     checkBox.setChecked(false);
                     // Leaving select mode also clears the selection held in the item, so batch
                     // delete and the VIP switch ignore stale choices.
                     item.setbSelect(false);
                 }
             }
             Utils.getVideoThumbnailThread(item.getVideoUrl(), m_video.thumbImageView, new Consumer<Utils.Info>() {
                 @Override
                 public void accept(Utils.Info info) throws Exception {
                     // Skips a bitmap that arrives after the view has been rebound to another URL,
                     // so a row never shows another video's thumbnail.
                     if(info.getIv().getTag().toString().equals(info.getUrl())){
                         info.getIv().setImageBitmap(info.getBitmap());
                     }
                 }
             });

             if(!TextUtils.isEmpty(item.getVideoUrl())){
                 m_video.setUp(item.getVideoUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                 m_video.startButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         JZVideoPlayerStandard.startFullscreen(mcontext, JZVideoPlayerStandard.class, item.getVideoUrl(), "");//全屏播放
                     }
                 });
             }

             gengduo.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     //更多
                     showPopupdelete(item.getVideoId(),item.getIs_vip());
                 }
             });
             checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     //是否选中
                     if(isChecked) {
                         item.setbSelect(true);
                     }else {
                         item.setbSelect(false);
                     }

                 }
             });
             // A long press enters select mode only when Config.sex is "1". Returning false
             // otherwise leaves the event unconsumed. notifyDataSetChanged rebinds every row so
             // that all of them switch to checkboxes.
             helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View v) {
                     if("1".equals(Config.sex)){//女生长按才可以进行删除与设置vip操作
                         mLongClick = true;
                         shangchuan_text.setVisibility(View.GONE);//上传视频隐藏
                         tvDesc.setVisibility(View.GONE);
                         llSelect.setVisibility(View.VISIBLE);
                         baseQuickAdapter.notifyDataSetChanged();
                         return true;
                     }else {
                         return false;
                     }
                 }
             });
         }
      };
     re.setAdapter(baseQuickAdapter);

    }


   //删除
    public void setDiaologdelete(final int deleteid) {
        final Dialog bottomDialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.deletevideo, null);
         TextView queding=contentView.findViewById(R.id.queding);
         TextView quxiao=contentView.findViewById(R.id.quxiao);
         queding.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 delVideoOrImg(deleteid);
                 bottomDialog.dismiss();
             }
         });
         quxiao.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
               bottomDialog.dismiss();
             }
         });
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measure specs of 0 mean UNSPECIFIED, so this yields the layout's natural height, which
        // is used as the window height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Bottom sheet for one video with delete, VIP toggle and cancel actions. The label and the
     * value sent both flip the current state: isVip 0 shows the VIP option and sends 1, and any
     * other value sends 0.
     */
    private void showPopupdelete(final int deleteid, final int isVip) {
        View contentView =LayoutInflater.from(mcontext).inflate(R.layout.dlg_delete_setvip_video_fragment, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View delete=contentView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                delVideoOrImg(deleteid);
            }
        });
        TextView isVipText=contentView.findViewById(R.id.is_vip);
        //普通可看 vip可看：
        isVipText.setText(isVip == 0 ? "设置VIP用户可看" : "设置普通用户可看");
        isVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int setIsVip = isVip == 0 ? 1 : 0;
                whetherVip(deleteid,setIsVip);
            }
        });
        if("0".equals(Config.sex)){//是否vip可看全部选中改为普通可看按钮 男生隐藏
            isVipText.setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final Window window = getActivity().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // 设置背景灰色
        params.alpha = 0.8f;
        window.setAttributes(params);
        //设置PopupWindow消失时屏幕背景变回原来
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.shangchuan_text,R.id.iv_delete})
    protected void onViewClick(View v) {
        switch (v.getId()) {
           case R.id.shangchuan_text:
               //上传视频
               path="";
               getCosUploadKey();
               break;
            case R.id.iv_delete:
                // 删除批量视频
                for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                    FireWorkAlbumorVideoRespon.VideoData photoData = (FireWorkAlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                    if(photoData.isbSelect()){
                        delVideoOrImg(photoData.getVideoId());
                    }
                }
                break;
        }
    }

    private void showVipDialog() {
        CenterTipDialog.getDefault().showTipDialog(getActivity(), "是否允许VIP才能查看该视频", "", "否", "是", new CenterTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                //上传视频
                getCosUploadKey();
            }

            @Override
            public void onRightBtnClick() {
                //上传视频
                getCosUploadKey();
            }
        });
    }


    //获取cos上传权限
    private void getCosUploadKey() {
        // Only the common parameters are sent; the response arrives in Success.
        Map map=new HashMap();
        map=getCommonParams(map);
        mPresenter.getCosUploadKey(map);
    }

    //上传接口
    private void upload(String videos) {
        Map map=new HashMap();
        map.put("aid",String.valueOf(Config.uid));
        map.put("videos",videos);
        // 1-vip 0-普通
        map.put("is_vip","0");
        map=getCommonParams(map);
        mPresenter.upload(map);
    }


    //视频列表
    private void video() {
        Map map=new HashMap();
        map.put("aid",String.valueOf(Config.uid));
        map=getCommonParams(map);
        mPresenter.video(map);
    }
    //删除视频1-图片2-视频
    private void delVideoOrImg(int deleteid) {
        Map map=new HashMap();
        map.put("aid",String.valueOf(Config.uid));
        map.put("type","2");//1-图片 2-视频
        map.put("deleteId",String.valueOf(deleteid));
        map=getCommonParams(map);
        mPresenter.delVideoOrImg(map);
    }

    //设置vip可看 1-vip可看 0-普通可看
    private void whetherVip(int videoId, int is_vip) {
        Map map = new HashMap();
        map.put("is_vip", String.valueOf(is_vip));
        // The video id is sent under the key photoId.
        map.put("photoId", String.valueOf(videoId));
        map = getCommonParams(map);
        mPresenter.whetherVip(map);
    }

    /**
     * Stores the temporary credentials in Config, builds a unique storage key and only then opens
     * the picker. A null response stops the chain, so nothing is picked.
     */
    @Override
    public void Success(FireWorkTorageSRespone respone) {//获取cos权限
        respone1=respone;
        if(respone1!=null){
            // 保存权限信息
            Config.tmpSecretId=respone1.getTmpSecretId();
            Config.beginTime=respone1.getStartTime();
            Config.expiredTime=respone1.getExpiredTime();
            Config.sessionToken=respone1.getSessionToken();
            Config.tmpSecretKey=respone1.getTmpSecretKey();
            //拼接文件名 ：视频路径 + userid + 时间 + 随机字母
            String  time= Up.data();
            //拼接2位随机字母
            String str = "";
            char data = 0;
            for (int i = 0; i < 2; i++) {
                // Math.random() gives a value in [0, 1), so this maps to 97 to 122, which are 'a'
                // to 'z'; for example, 0.5 gives 13 + 97 = 110, which is 'n'.
                data = (char) ((Math.random() * 26) + 97);
                str = str + data;
            }
            // The result has the form "video/" + uid + "-" + time + two letters + ".mp4", for
            // example "video/42-" + time + "nq.mp4".
            cosPathname="video/"+ Config.uid+"-"+time+str+".mp4";//自定义路径

             selectVideo();
        }
    }


    //打开图库挑选视频
    private void selectVideo() {
        PictureSelector.create(FireWorkUploadVideoFragment.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .recordVideoSecond(10)//录制最长10秒
                .isWeChatStyle(true)//微信风格
                .recordVideoMinSecond(1)//最短一秒
                .bindCustomCameraInterfaceListener(FireWorkSendSmallVideoActivity.RECORD)
                .cropImageWideHigh(360,480)//视频默认宽高比
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Proceeds only when the picker returned OK and at least one item; only the first
            // item's real path is used.
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                switch (requestCode) {

                    case PictureConfig.CHOOSE_REQUEST:
                        String videopath=PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                        if(!TextUtils.isEmpty(videopath)){
                            boolean isVideo = Utils.Isvideo(videopath);
                            if(isVideo){//是视频
                                // Files whose getFileOrFilesSize(videopath, 3) result exceeds 5
                                // are rejected with a toast and no upload starts.
                                if(FileUtil.getFileOrFilesSize(videopath, 3)>5){
                                    Toast.makeText(getActivity(),"上传视频较大，请重新选择！",Toast.LENGTH_SHORT).show();
                                }else {
                                    Up.Upload(8,mcontext,cosPathname,videopath,respone1.getRegion(),respone1.getBucket());
                                }

                            }else {
                                Toast.makeText(getActivity(),"请选择正确的视频格式",Toast.LENGTH_SHORT).show();
                            }
                        }

                        break;
                }

            }

        }
    }



    @Override
    public void UploadSuccess(String s) {
        Toast.makeText(getActivity(),"上传成功",Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void VideoSuccess(FireWorkAlbumorVideoRespon fireWorkAlbumorVideoRespon) {
        if ("1".equals(Config.sex)) {
            mLongClick = false;

            ((FireWorkAlbumVideoActivity)getActivity()).changeBtnSelect(false);
            llSelect.setVisibility(View.GONE);
        }
        if(fireWorkAlbumorVideoRespon.getVideoData() == null || fireWorkAlbumorVideoRespon.getVideoData().size() == 0){
            baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            baseQuickAdapter.setNewData(null);
        }else {
            // Hides the upload button and description once the count reaches Config.videpmaxnum;
            // with a limit of 3, three videos hide them and two show them.
            if(fireWorkAlbumorVideoRespon.getVideoData().size() >= Config.videpmaxnum){
                shangchuan_text.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
            }else {
                shangchuan_text.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
            }
            baseQuickAdapter.setNewData(fireWorkAlbumorVideoRespon.getVideoData());
        }
        //只有成功上传了3张照片和一个视频返回ture
        if (fireWorkAlbumorVideoRespon != null && fireWorkAlbumorVideoRespon.getPhotoData().size() > 2
                && fireWorkAlbumorVideoRespon.getVideoData() != null && fireWorkAlbumorVideoRespon.getVideoData().size() > 0) {
            ((FireWorkAlbumVideoActivity) mcontext).setNextFlag(true);
        }
    }

    @Override
    public void DeleteSuccess(String s) {
        Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void settingVipSuccess(String s) {
        Toast.makeText(getActivity(),"设置成功成功",Toast.LENGTH_SHORT).show();
        //刷新列表
        video();
    }

    @Override
    public void Fail(String s) {
        Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
    }

    /*
    ＊停止播放
    * */
    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment leaves the foreground, so playback does not
        // continue off screen.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    //获取视频文件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event){

        if (event.msg == EventKey.VIDEO_PATH_SUCC){
            if (!TextUtils.isEmpty(event.content)){
                boolean isVideo = Utils.Isvideo(event.content);
                if(isVideo){//是视频
                    Up.Upload(2,mcontext,cosPathname,event.content,respone1.getRegion(),respone1.getBucket());
                }else {
                    Toast.makeText(getActivity(),"请选择正确的视频格式",Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Lets the host activity enter or leave select mode. It sets the same views as the long-press
     * handler and rebinds all rows so that the checkboxes appear or disappear.
     */
    public void changeVideoLongClick(boolean longClick) {
        mLongClick = longClick;
        if (mLongClick){
            shangchuan_text.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
        }else {
            shangchuan_text.setVisibility(View.VISIBLE);//上传视频显示
            tvDesc.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.GONE);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }
}
