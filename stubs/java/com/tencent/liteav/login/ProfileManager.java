// Stand-in for the call SDK (com.tencent.liteav): user lookup, answered from the IM service's profiles.
package com.tencent.liteav.login;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance() {
        return instance;
    }

    /** Calls back on the main thread; a user the service does not know fails. */
    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        if (infos.isEmpty()) {
                            callback.onFailed(-1, "用户不存在");
                            return;
                        }
                        UserModel model = new UserModel();
                        model.userId = userId;
                        model.userName = infos.get(0).getNickName();
                        model.userAvatar = infos.get(0).getFaceUrl();
                        callback.onSuccess(model);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onFailed(code, desc);
                    }
                });
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}
