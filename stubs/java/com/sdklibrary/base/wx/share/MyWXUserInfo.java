// Stand-in for the WeChat login wrapper's user profile (com.sdklibrary.base.wx.share.MyWXUserInfo).
package com.sdklibrary.base.wx.share;

public class MyWXUserInfo {
    String openid;
    String unionid;
    String access_token;
    /**
     * These profile values are fixed here, where the wrapper fills them from WeChat's user info.
     */
    String nickname = "WeChat user";
    // WeChat's sex code: 0 unknown, 1 male, 2 female.
    int sex = 0;
    String province = "";
    String city = "";
    String headimgurl = "";

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
