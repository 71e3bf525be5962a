package com.bravirex.fireworks.mychat.function.trtc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.function.tim.helper.CustomHelloMessage;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorInfoRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.service.FireWorkMyIBinder;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.bravirex.fireworks.mychat.module.service.FireWorkWindowManagerUtil;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.google.gson.JsonObject;
import com.tencent.liteav.mmBeauty.MMconifg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The call screen. Started, once the call is answered, with extras "type" (1 voice, 2 video) and
 * "user_id" (the peer) after charge/chattime stored the call's billing in MMconifg: paid and
 * coupon seconds bound the call, which ends by itself when they run out. Shows the peer (anchor/info), the
 * running time and the price; hang-up settles the order (charge/video). Minimising shows a small
 * window over other screens (FireWorkMyService) whose button brings the call back; that restart
 * comes without extras and reaches this same screen (declared singleInstance). The IM events the
 * main screen posts about the call end it (peer left, peer banned), warn, or show a gift.
 */
public class TRTCMainActivity extends BaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            if (seconds >= MMconifg.second + MMconifg.couponSecond) {
                Toast.makeText(TRTCMainActivity.this, "可通话时长已用完，通话结束", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("miyou00002");
                hangUp();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            View window = ((FireWorkMyIBinder) service).getMyService().getView();
            window.findViewById(R.id.trtc_float_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFloat();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private ApiService apiService;
    private String userId;
    private int seconds;
    private boolean floating;
    private boolean ended;
    private TextView timeView;
    private TextView giftView;
    private ImageView giftImage;

    @Override
    public int initLayout() {
        return R.layout.activity_trtc_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        apiService = HttpConfig.getInstance().getRetrofit().create(ApiService.class);
        userId = getIntent().getStringExtra("user_id");
        if (userId == null) {
            userId = MMconifg.getForID();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.trtc_type)).setText(type == 1 ? "语音通话中" : "视频通话中");
        ((TextView) findViewById(R.id.trtc_name)).setText(userId);
        TextView billing = findViewById(R.id.trtc_billing);
        if (MMconifg.consum > 0) {
            billing.setText(MMconifg.consum + "钻石/分钟");
        }
        timeView = findViewById(R.id.trtc_time);
        giftView = findViewById(R.id.trtc_gift);
        giftImage = findViewById(R.id.trtc_gift_image);
        findViewById(R.id.trtc_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        findViewById(R.id.trtc_minimize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimize();
            }
        });
        showTime();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("aid", userId);
        maps.put("uid", String.valueOf(Config.uid));
        apiService.getAnchorinfo(getCommonParams(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkAnchorInfoRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkAnchorInfoRespone> response) {
                        if (response.getData() == null || isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getData().getNickname())) {
                            ((TextView) findViewById(R.id.trtc_name)).setText(response.getData().getNickname());
                        }
                        if (!TextUtils.isEmpty(response.getData().getAvatar())) {
                            Glide.with(TRTCMainActivity.this).load(response.getData().getAvatar())
                                    .into((ImageView) findViewById(R.id.trtc_avatar));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showTime() {
        timeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * A window over other apps needs the overlay permission; without it the settings page opens.
     */
    private void minimize() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            Toast.makeText(this, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        int dp = (int) getResources().getDisplayMetrics().density;
        FireWorkWindowManagerUtil.getInstance(getApplicationContext())
                .startWindow(R.layout.trtc_float_window, 120 * dp, 80 * dp, floatConnection);
        floating = true;
        moveTaskToBack(true);
    }

    /**
     * Removes the window; the window util then brings this screen back to the front.
     */
    private void closeFloat() {
        floating = false;
        FireWorkWindowManagerUtil.getInstance(getApplicationContext()).colseWindow();
    }

    /**
     * Ends the call once: tells the other side (a type09 message) unless it ended the call, stops
     * the timer, settles the order for the seconds talked and closes.
     */
    private void hangUp() {
        if (!ended) {
            CustomHelloMessage end = new CustomHelloMessage();
            end.type = "type09";
            FireWorkVideoService.sendTo(userId, end, "[通话结束]");
        }
        endCall();
    }

    private void endCall() {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(tick);
        if (floating) {
            closeFloat();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("aid", userId);
        maps.put("orderno", String.valueOf(MMconifg.orderno));
        maps.put("coupon_orderno", String.valueOf(MMconifg.couponOrderno));
        maps.put("second", String.valueOf(seconds));
        apiService.videocharge(getCommonParams(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> response) {
                        if (!response.getErrno().equals("0")) {
                            Toast.makeText(getApplicationContext(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String event) {
        if (event.equals("tuikit_liveout_live")) {
            Toast.makeText(this, "对方已挂断", Toast.LENGTH_SHORT).show();
            endCall();
        } else if (event.equals("tuikit_Banned_live")) {
            Toast.makeText(this, "对方已被封号，通话结束", Toast.LENGTH_SHORT).show();
            endCall();
        } else if (event.equals("tuikit_wroning_live")) {
            Toast.makeText(this, "请文明通话，违规将被封号", Toast.LENGTH_LONG).show();
        } else if (event.equals("tuikit_gift_live")) {
            giftView.setVisibility(View.VISIBLE);
            giftView.setText(MMconifg.giftNickname + " 送出礼物 x" + MMconifg.giftNum);
            if (!TextUtils.isEmpty(MMconifg.giftImage)) {
                giftImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(MMconifg.giftImage).into(giftImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        EventBus.getDefault().unregister(this);
    }
}
