/*
 * Lets the user choose a gender, sends it to the server through the presenter, and once the server
 * confirms it, stores it locally and moves on to the next setup screen. Taps on the two images set
 * the sex field to "0" or "1" and switch which image is fully opaque; the save button builds a
 * signed request map from that field. The presenter answers through success or fail. success
 * writes the returned value to Config.sex, the cached user_info object and the Mychat2 preferences
 * before it picks the next screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.SharedPreferenceUtils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkCompleteInfoActivityBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkCompleteInfoActivityPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkCompleteInfoActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a new user pick a gender and saves it on the server. It then continues to the man's profile
 * steps or to the woman head-upload screen.
 */
public class FireWorkSelectGenderActivity extends BaseActivity<FireWorkCompleteInfoActivityPresenter> implements FireWorkCompleteInfoActivityView {

    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;

    /**
     * Starts at "0" to match initView, which dims the other image so the first one starts out
     * selected.
     */
    private String sex = "0";

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // An alpha of 74 on the 0–255 scale dims the unchosen image; 255 marks the chosen one.
        ivWoman.setImageAlpha(74);
        mPresenter = new FireWorkCompleteInfoActivityPresenter(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_man, R.id.iv_woman, R.id.btn_save, R.id.toolbar_image,R.id.tvLogin})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_man:
                sex = "0";
                ivMan.setImageAlpha(255);
                ivWoman.setImageAlpha(74);
                break;
            case R.id.iv_woman:
                sex = "1";
                ivMan.setImageAlpha(74);
                ivWoman.setImageAlpha(255);
                break;
            case R.id.btn_save:
                Updateinfo();
                break;
            case R.id.tvLogin:
                startActivity(new Intent(this,FireWorkLoginActivity.class));
                break;
            case R.id.toolbar_image:
                Intent intent = new Intent(this,FireWorkLoginActivity.class);
                // Unlike the tvLogin case, this opens the login screen with
                // FLAG_ACTIVITY_NEW_TASK; neither case finishes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_complete_info;
    }

    private void Updateinfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("sex", sex);
        map.put("identifier", Utils.getPackageName(FireWorkSelectGenderActivity.this));
        map.put("app_version", Utils.getVersionName(FireWorkSelectGenderActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(FireWorkSelectGenderActivity.this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the fields put so far; pub_key and android_id are added after
        // it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(FireWorkSelectGenderActivity.this));
        mPresenter.Updateinfo(map);
    }


    @Override
    public void success(FireWorkCompleteInfoActivityBean response) {
        // Only a returned sex of 0 or 1 is accepted; any other value leaves all stored state
        // unchanged and shows a fixed error toast.
        if (response.getList().getSex() == 0 || response.getList().getSex() == 1) {
            Config.sex = response.getList().getSex() + "";
            // The cached login object and the user_sex preference are updated only when a cached
            // user_info exists, while Config.sex is set either way.
            FireWorkLoginRespone fireWorkLoginRespone = (FireWorkLoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
            if (fireWorkLoginRespone != null) {
                fireWorkLoginRespone.setSex(response.getList().getSex() + "");
                SharedPreferenceUtils.getInstance().saveParam("user_info", fireWorkLoginRespone);
                SharedPreferences preferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("user_sex", Config.sex);
                // commit writes synchronously, so the value is stored before the next screen
                // starts.
                editor.commit();
            }
            // Branches on the value just stored: 0 leads to the guest or man path, and 1 to the
            // head-upload screen, which gets a page extra of "CompleteInfoActivity".
            if ("0".equals(Config.sex)) {
                // A guest picks tags and a nickname, anyone else completes a man's profile; both end in Main.
                startActivity(new Intent(FireWorkSelectGenderActivity.this, Config.Tourist ? FireWorkChoiceActivity.class : FireWorkManCompleteInfoActivity.class));
                finish();
            } else {
                startActivity(new Intent(FireWorkSelectGenderActivity.this, FireWorkWomanUploadHeadActivity.class).putExtra("page", "CompleteInfoActivity"));
            }
            finish();
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
