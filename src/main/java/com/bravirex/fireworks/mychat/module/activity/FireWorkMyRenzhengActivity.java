/*
 * Shows the anchor's real-name state and guild and lets her join a guild. initData asks for the
 * auth info; authInfoSuccess shows the real-name line and, when a guild id is on record, asks for
 * that guild's name, which anchorGnameSuccess shows. Joining sends the typed id, and success shows
 * the guild joined. All three buttons go through the one onClick.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkGidrespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkanchorGnameRespon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMyRenzhengPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMyRenzhengView;

import java.util.HashMap;
import java.util.Map;

/**
 * An anchor's certification page (the Me tab's "我的认证"): her real-name state, the entry to the
 * real-person certification, and her guild, which she joins by its id.
 */
public class FireWorkMyRenzhengActivity extends BaseActivity<FireWorkMyRenzhengPresenter>
        implements FireWorkMyRenzhengView, View.OnClickListener {
    private TextView realname;
    private TextView guild;
    private EditText gid;

    @Override
    public int initLayout() {
        return R.layout.activity_my_renzheng;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is made here, with init empty; it must exist before initData sends the
        // first request.
        mPresenter = new FireWorkMyRenzhengPresenter(this);
        realname = findViewById(R.id.renzheng_realname);
        guild = findViewById(R.id.renzheng_guild);
        gid = findViewById(R.id.renzheng_gid);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
        findViewById(R.id.renzheng_realman).setOnClickListener(this);
        findViewById(R.id.renzheng_join).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.reuqestAuthInfo(params(null));
    }

    /**
     * Null gives uid alone, for the auth info; an id is added as gid, used both to join and to
     * look up a guild's name.
     */
    private Map<String, String> params(String guildId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        if (guildId != null) {
            map.put("gid", guildId);
        }
        return getCommonParams(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.renzheng_realman:
                startActivity(new Intent(this, FireWorkRealCertificationActivity.class));
                break;
            case R.id.renzheng_join:
                // Trimmed; an empty id is refused with a toast, and any other text goes to the
                // server as is.
                String id = gid.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    Toast.makeText(this, "请输入公会ID", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.guide(params(id));
                }
                break;
        }
    }

    @Override
    public void success(FireWorkGidrespone respone) {
        Toast.makeText(this, "已加入" + respone.getGname(), Toast.LENGTH_SHORT).show();
        // The guild line changes only on the server's answer, taking the name it returns.
        guild.setText("公会：" + respone.getGname());
    }

    /**
     * realnameAuth's gname holds the id of her guild, whose name is then asked for.
     */
    @Override
    public void authInfoSuccess(FireWorkLoginRespone respone) {
        // Only realname_status 1 counts as verified, and only then is the name from realnameAuth
        // shown.
        boolean done = respone.getRealname_status() == 1;
        realname.setText(done ? "实名认证：已认证 " + respone.getRealnameAuth().getRealname() : "实名认证：未认证");
        // With no realnameAuth or no guild id, the guild line is left as it was.
        if (respone.getRealnameAuth() != null && !TextUtils.isEmpty(respone.getRealnameAuth().getGname())) {
            mPresenter.anchorGname(params(respone.getRealnameAuth().getGname()));
        }
    }

    @Override
    public void anchorGnameSuccess(FireWorkanchorGnameRespon respone) {
        guild.setText("公会：" + respone.getGname());
    }

    @Override
    public void fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }
}
