/*
 * Butter Knife binding for FireWorkClauseActivity. It assigns the WebView found by id to the
 * activity's webview field and routes debounced toolbar_image clicks to onViewClick. unbind nulls
 * the field, removes the listener and throws if called again.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkClauseActivity_ViewBinding implements Unbinder {
  private FireWorkClauseActivity target;

  private View toolbarImageView;

  @UiThread
  public FireWorkClauseActivity_ViewBinding(FireWorkClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkClauseActivity_ViewBinding(final FireWorkClauseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout has no view with this id or the view
    // is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    FireWorkClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
