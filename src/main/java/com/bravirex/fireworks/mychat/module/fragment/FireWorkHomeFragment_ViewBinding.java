/*
 * Binds the conversation layout of FireWorkHomeFragment from the inflated view, and nulls it again
 * on unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class FireWorkHomeFragment_ViewBinding implements Unbinder {
  private FireWorkHomeFragment target;

  @UiThread
  public FireWorkHomeFragment_ViewBinding(FireWorkHomeFragment target, View source) {
    this.target = target;

    // Throws if conversation_layout is missing or is not a ConversationLayout.
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkHomeFragment target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayout = null;
  }
}
