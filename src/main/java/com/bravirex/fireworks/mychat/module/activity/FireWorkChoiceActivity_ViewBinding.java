/*
 * Butter Knife binding for FireWorkChoiceActivity. It fills the tag layout and nickname fields
 * from the view tree and routes submit_text clicks, debounced, to onViewClick. unbind clears the
 * fields and the listener.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.fastshape.MyEditText;
import com.bravirex.fireworks.mychat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FireWorkChoiceActivity_ViewBinding implements Unbinder {
  private FireWorkChoiceActivity target;

  private View submitTextView;

  @UiThread
  public FireWorkChoiceActivity_ViewBinding(FireWorkChoiceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkChoiceActivity_ViewBinding(final FireWorkChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.editnicheng = Utils.findRequiredViewAsType(source, R.id.editnicheng, "field 'editnicheng'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_text, "method 'onViewClick'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkChoiceActivity target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.editnicheng = null;

    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
