// Stand-in for the call SDK (com.tencent.liteav): a user taking part in a call.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
}
