package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhitextPersenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhitextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's text greetings (message/getgreet, type 1): add one, see whether each is still under
 * review, delete one.
 */
public class FireWorkPeizhitextActivity extends BaseActivity<FireWorkPeizhitextPersenter> implements FireWorkPeizhitextView {
    static final String TYPE = "1";
    private EditText input;
    private BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder> adapter;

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
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.peizhi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(FireWorkPeizhitextActivity.this, "请输入招呼语", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.greet(greetParams(FireWorkPeizhitextActivity.this, TYPE, content));
            }
        });
        RecyclerView list = findViewById(R.id.peizhi_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder>(R.layout.item_peizhi_text) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
                helper.setText(R.id.peizhi_content, item.getContent())
                        .setText(R.id.peizhi_status, statusText(item));
                helper.getView(R.id.peizhi_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.delgreet(delParams(FireWorkPeizhitextActivity.this, item.getId()));
                    }
                });
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.getgreet(listParams(this, TYPE));
    }

    /** Parameters of message/getgreet: the user and the kind of greeting. */
    static Map<String, String> listParams(BaseActivity<?> activity, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", type);
        return activity.getCommonParams(map);
    }

    /** Parameters of message/greet: content is the text, or the storage key of the file. */
    static Map<String, String> greetParams(BaseActivity<?> activity, String type, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", type);
        map.put("content", content);
        return activity.getCommonParams(map);
    }

    static Map<String, String> delParams(BaseActivity<?> activity, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("id", String.valueOf(id));
        return activity.getCommonParams(map);
    }

    /** Status 0 means the greeting is waiting for review and can't be sent yet. */
    static String statusText(FireWorkPeizhiRespone item) {
        return item.getStatus() == 0 ? "审核中" : "";
    }

    @Override
    public void GreetSuccess(String reason) {
        input.setText("");
        Toast.makeText(this, "已提交，审核通过后可用", Toast.LENGTH_SHORT).show();
        mPresenter.getgreet(listParams(this, TYPE));
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        adapter.setNewData(list);
    }

    @Override
    public void DelSuccess(String reason) {
        mPresenter.getgreet(listParams(this, TYPE));
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }
}
