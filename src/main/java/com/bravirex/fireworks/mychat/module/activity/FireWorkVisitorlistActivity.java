/*
 * Shows the list of users who visited the current user. initView reads the vip flag from the
 * intent, creates the presenter and sends a signed request. The presenter answers through Success
 * or Fail. initData builds the RecyclerView adapter. Success fills that adapter, so the adapter
 * must exist before a response is delivered. Tapping a row opens the visitor's profile screen with
 * the visitor's id, avatar and nickname.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVisitorlistPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkVisitorlistView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkVisitorlistActivity extends BaseActivity<FireWorkVisitorlistPresenter> implements FireWorkVisitorlistView{
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Intent extra "vip". It defaults to 0 when absent and is forwarded unchanged as the request's
     * vip parameter.
     */
    private int vip;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private BaseQuickAdapter baseQuickAdapter;
    @Override
    public int initLayout() {
        return R.layout.activity_visitorlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        vip = getIntent().getIntExtra("vip", 0);
        mPresenter = new FireWorkVisitorlistPresenter(this);
        visitorlist(vip);
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the visitor's avatar, nickname and add_time. The click listener is
        // reattached on every bind, so a recycled row always opens the item it currently shows.
        baseQuickAdapter = new BaseQuickAdapter<FireWorkVisitorlistRespone, BaseViewHolder>(R.layout.visitorlistitem) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkVisitorlistRespone item) {
                ImageView imageView = helper.itemView.findViewById(R.id.imagetouxiang);
                // An empty avatar URL clears what a recycled row showed before.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(FireWorkVisitorlistActivity.this).load(item.getAvatar()).into(imageView);
                } else {
                    Glide.with(FireWorkVisitorlistActivity.this).clear(imageView);
                }
                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.shijian, item.getAdd_time());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FireWorkVisitorlistActivity.this, FireWorkUserInfoActivity.profileScreen());
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar",item.getAvatar());
                        intent.putExtra("nickname",item.getNickname());
                        // tid is passed as the fixed string "3". The receiving screen reads it as
                        // a string extra, not an int.
                        intent.putExtra("tid","3");
                        startActivity(intent);
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);

    }
    private void visitorlist(int vip) {
        // Request fields go into a plain HashMap. The signature is taken over whatever entries
        // exist when getSign is called.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("vip", String.valueOf(vip));
        map.put("identifier", Utils.getPackageName(FireWorkVisitorlistActivity.this));
        map.put("app_version", Utils.getVersionName(FireWorkVisitorlistActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(FireWorkVisitorlistActivity.this));
        map.put("yytime", Utils.getTime());
        // getSign sees only uid, vip, identifier, app_version, chid, imei and yytime. pub_key and
        // android_id are added afterwards and stay out of the signed set. Moving a put above this
        // line changes the signature.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(FireWorkVisitorlistActivity.this));
        mPresenter.visitorlist(map);
    }
    @Override
    public void Success(List<FireWorkVisitorlistRespone> response) {
        // Only a null response shows the "nolin" placeholder. An empty but non-null list hides it
        // and leaves the list blank.
        if (response != null) {
          nolin.setVisibility(View.GONE);
          // setNewData replaces the whole list rather than appending, so a repeated request does
          // not duplicate rows.
          baseQuickAdapter.setNewData(response);
        } else {
            nolin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Fail(String message) {
        // Failure only toasts the message. The placeholder and existing rows are left as they
        // were.
        Toast.makeText(FireWorkVisitorlistActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
