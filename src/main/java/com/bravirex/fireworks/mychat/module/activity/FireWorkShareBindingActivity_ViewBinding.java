/*
 * Binds the share-binding screen's edit text and send button to fields of the activity, and sends
 * clicks on the send button and the toolbar image to its onViewClick. unbind detaches all of this,
 * and it may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkShareBindingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared.
   */
  private FireWorkShareBindingActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnSendView;

  /**
   * The toolbar image has no field on the activity, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View toolbarImageView;

  @UiThread
  public FireWorkShareBindingActivity_ViewBinding(FireWorkShareBindingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkShareBindingActivity_ViewBinding(final FireWorkShareBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.binding_num_et = Utils.findRequiredViewAsType(source, R.id.binding_num_et, "field 'binding_num_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkShareBindingActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_num_et = null;
    target.btn_send = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
