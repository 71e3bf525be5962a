/*
 * Shows the size of getCacheDir and the version name. A tap on the clear row empties the internal
 * cache, then reads the size again so the number shown matches what is left.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkTongyongPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkTongyongView;

/**
 * General settings, opened from the settings screen: shows the size of the app's cache and clears
 * it on a tap, and shows the installed version.
 */
public class FireWorkTongyongActivity extends BaseActivity<FireWorkTongyongPresenter> implements FireWorkTongyongView {
    private TextView tvCacheSize;

    @Override
    public int initLayout() {
        return R.layout.activity_tongyong;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkTongyongPresenter(this);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(Utils.getVersionName(this));
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs synchronously on the main thread, so showCacheSize right after it
                // already reflects the cleared folder.
                CleanUtils.cleanInternalCache();
                showCacheSize();
                Toast.makeText(FireWorkTongyongActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {
        showCacheSize();
    }

    private void showCacheSize() {
        // FileUtils.getSize returns the size as text with a unit, ready to display.
        tvCacheSize.setText(FileUtils.getSize(getCacheDir()));
    }
}
