// Stand-in for the IM SDK (com.tencent.imsdk.v2): friends and remarks kept in memory.
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMFriendshipManager {
    private final Set<String> friends = new HashSet<>();

    V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        // Always succeeds and only records the id in memory, with no request to the service.
        V2TIMManager.post(() -> {
            friends.add(application.userID);
            callback.onSuccess(new V2TIMFriendOperationResult());
        });
    }

    /** The remark becomes the conversation's shown name. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            V2TIMManager.getInstance().getConversation(info.userID).setShowName(info.friendRemark);
            callback.onSuccess();
        });
    }
}
