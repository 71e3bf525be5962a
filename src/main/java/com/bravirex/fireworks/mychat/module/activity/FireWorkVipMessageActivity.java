/*
 * Hosts the VIP message list by placing a new FireWorkVipMessageFragment into the R.id.vipmessage
 * container when the activity is created. The toolbar back image closes the screen. Whenever the
 * activity is destroyed, it posts two EventBus events so that listeners elsewhere can react once
 * this screen is gone. The init, initView and initData hooks are left empty.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVipMessageFragment;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

import org.greenrobot.eventbus.EventBus;

public class FireWorkVipMessageActivity extends BaseActivity {
    private ConversationProvider provider;
    FireWorkVipMessageFragment vipMessageFragment;
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;//返回按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipMessageFragment = new FireWorkVipMessageFragment();
        // replace drops any fragment already in the container. On recreation, onCreate therefore
        // installs a fresh fragment instead of stacking a second one. commitAllowingStateLoss lets
        // the transaction go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.vipmessage, vipMessageFragment).commitAllowingStateLoss();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_vipmessage_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both events are posted on every destroy, whether it comes from the back image or from
        // the system. Subscribers cannot tell which path led here.
        EventBus.getDefault().post(new Event(EventKey.CHATCREAT_MESSAGES));
        EventBus.getDefault().post(new Event(EventKey.CHATCREAT_VIP_MESSAGES));
    }
}
