/*
 * Wires a FireWorkGreetList for type "1" to this screen's presenter; unlike the media screens, it
 * needs no upload key and no EventBus. The add button trims the input and hands non-blank text to
 * the list. GreetSuccess clears the field and calls added, DelSuccess asks for the list again, and
 * every failure is toasted.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhitextPersenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhitextView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The user's text greetings (message/getgreet, type 1): add one, see whether each is still under
 * review, delete one.
 */
public class FireWorkPeizhitextActivity extends BaseActivity<FireWorkPeizhitextPersenter> implements FireWorkPeizhitextView {
    private EditText input;
    private FireWorkGreetList greets;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_text;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkPeizhitextPersenter(this);
    }

    @Override
    public void initView() {
        input = findViewById(R.id.peizhi_input);
        greets = new FireWorkGreetList(this, "1", R.layout.item_peizhi_text) {
            @Override
            protected void bind(BaseViewHolder helper, FireWorkPeizhiRespone item) {
                helper.setText(R.id.peizhi_content, item.getContent());
            }

            @Override
            protected void getgreet(Map<String, String> params) {
                mPresenter.getgreet(params);
            }

            @Override
            protected void greet(Map<String, String> params) {
                mPresenter.greet(params);
            }

            @Override
            protected void delgreet(Map<String, String> params) {
                mPresenter.delgreet(params);
            }
        };
        findViewById(R.id.peizhi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and is refused
                // before any request is sent.
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(FireWorkPeizhitextActivity.this, "请输入招呼语", Toast.LENGTH_SHORT).show();
                    return;
                }
                greets.add(content);
            }
        });
    }

    @Override
    public void initData() {
        // The first page is asked for once the views exist.
        greets.load();
    }

    @Override
    public void GreetSuccess(String reason) {
        // Cleared only on success, so a greeting that failed keeps its text for another try.
        input.setText("");
        greets.added();
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        greets.show(list);
    }

    @Override
    public void DelSuccess(String reason) {
        // A delete is followed by a fresh request for the list.
        greets.load();
    }

    @Override
    public void Fail(String reason) {
        // Every presenter failure, whether for listing, adding or deleting, ends as a toast.
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }
}
