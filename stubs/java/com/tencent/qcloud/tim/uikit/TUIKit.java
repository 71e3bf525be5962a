// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): login and the set of users chatted with.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TUIKit {
    public static String userSex;
    public static int USER_REAL_NAME_STATUS;
    /** Told about each user the logged-in user first exchanges a message with. */
    public static ChatInfoCallback chatInfoCallback;

    private static final Set<String> chatedUsers = new HashSet<>();
    /** A message from someone not chatted with yet makes that user a chatted one. */
    private static final V2TIMAdvancedMsgListener arrivals = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            chatedUser(V2TIMManager.getInstance().getLoginUser(), null, msg.getSender());
        }
    };

    public static void login(String userID, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(arrivals);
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
