// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): a fragment placed inside the chat's input area.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;
import android.view.ViewParent;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;

public class BaseInputFragment extends BaseFragment {

    /** The chat layout this fragment's view sits in, or null. */
    public AbsChatLayout getChatLayout() {
        View view = getView();
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null && !(parent instanceof AbsChatLayout)) {
            parent = parent.getParent();
        }
        return (AbsChatLayout) parent;
    }
}
