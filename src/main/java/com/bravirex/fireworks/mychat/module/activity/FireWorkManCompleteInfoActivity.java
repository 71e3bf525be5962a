/*
 * Collects a nickname, birthday and optional avatar to complete a user's profile. Requests go
 * through a presenter, whose results come back in the view callbacks at the bottom. At start it
 * asks for upload credentials and a random nickname, and registers for EventBus messages. Picking
 * a head image needs those credentials: it builds a storage path, opens a cropping picker and
 * uploads the chosen file, and a later prefectInfoHead event records that path for submission.
 * Submit checks the inputs and sends them; a result of "0" moves on to the main screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkManCompleteInfoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkManCompleteInfoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FireWorkManCompleteInfoActivity extends BaseActivity<FireWorkManCompleteInfoPresenter>  implements FireWorkManCompleteInfoView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    TextView etNickname;
    @BindView(R.id.tvAge)
    TextView tvAge;
    /**
     * Storage path of the uploaded avatar, sent as the avatar parameter; it stays empty, and is
     * sent empty, until the upload event arrives.
     */
    private String headPic = "";
    /**
     * Upload key response from UpSuccess; it is null until then, and getHeadImg does nothing while
     * it is null.
     */
    private FireWorkTorageSRespone respone1;
    /**
     * Storage path built before the picker opens; the upload uses it, and onGetMessage later
     * copies it into headPic.
     */
    private String cosPathname;
    /**
     * Local file of the picked image, the cropped one when flag is 1.
     */
    private String path;
    private String mBirthday;
    /**
     * Chooses between the cropped and original file path in onActivityResult and gates
     * onGetMessage; getHeadImg sets it to 1.
     */
    private int flag = 1;
    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Runs on the main thread, so it may touch views. Only the prefectInfoHead message is handled,
     * and only when flag is 1: it copies cosPathname into headPic and shows the local file in
     * place of the placeholder text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        if (messageWrap.message.equals("prefectInfoHead")) {
            if (flag == 1) {
                headPic=cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    findViewById(R.id.tv_head).setVisibility(View.GONE);
                    Glide.with(FireWorkManCompleteInfoActivity.this).load(path).into(ivHead);
                }
            }
        }
    }
    @Override
    public int initLayout() {
        return R.layout.activity_man_complete_info;
    }

    @Override
    public void initView() {
        // getCosUploadKey and getRandomStr both call mPresenter, so it must exist before either
        // runs.
        mPresenter = new FireWorkManCompleteInfoPresenter(this);
        getCosUploadKey();
        // Registered here so onGetMessage receives the event that follows an upload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        getRandomStr();
        if (!TextUtils.isEmpty(Config.avatar)){
            Glide.with(FireWorkManCompleteInfoActivity.this).load(Config.avatar).into(ivHead);

        }
        // Defaults shown until a date is picked, so submit has a birthday even if the picker is
        // never opened.
        mBirthday = "2001-1-1";
        tvAge.setText("20");

    }

    /**
     * 获取图片上传相关数据
     */
    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<String, String>();
        // The empty map goes through getCommonParams, so this request carries only what that
        // helper returns.
        Map<String, String> mParams = getCommonParams(map);
        mPresenter.getCosUploadKey(mParams);
    }

    @OnClick({R.id.btn_submit, R.id.iv_head, R.id.toolbar_image, R.id.tvLogin, R.id.tv_exchange, R.id.ll_age})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The nickname is checked after trimming, so whitespace alone is rejected, but
                // uploadInfo sends the untrimmed text.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil.toastLongMessage("请输入昵称！");
                    return;
                }
                if (TextUtils.isEmpty(mBirthday)) {
                    ToastUtil.toastLongMessage("请输入年龄！");
                    return;
                }
                uploadInfo();
                break;
            case R.id.iv_head:
                getHeadImg();
                break;
            case R.id.ll_age:
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tvLogin:
                // Opens login on top without finishing this screen.
                startActivity(new Intent(FireWorkManCompleteInfoActivity.this, FireWorkLoginActivity.class));
                break;
            case R.id.tv_exchange:
                getRandomStr();
                break;
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the nickname field's window token, so the keyboard opened for that field closes
        // before the date picker appears.
        imm.hideSoftInputFromWindow(etNickname.getWindowToken(), 0);
    }

    private void getHeadImg() {
        flag = 1;
        // Only the camera permission is checked; if it is missing, the permission screen opens and
        // this tap ends without opening the picker.
        PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
        };

        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            // Until the upload key response has arrived, tapping the head does nothing.
            if (respone1 != null) {
                // The temporary credentials are copied into shared Config fields before the upload
                // runs.
                Config.tmpSecretId = respone1.getTmpSecretId();
                Config.beginTime = respone1.getStartTime();
                Config.expiredTime = respone1.getExpiredTime();
                Config.sessionToken = respone1.getSessionToken();
                Config.tmpSecretKey = respone1.getTmpSecretKey();

                //生成头像上传路径（时间串 + 两位小写随机字母），再选择图片
                String finalRes = "";
                String data = Up.data();
                for (int i = 0; i < 2; i++) {
                    // Math.random()*26 lies in [0, 26); adding 'a' (97) and truncating gives
                    // 97..122, that is a to z. For example, 0.5 gives 13 + 97 = 110, which is 'n'.
                    finalRes = finalRes + (char) (int) (Math.random() * 26 + 'a');
                }
                // Has the form avatar/<uid>-<Up.data() text><two letters>.png; the letters make
                // two picks with the same Up.data() text unlikely to collide.
                cosPathname = "avatar/" + Config.uid + "-" + data + finalRes + ".png";
                selectPicture();
            }
        }
    }

    /*
     *   自定义时间选择器
     * */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 23 January 1900, the earliest date allowed; the
        // latest is today.
        startDate.set(1900, 0, 23);//开始时间
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
                String str = formatter.format(curDate);
                String str2 = formatter.format(date);
                // Picked dates are stored zero-padded as yyyy-MM-dd, for example 2001-01-01, while
                // the default set in initData is 2001-1-1.
                mBirthday = formatter2.format(date);
                // Age is the difference of the year numbers only, ignoring month and day:
                // 2001-12-31 picked during 2021 shows 20 even before that birthday.
                tvAge.setText(Integer.parseInt(str) - Integer.parseInt(str2) + "");
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build();
        pvTime.show();
    }

    private void getRandomStr() {
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> mParams = getCommonParams(map);
        mPresenter.getRandomNickname(mParams);
    }

    private void uploadInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // headPic is empty when no avatar upload has completed, so the server then gets an empty
        // avatar.
        map.put("uid", String.valueOf(Config.uid));
        map.put("avatar", headPic);
        map.put("birthday", mBirthday);
        Map<String, String> mParams = getCommonParams(map);
        // nickname goes into the map returned by getCommonParams, not the input map, and is sent
        // as typed, without trimming.
        mParams.put("nickname", etNickname.getText().toString());
        mPresenter.uploadInfo(mParams);
    }

    /**
     * 图片选择
     */
    private void selectPicture() {
        // Opens the gallery for a single image with a forced 1:1 crop, in which rotating and
        // scaling are off; the result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isWeChatStyle(true)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and the previous avatar stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection skips the upload.
                    if (selectList.size() > 0) {
                        if (flag == 1) {
                            // Cropping is on in selectPicture, so the cut path is the file that
                            // matches the 1:1 crop.
                            path = selectList.get(0).getCutPath();
                        } else {
                            path = selectList.get(0).getRealPath();
                        }
                        // Uploads the file to cosPathname, using the stored response's region and
                        // bucket; the picker only opens after getHeadImg found respone1 set.
                        Up.Upload(15, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void Success(String result) {
        // Only "0" counts as success; any other result leaves the user on this screen.
        if ("0".equals(result)) {
            startActivity(new Intent(FireWorkManCompleteInfoActivity.this, FireWorkMainActivity.class));
            finish();
        }
    }

    @Override
    public void UpSuccess(FireWorkTorageSRespone respone) {
        // Stored for getHeadImg and for the upload in onActivityResult.
        respone1 = respone;
    }

    @Override
    public void Fail(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void successNickname(FireWorkRandomNicknameBean nickname) {
        // A null response leaves the current nickname unchanged.
        if (nickname!=null){
            etNickname.setText(nickname.getNickname());
        }
    }

}
