// Stand-in for the WeChat login wrapper's callback screen (com.sdklibrary.base.wx.share.MyWXEntryActivity).
package com.sdklibrary.base.wx.share;

import android.app.Activity;
import android.os.Bundle;

public abstract class MyWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() != 0) { // 0: the screen has no layout of its own
            setContentView(getContentView());
        }
        initView();
    }

    protected abstract int getContentView();

    protected abstract void initView();
}
