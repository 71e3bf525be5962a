/*
 * Loads whether the user follows "aid", shows it on a switch, and sends a change only when the
 * switch is touched. The field status is the state this screen relies on, and the switch only
 * displays it. A touch sends the current status, which the server turns over. Followsuccess then
 * flips status locally, and Fail sets the switch back to status. Every request carries uid and aid
 * from params.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRelevantsettingsPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRelevantsettingsView;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings about the person of a chat (extras "aid" and "nickname", from the chat's more menu):
 * whether the user follows them.
 */
public class FireWorkRelevantsettingsActivity extends BaseActivity<FireWorkRelevantsettingsPresenter>
        implements FireWorkRelevantsettingsView {
    private Switch follow;
    /**
     * 1 means followed and anything else means not. It is the value sent with Follow, not the
     * switch's new state.
     */
    private int status;

    @Override
    public int initLayout() {
        return R.layout.activity_relevant_settings;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkRelevantsettingsPresenter(this);
        ((TextView) findViewById(R.id.relevant_title)).setText(getIntent().getStringExtra("nickname"));
        follow = findViewById(R.id.relevant_follow);
        // Stays disabled until Starussuccess, so no change can be sent while status still has its
        // default 0.
        follow.setEnabled(false);
        follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a touch sends a change; setting the state from the server does not.
                if (buttonView.isPressed()) {
                    Map<String, String> map = params();
                    // The old state is sent. For example, with status 1 the user unchecks, "1" is
                    // sent, the server unfollows, and Followsuccess sets status to 0.
                    map.put("status", String.valueOf(status));
                    mPresenter.Follow(map);
                }
            }
        });
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.Followstatus(params());
    }

    /**
     * Builds a new map on each call, so the "status" added for Follow never reaches the
     * Followstatus request.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", getIntent().getStringExtra("aid"));
        return getCommonParams(map);
    }

    @Override
    public void Starussuccess(FireWorkFollowstatusRespone respone) {
        status = respone.getStatus();
        follow.setChecked(status == 1);
        follow.setEnabled(true);
    }

    /**
     * The server turns the sent state over.
     */
    @Override
    public void Followsuccess(String msg) {
        // This only alternates between 0 and 1 when status holds one of them. For example, 1
        // becomes 0 and the toast reads "已取消关注".
        status = 1 - status;
        Toast.makeText(this, status == 1 ? "已关注" : "已取消关注", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Fail(String msg) {
        // Fail also answers a failed Followstatus. In that case status is 0 and the switch stays
        // disabled. Restoring the check here is not a touch, so the listener sends nothing.
        follow.setChecked(status == 1);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
