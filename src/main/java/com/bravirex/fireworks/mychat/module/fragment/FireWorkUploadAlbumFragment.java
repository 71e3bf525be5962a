/*
 * Shows the user's album photos in a three-column grid and lets them upload, delete, mark VIP-only
 * or set one as their image; requests go through the presenter and results return through the view
 * callbacks. Upload is a chain: the button fetches temporary COS credentials, Success stores them
 * in Config and opens the picker, onActivityResult passes each file to Up.Upload, an EventBus
 * "uploadPhotoSuccess" message feeds upload(), and UploadSuccess refetches. Every successful
 * change calls video(), and VideoSuccess rebuilds the grid. When Config.sex is "1", a long press
 * turns on a checkbox selection mode that batch delete and the VIP switch act on.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.common.dialog.CenterTipDialog;
import com.bravirex.fireworks.mychat.module.activity.FireWorkAlbumVideoActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSelfMaxImageActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkUploadAlbumFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkUploadAlbumFragmentView;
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
 * mPresenter is assigned in initView, which also sends the first album request.
 */
public class FireWorkUploadAlbumFragment extends BaseFragment<FireWorkUploadAlbumFragmentPresenter> implements FireWorkUploadAlbumFragmentView{

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;


    @BindView(R.id.sw_isvip)
    Switch swIsVip;

    @BindView(R.id.ll_step)
    LinearLayout llStep;

    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    private int isVip = 0;//默认不设置vip限制

    /**
     * Object key for the COS upload, "img/<uid>-<Up.data()><two random lowercase letters>.png",
     * rebuilt in Success and again for each picked file in onActivityResult.
     */
    private String cosPathname;
    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Last non-empty album response, passed whole to the full-size viewer on item click; an empty
     * response leaves it unchanged.
     */
    private FireWorkAlbumorVideoRespon respon;

    private Context mcontext;
    /**
     * Credentials from the last Success; onActivityResult reads its region and bucket, so it must
     * be set before the picker returns.
     */
    private FireWorkTorageSRespone respone1;
    private Uri uritempFile;
    private String data;
    public File file;
    /**
     * True while the grid is in checkbox selection mode; convert reads it for every row, so any
     * change needs notifyDataSetChanged.
     */
    private boolean mLongClick = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is later cast to FireWorkAlbumVideoActivity, so this fragment works only
        // when hosted by that activity.
        this.mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_upload_album;
    }

    @Override
    public void initView() {

        // The presenter must exist before video() below sends the first album request.
        mPresenter = new FireWorkUploadAlbumFragmentPresenter(this);
        video();

        // Paired with unregister in onDestroy; onGetMessage needs it to receive upload results.
        EventBus.getDefault().register(this);

        // The VIP switch gets a listener only for sex "1"; for anyone else, toggling it sends
        // nothing.
        if ("1".equals(Config.sex)){
            initSwitch();
        }
        // The host decides whether the step bar is shown; only the "BianjiActivity" page shows it.
        String page = ((FireWorkAlbumVideoActivity)mcontext).getPage();
        if ("BianjiActivity".equals(page)){
            llStep.setVisibility(View.VISIBLE);
        }
    }

    private void initSwitch(){

        swIsVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until initData creates the adapter there is no list to act on.
                if (baseQuickAdapter == null) return;
                // Only selected photos whose flag differs from the target are sent, one whetherVip
                // request each; each success refetches the album, and VideoSuccess then leaves
                // selection mode.
                if (isChecked){
                    //设置为VIP可见
                    for (int i = 0;i<baseQuickAdapter.getData().size();i++){
                        FireWorkAlbumorVideoRespon.PhotoData photoData = (FireWorkAlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                        if(photoData.isbSelect()&&photoData.getIs_vip()==0){
                            //没有VIP
                            whetherVip(photoData.getPhotoId(),1);

                        }
                    }
                }else {
                    //设置为普通用户可见
                    for (int i = 0;i<baseQuickAdapter.getData().size();i++){
                        FireWorkAlbumorVideoRespon.PhotoData photoData = (FireWorkAlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                        if(photoData.isbSelect()&&photoData.getIs_vip()==1){
                            whetherVip(photoData.getPhotoId(),0);

                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        // Other message types are ignored; content is passed on as the photos value of the update
        // request.
        if (messageWrap.message.equals("uploadPhotoSuccess")) {
            upload(messageWrap.content);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

        re.setLayoutManager(new GridLayoutManager(mcontext, 3));

        baseQuickAdapter = new BaseQuickAdapter<FireWorkAlbumorVideoRespon.PhotoData, BaseViewHolder>(R.layout.item_upload_album) {

            @Override
            protected void convert(BaseViewHolder helper, FireWorkAlbumorVideoRespon.PhotoData item) {
                ImageView gengduo = helper.itemView.findViewById(R.id.gengduo);
                ImageView image = helper.itemView.findViewById(R.id.image);
                CheckBox checkBox = helper.itemView.findViewById(R.id.cb_select);
                // Clears the listener a recycled holder may still carry, so the setChecked calls
                // below cannot change the selection of the item the row showed before.
                checkBox.setOnCheckedChangeListener(null);
                ImageView vip_flag_iv = helper.itemView.findViewById(R.id.vipflag_iv);


                if (item.getIs_vip()==1){
                    vip_flag_iv.setVisibility(View.VISIBLE);
                }else {
                    vip_flag_iv.setVisibility(View.GONE);
                }
                // Outside sex "1", neither selection mode nor these visibility changes apply, and
                // the row keeps its layout defaults.
                if ("1".equals(Config.sex)){
                    if(mLongClick){//长按才显示
                        gengduo.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(item.isbSelect());
                    }else {
                        gengduo.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                        checkBox.setChecked(false);
                        item.setbSelect(false);
                    }
                }

                if (!TextUtils.isEmpty(item.getPhotoUrl())){
                    Glide.with(mcontext).load(item.getPhotoUrl()).into(image);
                }
                gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bottom menu for this photo with its URL, id and current VIP
                        // flag.
                        showPopupdelete(item.getPhotoUrl(),item.getPhotoId(),item.getIs_vip());
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, FireWorkSelfMaxImageActivity.class);
                        // Position is read at click time rather than bind time, and the viewer
                        // gets the full response along with the index.
                        intent.putExtra("index", helper.getAdapterPosition());
                        intent.putExtra("respon",respon);
                        startActivity(intent);
                    }
                });

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            item.setbSelect(true);
                        }else {
                            item.setbSelect(false);
                        }
                    }
                });

                // Long press enters selection mode only for sex "1"; otherwise returning false
                // leaves the event unconsumed.
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("1".equals(Config.sex)){
                            mLongClick = true;
                            ((FireWorkAlbumVideoActivity)getActivity()).changeBtnSelect(true);
                            shangchuan_text.setVisibility(View.GONE);
                            llSelect.setVisibility(View.VISIBLE);
                            // Rebinds all rows so every cell swaps its menu icon for a checkbox.
                            baseQuickAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return false;

                    }
                });
            }
        };

        re.setAdapter(baseQuickAdapter);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * 获取COS上传密钥
     */
    private void getCosUploadKey(){
        Map<String, String> params = new HashMap<>();
        // Only the common parameters are sent; the result arrives in Success.
        mPresenter.getCosUploadKey(getCommonParams(params));
    }
    /***
     * 修改图集
     */
    private void upload(String nickName){
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("photos",nickName);
        // A char plus an empty string gives "0", so photos added here are always stored as visible
        // to everyone.
        params.put("is_vip",'0'+"");
        mPresenter.upload(getCommonParams(params));
    }


    /**
     * 查看图集
     */
    private void video(){
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        mPresenter.video(getCommonParams(params));
    }

    /**
     * 设置头像
     */
    private void setimage(String nickName){
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("image",nickName);
        mPresenter.setimage(getCommonParams(params));
    }


    /**
     * 删除图片
     */
    private void delVideoOrImg(int deleteid){
        Map<String,String> params=new HashMap<>();
        params.put("aid",String.valueOf(Config.uid));
        // '1' + "" yields "1", the type value this fragment always sends with a delete.
        params.put("type",'1'+"");
        params.put("deleteId",deleteid+"");
        mPresenter.delVideoOrImg(getCommonParams(params));
    }

    /**
     * 设置是否vip可以直接查看
     */
    private void whetherVip(int photoId,int whetherVip){
        Map<String,String> params=new HashMap<>();
        params.put("is_vip",String.valueOf(whetherVip));
        params.put("photoId",String.valueOf(photoId));
        mPresenter.whetherVip(getCommonParams(params));
    }

    @Override
    public void Success(FireWorkTorageSRespone respone) {
        // A null response stores nothing and leaves the picker closed.
        respone1 = respone;
        if (respone1!=null){
            // Temporary credentials go into shared static Config fields, overwriting any earlier
            // set.
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String data = Up.data();
            String code="";
            // Math.random()*26 lies in [0,26), so each letter is 'a'..'z'; for example 0.5 gives
            // 'a'+13 = 'n'.
            for(int i=0; i<2; i++) {
                char result=(char)(Math.random()*26+'a');
                code+=result;
            }
            cosPathname = "img/"+Config.uid+"-"+data+code+".png";
            // The picker opens only after credentials arrive, because onActivityResult needs
            // respone1.
            selectPhoto();
        }
    }

    @Override
    public void UploadSuccess(String object) {
        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        // Refetches the album so the new photos appear.
        video();
    }

    @Override
    public void VideoSuccess(FireWorkAlbumorVideoRespon respon) {
        // Any reload leaves selection mode and tells the host to reset its select button.
        if ("1".equals(Config.sex)){
            mLongClick = false;
            ((FireWorkAlbumVideoActivity) getActivity()).changeBtnSelect(false);
            llSelect.setVisibility(View.GONE);
        }

        // A null or empty list shows the empty view and clears the grid; respon keeps its previous
        // value.
        if (respon.getPhotoData()==null||respon.getPhotoData().size()==0){
            baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            baseQuickAdapter.setNewData(null);
        }else {
            // The upload entry shows only below Config.photomaxnum photos and outside selection
            // mode; with a limit of 9, eight photos keep it visible and nine hide it.
            if (respon.getPhotoData().size()<Config.photomaxnum&&mLongClick==false){
                shangchuan_text.setVisibility(View.VISIBLE);
            }else {
                shangchuan_text.setVisibility(View.GONE);
            }
            this.respon = respon;
            baseQuickAdapter.setNewData(respon.getPhotoData());
        }
        // The host's next step is enabled once there are more than two photos and at least one
        // video.
        if (respon!=null&&respon.getPhotoData()!=null&&respon.getPhotoData().size()>2&&respon.getVideoData().size()>0){
            ((FireWorkAlbumVideoActivity)mcontext).setNextFlag(true);
        }

    }

    @Override
    public void SetimageSuccess(String object) {
        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void DeleteSuccess(String object) {
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void settingVipSuccess(String object) {
        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void Fail(String object) {
        Toast.makeText(getActivity(),object,Toast.LENGTH_SHORT).show();
    }

    /**
     * ButterKnife routes both the upload text and the batch delete icon here.
     */
    @OnClick({R.id.shangchuan_text,R.id.iv_delete})
    protected void onViewClick(View view){
        switch (view.getId()) {
            case R.id.shangchuan_text:
                getCosUploadKey();
                break;
            case R.id.iv_delete:{
                // Sends one delete request per selected photo; each success shows a toast and
                // refetches the album.
                for (int i = 0;i<baseQuickAdapter.getData().size();i++){
                    FireWorkAlbumorVideoRespon.PhotoData photoData = (FireWorkAlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                    if(photoData.isbSelect()){
                        delVideoOrImg(photoData.getPhotoId());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void showVipDialog(){
        CenterTipDialog.getDefault().showTipDialog(getActivity(),"是否允许VIP才能查看该照片","","否","是",new CenterTipDialog.OnClickListener(){

            @Override
            public void onLeftBtnClick() {
                isVip = 0;
                getCosUploadKey();
            }

            @Override
            public void onRightBtnClick() {
                isVip = 1;
                getCosUploadKey();
            }
        });
    }

    private void selectPhoto() {
        // 9 is the hard cap, and the picker limit is the remaining room; for example, 6 photos
        // allow 3 more.
        if (baseQuickAdapter.getData().size() >= 9) {
            Toast.makeText(getActivity(), "图片上传超出最大限制！", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.create(FireWorkUploadAlbumFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9-baseQuickAdapter.getData().size())
                .isWeChatStyle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> mLocalMedia = PictureSelector.obtainMultipleResult(data);
        // Uploads only for the choose request with at least one picked item, and gives each file
        // its own new key.
        if (requestCode==PictureConfig.CHOOSE_REQUEST&&PictureSelector.obtainMultipleResult(data).size()>0) {
            for (int i = 0; i < mLocalMedia.size(); i++) {
                String data1 = Up.data();
                String code = "";
                for (int i1 = 0; i1 < 2; i1++) {
                    char result = (char) (Math.random() * 26 + 'a');
                    code += result;
                    // Reassigned on every letter, so after the inner loop it holds the full
                    // two-letter key.
                    cosPathname = "img/" + Config.uid + "-" + data1 + code + ".png";
                }
                // Upload type 7 uses the region and bucket from the credentials of the last
                // Success.
                Up.Upload(7, mcontext, cosPathname, mLocalMedia.get(i).getRealPath(), respone1.getRegion(), respone1.getBucket());
            }
        }
    }
    /**
     * Asks for confirmation, then sends nickname (the photo URL passed from the menu) as the new
     * image.
     */
    public void setDiaolog(String nickname) {
        // 初始化一个自定义的Dialog
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        // 加载自定义的布局文件，设置给Dialog
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.bgtishiwenzi, null);
        TextView textView = linearLayout.findViewById(R.id.queding);
        TextView textView1 = linearLayout.findViewById(R.id.quxiao);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setimage(nickname);
                dialog.dismiss();
            }
        });
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(linearLayout);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置dialog在屏幕中间
        window.setGravity(Gravity.CENTER);
        // 获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口的宽度为充满全屏
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width.
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // 设置窗口高度为包裹内容
        linearLayout.measure(0, 0);
        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the layout's natural
        // height.
        lp.height = linearLayout.getMeasuredHeight();
        // 设置窗口透明度
        lp.alpha = Float.valueOf("9");
        // 将属性设置给窗口
        window.setAttributes(lp);
        dialog.show(); // 显示dialog
    }

    /**
     * Same confirmation dialog as setDiaolog, but confirming deletes the photo with deleteid.
     */
    public void setDiaologdelete(int deleteid) {
        // 初始化一个自定义的Dialog
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        // 加载自定义的布局文件，设置给Dialog
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.deleteimage, null);
        TextView textView = linearLayout.findViewById(R.id.queding);
        TextView textView1 = linearLayout.findViewById(R.id.quxiao);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delVideoOrImg(deleteid);
                dialog.dismiss();
            }
        });
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(linearLayout);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置dialog在屏幕中间
        window.setGravity(Gravity.CENTER);
        // 获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口的宽度为充满全屏
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // 设置窗口高度为包裹内容
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        // 设置窗口透明度
        lp.alpha = Float.valueOf("9");
        // 将属性设置给窗口
        window.setAttributes(lp);
        dialog.show(); // 显示dialog
    }

    public PopupWindow popupWindow;
    /**
     * Bottom menu for one photo: liebiao2 is its URL, deleteid its id and isVip its current flag.
     */
    private void showPopupdelete(String liebiao2,int deleteid,int isVip) {
        // 利用layoutInflater获得View
        View view = LayoutInflater.from(mcontext).inflate(R.layout.delete_or_seeting,
                null);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View delete = view.findViewById(R.id.delete);
        //设置默认图片
        View selfshezhi = view.findViewById(R.id.setting);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setDiaologdelete(deleteid);
            }
        });
        selfshezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setDiaolog(liebiao2);
            }
        });
        TextView tv_is_vip = view.findViewById(R.id.is_vip);
        // The label offers the opposite of the current flag.
        tv_is_vip.setText(isVip==0?"设置VIP用户可看":"设置普通用户可看");
        tv_is_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int whetherIsVip = (isVip==0?1:0);//1：vip可查看  0：所有人可以查看
                whetherVip(deleteid,whetherIsVip);
            }
        });
        View quxiao = view.findViewById(R.id.quxiao);
        // Users with sex "0" do not get the VIP option.
        if ("0".equals(Config.sex)){
            tv_is_vip.setVisibility(View.GONE);
        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 设置背景，不设置点击外部分android不会消失
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        android.view.Window window = getActivity().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity while the menu is open; onDismiss restores full opacity, including
        // after an outside tap.
        params.alpha = 0.8f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1f; // 恢复窗口透明度
                window.setAttributes(params);
            }
        });
        // 设置外部是否可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 显示在根布局的底部
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Lets the host switch selection mode; leaving it shows the upload entry again, and every row
     * is rebound.
     */
    public void changeLongClick(boolean state){
        mLongClick = state;
        if (mLongClick){
            shangchuan_text.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
        }else {
            shangchuan_text.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.GONE);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }
}
