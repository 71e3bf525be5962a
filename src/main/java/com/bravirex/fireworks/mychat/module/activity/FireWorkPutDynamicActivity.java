/*
 * Screen for composing a post made of text plus either up to three images or one video. initView
 * sets up the presenter, event-bus registration, character counter and image list, and initData
 * asks the presenter for storage credentials. Success stores those credentials in Config and
 * builds object paths; onActivityResult and onEvent only pass picked media to Up.Upload once
 * responedy is set. The type field locks the post to images or to video, and a
 * "putDynamicVideoSuccess" message switches the screen to the video player. dySend posts the text
 * and stored paths through the presenter, and UploadSuccess then closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksPutDynamicItemAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.MaxTextLengthFilter;
import com.bravirex.fireworks.mychat.common.PromptUtils;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDynamicPutPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicPutView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FireWorkPutDynamicActivity extends BaseActivity<FireWorkDynamicPutPresenter> implements FireWorkDynamicPutView {


    @BindView(R.id.inpyt_num_tv)
    TextView inpyt_num_tv; //个数
    @BindView(R.id.input_et_cont)
    EditText input_et_cont;//发布内容
    @BindView(R.id.m_video)
    JZVideoPlayerStandard m_video;
    @BindView(R.id.im_start)
    ImageView im_start;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.input_layout)
    LinearLayout input_layout;

    /**
     * Only the chooser popup sets this, to 1 or 2, and nothing here resets it to 0. Both
     * onViewClick and onActivityResult branch on it, so the first choice fixes the media kind for
     * the rest of the screen's life.
     */
    private int type = 0; //0 代表图片和视频都可以上传 1只能上传图片 2只能上传视频
    private Uri uritempFile;
    /**
     * Remote path of the most recent image; onActivityResult recomputes it for each picked image.
     */
    private String cosPathdy_photo = "";
    /**
     * Built once in Success and reused for every video upload. dySend also sends it as "url" while
     * the player is visible.
     */
    private String cosPathdy_video = "";
    /**
     * Local path of the chosen or recorded video. onGetMessage reads it to set up the player and
     * then clears it.
     */
    private String Videopath;
    private String Photopath;
    /**
     * Null until Success runs. Both upload branches skip their work while it is null, because
     * region and bucket come from it.
     */
    private FireWorkTorageSRespone responedy;
    private FireWorksPutDynamicItemAdapter putDynamicItemAdapter;
    /**
     * Remote image paths, kept index-aligned with the adapter's local paths so that one removal at
     * a position drops both entries.
     */
    private List<String> photoList;


    @Override
    public int initLayout() {
        return R.layout.activity_putdynamic_layout;
    }

    @Override
    public void initView() {
        // photoList must exist before initAdapter installs the listener that removes from it.
        photoList = new ArrayList<>();
        mPresenter = new FireWorkDynamicPutPresenter(FireWorkPutDynamicActivity.this);
        // Paired with unregister in onDestroy; onEvent and onGetMessage receive nothing until this
        // runs.
        EventBus.getDefault().register(this);
        input_et_cont.addTextChangedListener(textWatcherCont);
        initAdapter();
        input();
    }

    private void initAdapter() {
        putDynamicItemAdapter = new FireWorksPutDynamicItemAdapter(FireWorkPutDynamicActivity.this, R.layout.item_putdynamic_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(FireWorkPutDynamicActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(putDynamicItemAdapter);

        // Any child click removes that position from both the adapter data and photoList. The size
        // guard stops the second removal from throwing when photoList is shorter. The add button
        // is shown again because the count has just dropped below three.
        putDynamicItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> stringList = putDynamicItemAdapter.getData();
                stringList.remove(position);
                if (photoList.size() > position)
                    photoList.remove(position);
                im_start.setVisibility(View.VISIBLE);
                putDynamicItemAdapter.setNewData(stringList);
                putDynamicItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Requests credentials as soon as the screen opens, so responedy is usually ready before
        // the user picks media.
        getCosUploadKey();
    }


    @OnClick({R.id.toolbar_image, R.id.put_dy,R.id.im_start,R.id.input_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.im_start:
                // Camera and audio permissions are required before any picker opens; without them
                // the permission screen is launched instead.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (!(this).mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    // With images locked in, a visible player blocks adding more. With video
                    // locked in, any listed image blocks it. Type 0 shows the chooser.
                    if (type == 1) {
                        if (m_video.getVisibility() == View.VISIBLE) {
                            Toast.makeText(FireWorkPutDynamicActivity.this, "图片和视频不能混合上传哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showPopPhoto();
                    } else if (type == 2) {
                        if (putDynamicItemAdapter.getData().size() > 0) {
                            Toast.makeText(FireWorkPutDynamicActivity.this, "图片和视频不能混合上传哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showPopVideo();
                    } else {
                        showPopup();
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.put_dy:
                // A post needs at least one of: an image path, an uploaded video (the player is
                // shown once it is stored; Videopath is cleared then) or non-empty text.
                if (photoList.size() <= 0 && m_video.getVisibility() != View.VISIBLE && input_et_cont.getText().toString().equals("")) {
                    Toast.makeText(FireWorkPutDynamicActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                dySend();
                break;
            case R.id.input_layout:
                // Tapping the input area toggles the soft keyboard and focuses the editor.
                InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                input_et_cont.requestFocus();
                break;
            default:
                break;
        }
    }

    private void input() {
        InputFilter inputFilterenter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Following the InputFilter contract, returning "" drops the inserted text and
                // returning null keeps it as typed.
                if (source.equals(" ")) { // 空格
                    return "";
                }
                return null;
            }
        };
        InputFilter inputFilterpunctuation = new InputFilter() {
            Pattern pattern = Pattern.compile("[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find())
                    return "";
                return null;

            }
        };
        InputFilter inputFilterEmjio = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    PromptUtils.getInstance().showShortToast("不能输入特殊字符");
                    return "";
                }
                return null;
            }
        };
        InputFilter fileter01 = new InputFilter() {
            // Matches any character that is not an ASCII letter, digit, underscore or CJK
            // ideograph in the range shown.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) return null;
                return "";

            }
        };
        // Caps the content at 250 characters, the same limit the counter displays.
        input_et_cont.setFilters(new InputFilter[]{new MaxTextLengthFilter(250)});
    }

    private TextWatcher textWatcherCont = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, 12 characters display "12/250". A length above 250 leaves the previous
            // text unchanged.
            if (s.length() > 0) {
                if (s.length() <= 250) {
                    inpyt_num_tv.setText(s.length() + "/250");
                }
            } else {
                inpyt_num_tv.setText("0/250");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void showPopup() {
        View popupView = LayoutInflater.from(FireWorkPutDynamicActivity.this).inflate(R.layout.layout_dy_bottom_dialog, null);

        // Picking images sets type to 1 and picking video sets it to 2, which fixes the post kind.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.dyphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.dyphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                type = 1;
                showPopPhoto();
            }
        });
        popupView.findViewById(R.id.dyvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                type = 2;
                showPopVideo();

            }
        });
        // The background drawable, together with setOutsideTouchable, lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity to 0.8 alpha while the popup is open; the dismiss listener restores it
        // to 1.
        params.alpha = 0.8f;
        window.setAttributes(params);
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

    private void showPopPhoto() {

        // Remaining image slots equal three minus the images already shown. With 2 listed, num is
        // 1 and the picker allows one more; with 3 listed, a toast is shown and the method
        // returns.
        int num = 3 - putDynamicItemAdapter.getData().size();
        if (num <= 0) {
            Toast.makeText(FireWorkPutDynamicActivity.this, "图片上传已达上限", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.create(FireWorkPutDynamicActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(num)
                .isWeChatStyle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    private void showPopVideo() {
        // Opens the video picker with recording limited to 1–10 seconds and a custom camera bound
        // through FireWorkSendSmallVideoActivity.RECORD. Results arrive in onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(FireWorkPutDynamicActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .isWeChatStyle(true)
                .recordVideoSecond(10)
                .recordVideoMinSecond(1)
                .bindCustomCameraInterfaceListener(FireWorkSendSmallVideoActivity.RECORD)
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<>();
        // The request starts as an empty map filled only by getCommonParams; its reply arrives in
        // Success.
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    private void dySend() {
        Map<String, String> map = new HashMap<>();
        // uid and sex go in before getCommonParams and content after it, so content is added to
        // whatever map that call returns.
        map.put("uid", String.valueOf(Config.uid));
        map.put("sex", Config.sex);
        map = getCommonParams(map);
        map.put("content", input_et_cont.getText().toString());
        if (photoList.size() > 0)
            map.put("url", arrayToString(photoList));
        // A visible player overwrites "url" with the video path. Because of the type lock,
        // normally only one of the two url branches applies.
        if (m_video.getVisibility() == View.VISIBLE) {
            map.put("url", cosPathdy_video);
        }
        mPresenter.dynamicSend(map);

    }

    /**
     * 数组转字符串
     *
     * @param list
     * @return
     */
    private String arrayToString(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i) + ",");
            str = stringBuffer.toString();
        }
        // Removes the trailing separator, so ["img/a.png","img/b.png"] becomes
        // "img/a.png,img/b.png". An empty list yields "".
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public void Success(FireWorkTorageSRespone respon) {
        responedy = respon;
        if (responedy != null) {
            // Copies the temporary credentials into shared Config fields so that code outside this
            // screen can read them.
            Config.tmpSecretId = responedy.getTmpSecretId();
            Config.beginTime = responedy.getStartTime();
            Config.expiredTime = responedy.getExpiredTime();
            Config.sessionToken = responedy.getSessionToken();
            Config.tmpSecretKey = responedy.getTmpSecretKey();
            String data = Up.data();
            String orderStr = "";
            for (int i = 0; i < 2; i++) {
                // Each letter is 'a' plus the truncated value of random times 26; for example, 0.5
                // gives 'a' + 13 = 'n'.
                char c = (char) (Math.random() * 26 + 'a');
                orderStr += c;
            }
            // Both paths share the form prefix/uid-<Up.data()><two letters> and differ only in
            // folder and extension.
            cosPathdy_photo = "img/" + Config.uid + "-" + data + orderStr + ".png";
            cosPathdy_video = "video/" + Config.uid + "-" + data + orderStr + ".mp4";

        }
    }

    @Override
    public void UploadSuccess(String code) {
        // Called by the presenter after dynamicSend succeeds.
        Toast.makeText(FireWorkPutDynamicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the caller a post was published.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's message without changing any state, so the user can retry.
        Toast.makeText(FireWorkPutDynamicActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取选择的视频照片地址

        if (resultCode == RESULT_OK && type == 2 && PictureSelector.obtainMultipleResult(data).size() > 0) {
            if (responedy != null)
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // Only the first selected item is used as the video; its real path goes to
                    // Up.Upload together with cosPathdy_video.
                    Videopath = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                    Up.Upload(4, FireWorkPutDynamicActivity.this, cosPathdy_video, Videopath, responedy.getRegion(), responedy.getBucket());

                }
        }

        if (resultCode == RESULT_OK && type == 1 && PictureSelector.obtainMultipleResult(data).size() > 0) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST)
                if (responedy != null) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    List<String> data1 = new ArrayList<>();
                    // Each image gets a fresh two-letter suffix, so several images picked together
                    // get separate remote paths. Each path is appended to photoList and passed to
                    // Up.Upload with the local path.
                    for (int i = 0; i < localMedias.size(); i++) {
                        String da = Up.data();
                        String orderStr = "";
                        for (int y = 0; y < 2; y++) {
                            char c = (char) (Math.random() * 26 + 'a');
                            orderStr += c;
                            cosPathdy_photo = "img/" + Config.uid + "-" + da + orderStr + ".png";
                        }
                        data1.add(localMedias.get(i).getRealPath());
                        photoList.add(cosPathdy_photo);
                        Up.Upload(5, FireWorkPutDynamicActivity.this, cosPathdy_photo, localMedias.get(i).getRealPath(), responedy.getRegion(), responedy.getBucket());
                    }
                    // The adapter takes the local paths only while fewer than three are shown.
                    // addData appends to an existing list; setNewData is used when the list is
                    // empty. The add button hides once three are reached.
                    if (data1.size() > 0 && putDynamicItemAdapter.getData().size() < 3) {
                        recyclerView.setVisibility(View.VISIBLE);
                        if (putDynamicItemAdapter.getData().size() > 0) {
                            putDynamicItemAdapter.addData(data1);
                        } else {
                            putDynamicItemAdapter.setNewData(data1);
                        }
                        if (putDynamicItemAdapter.getData().size() >= 3) {
                            im_start.setVisibility(View.GONE);
                        }
                    }
                }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // A recorded-video path arrives through this event. A valid video path with credentials
        // present is uploaded to cosPathdy_video; any other case shows the format toast.
        if (event.msg == EventKey.VIDEO_PATH_SUCC && !TextUtils.isEmpty(event.content)) {
            if (Utils.Isvideo(event.content) && responedy != null) {
                Videopath = event.content;
                Up.Upload(11, FireWorkPutDynamicActivity.this, cosPathdy_video, event.content, responedy.getRegion(), responedy.getBucket());

            } else {
                Toast.makeText(FireWorkPutDynamicActivity.this, "请选择正确的视频格式", Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        String msg = messageWrap.message;
        if (msg.equals("putDynamicPhotoSuccess")) {
            // "putDynamicPhotoSuccess" only hides the player.
            m_video.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(Photopath)) {
            }
        } else if (msg.equals("putDynamicVideoSuccess")) {
            // "putDynamicVideoSuccess" hides the add button, shows the player and clears the
            // shared recorder URI.
            im_start.setVisibility(View.GONE);
            m_video.setVisibility(View.VISIBLE);
            FireWorkSendSmallVideoActivity.videoUri = "";

            // The thumbnail is loaded through Utils.getVideoThumbnailThread, and its callback puts
            // the bitmap into the ImageView carried in the Info.
            Utils.getVideoThumbnailThread(Videopath, m_video.thumbImageView, new Consumer<Utils.Info>() {
                @Override
                public void accept(Utils.Info info) throws Exception {
                    info.getIv().setImageBitmap(info.getBitmap());
                }
            });
            if (!TextUtils.isEmpty(Videopath)) {
                m_video.setUp(Videopath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);

            }
            // Cleared after setup, so a later success message with no new video skips setUp
            // because of the empty check above.
            Videopath = "";

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
