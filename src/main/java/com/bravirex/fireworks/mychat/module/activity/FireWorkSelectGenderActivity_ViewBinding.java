/*
 * Connects FireWorkSelectGenderActivity's two gender images to its fields and sends clicks on five
 * views to its onViewClick; unbind undoes both. Each clicked view is also kept in a field of this
 * class so unbind can remove its listener.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkSelectGenderActivity_ViewBinding implements Unbinder {
  private FireWorkSelectGenderActivity target;

  private View view2131297145;

  private View view2131297167;

  private View view2131296582;

  private View view2131297933;

  private View view2131297988;

  @UiThread
  public FireWorkSelectGenderActivity_ViewBinding(FireWorkSelectGenderActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkSelectGenderActivity_ViewBinding(final FireWorkSelectGenderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_man is absent from the layout, and castView throws if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClick'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    view2131297145 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a fast double tap on save
    // from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onViewClick'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btn_save, toolbar_image and tvLogin have no field in the activity; only their listeners are
    // set here and cleared later.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    view2131297988 = view;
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
    FireWorkSelectGenderActivity target = this.target;
    // A second call throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound images.
    target.ivMan = null;
    target.ivWoman = null;

    // Each stored view loses its listener, which also drops that listener's reference to the
    // activity.
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
  }
}
