// Stand-in for the IM SDK (com.tencent.imsdk.v2): a friend's user id and remark.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    String userID;
    String friendRemark;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
}
