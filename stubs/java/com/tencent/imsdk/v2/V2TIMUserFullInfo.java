// Stand-in for the IM SDK (com.tencent.imsdk.v2): a user's profile as the IM service knows it.
package com.tencent.imsdk.v2;

/**
 * This stub holds only ID, nickname and avatar; the SDK's profile also has gender, signature and
 * custom fields.
 */
public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
