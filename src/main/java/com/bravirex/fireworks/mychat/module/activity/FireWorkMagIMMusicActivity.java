/*
 * Builds an intent from an action string limited to this app's package, starts the activity that
 * handles it and finishes at once without setting any layout of its own.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//通过背景音乐的 action 启动对应页面，随后关闭自身
public class FireWorkMagIMMusicActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent();
        intent.setAction("com.bravirex.fireworks.mychat.Service.MagIMMusicService");
        intent.setPackage("com.bravirex.fireworks.mychat");
        startActivity(intent);

        finish();
    }
}
