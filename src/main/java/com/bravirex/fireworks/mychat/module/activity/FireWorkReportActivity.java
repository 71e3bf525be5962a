/*
 * Collects a reason and an optional text and sends them with uid and aid. The screen closes only
 * on Success. Fail keeps it open so the user can try again.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkReportPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkReportView;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user in extra "aid" (int): a reason is required, a description is optional. A
 * successful report closes the screen.
 */
public class FireWorkReportActivity extends BaseActivity<FireWorkReportPresenter> implements FireWorkReportView {
    private int aid;
    private RadioGroup reasons;
    private EditText content;

    @Override
    public int initLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkReportPresenter(this);
        // When the extra is missing, aid is 0 and is sent as "0".
        aid = getIntent().getIntExtra("aid", 0);
    }

    @Override
    public void initView() {
        reasons = findViewById(R.id.report_reasons);
        content = findViewById(R.id.report_content);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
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
        // -1 is what RadioGroup returns when no button is checked.
        if (reasons.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server receives the button's visible label, not its id, so changing a label in the
        // layout changes the value sent.
        RadioButton reason = findViewById(reasons.getCheckedRadioButtonId());
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", String.valueOf(aid));
        params.put("reason", reason.getText().toString());
        // The text is trimmed and may be empty; it is sent either way.
        params.put("content", content.getText().toString().trim());
        mPresenter.report(getCommonParams(params));
    }

    @Override
    public void Success(String msg) {
        Toast.makeText(this, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void Fail(String msg) {
        // An empty message produces no toast at all.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
