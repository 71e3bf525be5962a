// Stand-in for the WeChat login/share wrapper (com.sdklibrary.base.wx.share): with no WeChat app here, login hands back a generated account.
package com.sdklibrary.base.wx.share;

import android.app.Activity;

import java.util.UUID;

public class MyWXShare {
    // One WeChat identity per process, so repeated logins reach the same account.
    private static final String USER_ID = UUID.randomUUID().toString().replace("-", "");

    public static MyWXShare newInstance(Activity activity) {
        return new MyWXShare();
    }

    public void login(MyWXLoginCallback callback) {
        MyWXUserInfo userInfo = new MyWXUserInfo();
        userInfo.openid = "wx-" + USER_ID;
        userInfo.unionid = "wx-union-" + USER_ID;
        userInfo.access_token = "wx-" + UUID.randomUUID().toString().replace("-", "");
        callback.loginSuccess(userInfo);
    }
}
