/*
 * Binds FireWorkUserInfoActivity's views to its fields and its click handler, using ButterKnife.
 * The constructor looks up each view by id under the given root and assigns twelve fields. It also
 * attaches a debouncing click listener that forwards to target.onViewClick on five views:
 * statustext, sixin, shipin, toolbar_image and gengduo. Only statustext is both a field and a
 * click target; the other four are kept here only so that unbind can detach their listeners.
 * unbind may run once, and afterwards every bound field on the activity is null.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class FireWorkUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private FireWorkUserInfoActivity target;

  /**
   * Each click-target view is held here only so that unbind can remove its listener. Each one
   * stays non-null until unbind runs.
   */
  private View statustextView;

  private View sixinView;

  private View shipinView;

  private View toolbarImageView;

  private View gengduoView;

  @UiThread
  public FireWorkUserInfoActivity_ViewBinding(FireWorkUserInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkUserInfoActivity_ViewBinding(final FireWorkUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent or the view is not of the given class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nianling = Utils.findRequiredViewAsType(source, R.id.nianling, "field 'nianling'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
    target.id_text = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'id_text'", TextView.class);
    // statustext is looked up once. The same view is cast for the field and then given the
    // listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.statustext, "field 'statustext' and method 'onViewClick'");
    target.statustext = Utils.castView(view, R.id.statustext, "field 'statustext'", TextView.class);
    statustextView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread re-enables clicks. All five targets call the same onViewClick, which must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHeadImg'", CircleImageView.class);
    // sixin has no field, so the error message names only the method.
    view = Utils.findRequiredView(source, R.id.sixin, "method 'onViewClick'");
    sixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipin, "method 'onViewClick'");
    shipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo, "method 'onViewClick'");
    gengduoView = view;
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
    FireWorkUserInfoActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of on the
    // null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from its old layout.
    target.image = null;
    target.name = null;
    target.nianling = null;
    target.dengji = null;
    target.id_text = null;
    target.statustext = null;
    target.vip = null;
    target.diqu = null;
    target.qianming = null;
    target.re = null;
    target.like_layout = null;
    target.civHeadImg = null;

    // Removing each listener stops the view from holding an anonymous class that references the
    // activity.
    statustextView.setOnClickListener(null);
    statustextView = null;
    sixinView.setOnClickListener(null);
    sixinView = null;
    shipinView.setOnClickListener(null);
    shipinView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    gengduoView.setOnClickListener(null);
    gengduoView = null;
  }
}
