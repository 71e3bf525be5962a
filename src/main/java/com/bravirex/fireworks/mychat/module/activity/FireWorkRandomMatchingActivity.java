/*
 * Runs a random-match video screen. match() clears the previous peer and asks the server for a new
 * one; a successful reply fills matched and shows the call button. Pressing call runs chattime(),
 * which takes the current peer, asks the server how long the call may last and passes the reply to
 * onChattime(). That method starts the call, matches again or shows the VIP notice, depending on
 * the status. Both requests run on the io scheduler and report back on the main thread, and their
 * subscriptions share one CompositeDisposable that onDestroy clears.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomMatchRespone;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Random video chat: the server picks someone online (user/match); the user video-calls them,
 * paid by time or coupons, or asks for another match.
 */
public class FireWorkRandomMatchingActivity extends BaseActivity {
    /**
     * Sent as the call type to VideoCall.chattimeParams on every time request from this screen.
     */
    private static final int VIDEO_CHAT = 2;

    private ApiService apiService;
    /**
     * Collects every request subscription so that onDestroy can drop them all at once; clear()
     * disposes them but leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Peer from the latest successful match. It is null while a match is pending or after one
     * fails, and the call button is visible only while it is non-null, which is why chattime()
     * reads it without a null check.
     */
    private FireWorkRandomMatchRespone matched;
    private TextView tvStatus;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private View btnCall;

    @Override
    public int initLayout() {
        return R.layout.activity_random_matching;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        apiService = HttpConfig.getInstance().getRetrofit().create(ApiService.class);
        tvStatus = findViewById(R.id.tv_status);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        btnCall = findViewById(R.id.btn_call);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                match();
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chattime();
            }
        });
    }

    @Override
    public void initData() {
        // Matching starts as soon as the screen opens; the next button sends the same request
        // again.
        match();
    }

    private void match() {
        // The reset comes before the request, so a stale peer can't be called while the new match
        // is pending or after it fails.
        matched = null;
        btnCall.setVisibility(View.GONE);
        tvNickname.setText("");
        ivAvatar.setImageResource(R.drawable.default_head);
        tvStatus.setText("正在为你匹配…");
        Map<String, String> map = new HashMap<>();
        // Only the user's own uid is sent, passed through getCommonParams like every other request
        // here.
        map.put("uid", String.valueOf(Config.uid));
        apiService.UserMatch(getCommonParams(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkRandomMatchRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that a reply arriving after onDestroy is never delivered
                        // to this screen's views.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkRandomMatchRespone> response) {
                        // Success needs both errno "0" and a non-null data object. Any other reply
                        // puts the server's errmsg in the status line and leaves the call button
                        // hidden.
                        if ("0".equals(response.getErrno()) && response.getData() != null) {
                            matched = response.getData();
                            tvStatus.setText("匹配成功");
                            tvNickname.setText(matched.getNickname());
                            // An empty avatar URL keeps the default head set during the reset in
                            // match().
                            if (!TextUtils.isEmpty(matched.getAvatar())) {
                                CommonUtils.showImage(FireWorkRandomMatchingActivity.this, matched.getAvatar(), ivAvatar);
                            }
                            btnCall.setVisibility(View.VISIBLE);
                        } else {
                            tvStatus.setText(response.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure leaves matched null, so the next button is the only
                        // way to try again.
                        tvStatus.setText("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the server how long the user can video-call the matched person.
     */
    private void chattime() {
        // Copied into a final local so that a later match(), which nulls or replaces matched,
        // can't change which peer this time reply applies to.
        final FireWorkRandomMatchRespone peer = matched;
        Map<String, String> map = VideoCall.chattimeParams(String.valueOf(peer.getUid()), VIDEO_CHAT);
        // Added on top of the map that VideoCall.chattimeParams builds for the peer's uid.
        map.put("type", "1");
        apiService.chattime(getCommonParams(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<FireWorkChattimeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkChattimeRespone> response) {
                        // Only errno "0" reaches onChattime. Other errors show errmsg as a toast
                        // and keep the current match and call button.
                        if ("0".equals(response.getErrno())) {
                            onChattime(peer, response.getData());
                        } else {
                            Toast.makeText(FireWorkRandomMatchingActivity.this, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FireWorkRandomMatchingActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Status 1 with paid or coupon seconds left starts the call; with none, opens video recharge.
     * Status 2: the person went offline, so another is matched; status 3: VIPs only.
     */
    private void onChattime(FireWorkRandomMatchRespone peer, FireWorkChattimeRespone time) {
        // A status other than 1, 2 or 3 falls through every branch and nothing happens.
        if (time.getStatus() == 1) {
            // The Runnable given as the last argument finishes this activity whenever VideoCall
            // runs it.
            VideoCall.callOrRecharge(this, time, String.valueOf(peer.getUid()), peer.getAvatar(), peer.getAvatar(),
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        } else if (time.getStatus() == 2) {
            Toast.makeText(this, "对方已离线，为你重新匹配", Toast.LENGTH_SHORT).show();
            // Matching again resets the screen and hides the call button until a new peer arrives.
            match();
        } else if (time.getStatus() == 3) {
            VideoCall.vipOnly(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that no pending reply reaches the views of a finishing
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
