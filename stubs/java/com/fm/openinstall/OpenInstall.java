// Stand-in for the OpenInstall install-attribution SDK (com.fm.openinstall): every install is unattributed.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        // Calls back at once, where the SDK answers later.
        adapter.onInstall(new AppData());
    }
}
