// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): login and the set of users chatted with.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TUIKit {
    public static String userSex;
    public static int USER_REAL_NAME_STATUS;
    /** Told about each user the logged-in user sends a first message to. */
    public static ChatInfoCallback chatInfoCallback;

    private static final Set<String> chatedUsers = new HashSet<>();

    public static void login(String userID, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userID, userSig, wrap(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    private static V2TIMCallback wrap(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        };
    }

    /** Starts an empty set of chatted users for this user. */
    public static void initChatedUserMap(String userID, Context context) {
        chatedUsers.clear();
    }

    /** Marks friendUid as chatted with; the first time, chatInfoCallback hears of it. */
    public static void chatedUser(String userID, Context context, String friendUid) {
        if (chatedUsers.add(friendUid) && chatInfoCallback != null) {
            chatInfoCallback.onChatedUser(friendUid);
        }
    }

    public static void updateChatedUserList(List<Long> userIds) {
        for (Long id : userIds) {
            chatedUsers.add(String.valueOf(id));
        }
    }

    public interface ChatInfoCallback {
        void onChatedUser(String friendUid);
    }
}
