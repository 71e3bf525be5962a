/*
 * Loads Config.clause into the bound web view once the views exist. The toolbar image closes the
 * screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;

/**
 * Shows the privacy policy page (Config.clause) in a web view.
 */
public class FireWorkClauseActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int initLayout() {
        return R.layout.activity_clause;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Sets the default WebViewClient so that links open inside this view rather than being
        // handed to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(Config.clause);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // Checks the id so that only the toolbar image closes the screen if more ids are added to
        // the annotation.
        if (view.getId() == R.id.toolbar_image) {
            finish();
        }
    }
}
