// Stand-in for the WeChat login wrapper's result callback (com.sdklibrary.base.wx.share.MyWXLoginCallback).
package com.sdklibrary.base.wx.share;

public interface MyWXLoginCallback {
    void loginSuccess(MyWXUserInfo userInfo);

    void loginCancel();

    void loginFail();
}
