/*
 * Sets up the web view in initView: JavaScript and DOM storage on, links kept inside the view, and
 * the page title copied into the toolbar. The url is loaded in initData. Back steps through the
 * page history before it closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;

/**
 * Shows the web page whose url is extra "content" (task, invitation, charm strategy, banner
 * links), titled with the page's title. Back goes back in the page history first.
 */
public class FireWorkGongyongWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_gongyong_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        final TextView title = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Enabled for pages that use the web storage API; without it their storage calls are not
        // available.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Called again for each page loaded, so the toolbar always shows the current
                // page's title.
                title.setText(pageTitle);
            }
        });
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("content"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
