/*
 * Binds FireWorkVideoAuthenticationActivity's views to its fields and its click handler, using
 * ButterKnife. The constructor finds five fields by id under the given root. It attaches a
 * debouncing listener that forwards to target.onViewClick on paizhao, video, submit and
 * toolbar_image. Three of those are also fields, while toolbar_image is kept only so that unbind
 * can detach it. unbind may run once; it nulls the fields and removes all four listeners.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.bravirex.fireworks.mychat.R;

public class FireWorkVideoAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private FireWorkVideoAuthenticationActivity target;

  private View paizhaoView;

  private View videoView;

  private View submitView;

  private View toolbarImageView;

  @UiThread
  public FireWorkVideoAuthenticationActivity_ViewBinding(
      FireWorkVideoAuthenticationActivity target) {
    // Searches from the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkVideoAuthenticationActivity_ViewBinding(
      final FireWorkVideoAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if the id is missing or the view has another
    // type.
    target.m_video = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'm_video'", JZVideoPlayerStandard.class);
    target.imagename = Utils.findRequiredViewAsType(source, R.id.imagename, "field 'imagename'", ImageView.class);
    // One lookup serves both the paizhao field and its click listener.
    view = Utils.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'onViewClick'");
    target.paizhao = Utils.castView(view, R.id.paizhao, "field 'paizhao'", ImageView.class);
    paizhaoView = view;
    // Debounced clicks are ignored until the main thread re-enables them. Every target calls
    // onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClick'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // toolbar_image has no field and is held only for unbind.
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
    FireWorkVideoAuthenticationActivity target = this.target;
    // The target is cleared first, so a repeated call fails here rather than on the null views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_video = null;
    target.imagename = null;
    target.paizhao = null;
    target.video = null;
    target.submit = null;

    // Detaching the listeners stops the views from keeping anonymous classes that reference the
    // activity.
    paizhaoView.setOnClickListener(null);
    paizhaoView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
