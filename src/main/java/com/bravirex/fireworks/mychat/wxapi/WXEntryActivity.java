/*
 * Reuses the library's WeChat entry activity, supplying layout id 0 and an empty initView.
 */
package com.bravirex.fireworks.mychat.wxapi;

import com.sdklibrary.base.wx.share.MyWXEntryActivity;

public class WXEntryActivity extends MyWXEntryActivity {
    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initView() {

    }
}
