// Stand-in for the call SDK (com.tencent.liteav): user lookup; answers with a model built from the id.
package com.tencent.liteav.login;

import android.os.Handler;
import android.os.Looper;

public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance() {
        return instance;
    }

    /** Calls back on the main thread; no profiles are kept, so the id doubles as the name. */
    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UserModel model = new UserModel();
            model.userId = userId;
            model.userName = userId;
            callback.onSuccess(model);
        });
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}
