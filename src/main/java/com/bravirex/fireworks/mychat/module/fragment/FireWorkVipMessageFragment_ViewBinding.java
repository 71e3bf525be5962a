/*
 * Binds the ConversationLayout with id conversation_layout into
 * FireWorkVipMessageFragment.conversationLayoutVip, and sets it back to null on unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class FireWorkVipMessageFragment_ViewBinding implements Unbinder {
    private FireWorkVipMessageFragment target;

    @UiThread
    public FireWorkVipMessageFragment_ViewBinding(FireWorkVipMessageFragment target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a ConversationLayout.
        target.conversationLayoutVip = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayoutVip'", ConversationLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FireWorkVipMessageFragment target = this.target;
        // A binding can be cleared only once; the second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.conversationLayoutVip = null;
    }
}
