/*
 * Opens the agreement address from Config.privacy in the clause layout's WebView under a fixed
 * title, and the toolbar image closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;

/**
 * Shows the user agreement page (Config.privacy) in a web view, in the clause screen's layout.
 */
public class FireWorkAgreementActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_clause;
    }

    /**
     * No state is needed before the views exist.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("用户协议");
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = findViewById(R.id.webview);
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(Config.privacy);
    }

    @Override
    public void initData() {

    }
}
