/*
 * Assigns the main activity's radio group, its four radio buttons and an unread-count text view
 * from views under the source root, and clears them again on unbind. No click listeners are
 * attached, so unbind has only fields to null.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkMainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private FireWorkMainActivity target;

  @UiThread
  public FireWorkMainActivity_ViewBinding(FireWorkMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkMainActivity_ViewBinding(FireWorkMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or is of another type, so a
    // constructor that returns leaves all six fields non-null.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    target.Rad_home = Utils.findRequiredViewAsType(source, R.id.Rad_home, "field 'Rad_home'", RadioButton.class);
    target.Rad_friends = Utils.findRequiredViewAsType(source, R.id.Rad_friends, "field 'Rad_friends'", RadioButton.class);
    target.Rad_My = Utils.findRequiredViewAsType(source, R.id.Rad_My, "field 'Rad_My'", RadioButton.class);
    target.Rad_discovers = Utils.findRequiredViewAsType(source, R.id.Rad_discovers, "field 'Rad_discovers'", RadioButton.class);
    target.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_total_unread, "field 'mMsgUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.Rad_home = null;
    target.Rad_friends = null;
    target.Rad_My = null;
    target.Rad_discovers = null;
    target.mMsgUnread = null;
  }
}
