/*
 * Checks a free-text problem description and posts it through PayFeedBack with the uid, the type
 * from the intent and the optional contact field. The type is read in init and also chooses the
 * heading in initView, so init must run first. Success shows a toast and closes the screen;
 * failure shows the server's message and keeps the text for another try.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRechareFeedBackPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechareFeedBackView;

import java.util.HashMap;
import java.util.Map;

/**
 * A written report of a problem, sent to pay/feedback with the "type" extra (1 from the settings
 * page: general feedback; otherwise a recharge problem) and a way to reach the user.
 */
public class FireWorkRechargeFeedBack extends BaseActivity<FireWorkRechareFeedBackPresenter>
        implements FireWorkRechareFeedBackView {
    private int type;
    private EditText content;
    private EditText contact;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkRechareFeedBackPresenter(this);
        // Defaults to 0 when the extra is missing; that keeps the layout's title and is sent as
        // type "0".
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        if (type == 1) {
            ((TextView) findViewById(R.id.feedback_title)).setText("意见反馈");
        }
        content = findViewById(R.id.feedback_content);
        contact = findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // Input of spaces only is rejected because the text was trimmed first.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请描述您遇到的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", String.valueOf(type));
        map.put("content", text);
        // Contact is optional: an empty or blank field is sent as an empty string.
        map.put("contact", contact.getText().toString().trim());
        mPresenter.PayFeedBack(getCommonParams(map));
    }

    @Override
    public void FeedBackPaySuccess(String msg) {
        Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Left empty because nothing on this screen starts an upload.
     */
    @Override
    public void FeedBackUpSuccess(FireWorkTorageSRespone respone) {
    }

    @Override
    public void FeedBackFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
