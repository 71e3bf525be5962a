/*
 * Runs two request flows through the presenter. A shake or a tap calls shake, and Success fills
 * the list. The video button calls chattime, and Chattimesuccess hands the stored target to
 * VideoCall.answer. The shaking flag lets only one shake request out at a time; Success and Fail
 * clear it. The accelerometer is listened to only between onResume and onPause, so a shake counts
 * only while the screen is visible.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTytRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkTyTPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkTyTView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇一摇: shaking the phone (or tapping the button) asks the server for people nearby in luck;
 * a row opens the profile, its video button starts a paid video call. Extra "tid" is passed on to
 * the profile as the source of the visit.
 */
public class FireWorkTyTActivity extends BaseActivity<FireWorkTyTPresenter> implements FireWorkTyTView, SensorEventListener {
    /** Acceleration (m/s²) above which a movement counts as a shake, about twice gravity. */
    private static final float SHAKE_ACCELERATION = 20f;

    private SensorManager sensorManager;
    private BaseQuickAdapter<FireWorkTytRespone, BaseViewHolder> adapter;
    /**
     * Passed on to the profile. It defaults to "2" when the extra is missing.
     */
    private String tid;
    /**
     * True while a shake request is waiting for its answer.
     */
    private boolean shaking;
    /**
     * callId and callAvatar hold the target of the last chattime request. A second tap before the
     * answer overwrites them, so the answer always uses the latest target.
     */
    private int callId;
    private String callAvatar;

    @Override
    public int initLayout() {
        return R.layout.activity_tyt_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tid = getIntent().getStringExtra("tid");
        if (tid == null) {
            tid = "2";
        }
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkTyTPresenter(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        findViewById(R.id.tyt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tyt_shake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shake();
            }
        });
        RecyclerView list = findViewById(R.id.tyt_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkTytRespone, BaseViewHolder>(R.layout.item_tyt) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkTytRespone item) {
                ImageView image = helper.getView(R.id.tyt_image);
                Glide.with(FireWorkTyTActivity.this).load(item.getAvatar()).placeholder(R.drawable.tupian)
                        .error(R.drawable.tupian).into(image);
                helper.setText(R.id.tyt_name, nickname(item));
                // For example, age 22 with an empty city shows "22岁  未知".
                helper.setText(R.id.tyt_info, item.getAge() + "岁  " + (TextUtils.isEmpty(item.getCity()) ? "未知" : item.getCity()));
                // The video button goes to the child click listener below, while a tap anywhere
                // else on the row opens the profile.
                helper.addOnClickListener(R.id.tyt_video);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile screen's class comes from profileScreen(). aid is put as the
                        // int from getUid.
                        Intent intent = new Intent(FireWorkTyTActivity.this, FireWorkUserInfoActivity.profileScreen());
                        intent.putExtra("aid", item.getUid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("nickname", nickname(item));
                        intent.putExtra("tid", tid);
                        startActivity(intent);
                    }
                });
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                FireWorkTytRespone item = adapter.getData().get(position);
                // Ids are compared as strings; tapping your own row does nothing.
                if (String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    return;
                }
                // When permitted returns false, no chattime request is sent.
                if (VideoCall.permitted(FireWorkTyTActivity.this)) {
                    chattime(item.getUid(), item.getAvatar());
                }
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // Without an accelerometer, only the button can start a shake.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no shake is counted while the screen is
        // hidden.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The magnitude includes gravity, which is about 9.8 at rest. For example, (12, 12, 10)
        // gives √388 ≈ 19.7, which is no shake, while (15, 12, 8) gives √433 ≈ 20.8, which is a
        // shake. The many events from one shake are absorbed by the shaking flag.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
            shake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private static String nickname(FireWorkTytRespone item) {
        // Falls back to the uid when there is no nickname.
        return TextUtils.isEmpty(item.getNickname()) ? String.valueOf(item.getUid()) : item.getNickname();
    }

    /** One request at a time: further shakes are ignored until the answer arrives. */
    private void shake() {
        if (shaking) {
            return;
        }
        shaking = true;
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.shake(getCommonParams(map));
    }

    private void chattime(int aid, String avatar) {
        callId = aid;
        callAvatar = avatar;
        // "type" is put after getCommonParams, so it replaces any value under that key from the
        // earlier steps.
        Map<String, String> params = getCommonParams(VideoCall.chattimeParams(String.valueOf(aid), 2));
        params.put("type", "1");
        mPresenter.chattime(params);
    }

    @Override
    public void Success(List<FireWorkTytRespone> list) {
        shaking = false;
        // Replaces the shown rows wholesale. An empty answer clears them and prompts the user to
        // shake again.
        adapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "没有摇到人，再摇一次吧", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone result) {
        // Uses the target stored by chattime, not anything from the answer.
        VideoCall.answer(this, result, String.valueOf(callId), callAvatar);
    }

    @Override
    public void Fail(String msg) {
        // Fail answers both flows. Clearing shaking here lets a failed shake be retried.
        shaking = false;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
