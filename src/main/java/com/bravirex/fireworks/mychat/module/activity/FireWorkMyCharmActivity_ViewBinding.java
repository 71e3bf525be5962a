/*
 * Binds FireWorkMyCharmActivity to its layout. The constructor looks up nine views by id under the
 * source view and stores them in the activity's fields. It then attaches click listeners to the
 * back image and the strategy layout that forward to onViewClick. unbind reverses this, clearing
 * the fields and listeners, and throws if it is called a second time.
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
import com.bravirex.fireworks.mychat.module.view.FireWorkLevelProgressBar;

public class FireWorkMyCharmActivity_ViewBinding implements Unbinder {
  private FireWorkMyCharmActivity target;

  private View imageBackView;

  private View strategyLayoutView;

  @UiThread
  public FireWorkMyCharmActivity_ViewBinding(FireWorkMyCharmActivity target) {
    // Uses the activity window's decor view as the lookup root, so the layout must already be
    // inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkMyCharmActivity_ViewBinding(final FireWorkMyCharmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the given field description if the id is missing or
    // the view has another type, so the layout ids and the field types must match.
    target.banner_iv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'banner_iv'", ImageView.class);
    target.total_grade_tv = Utils.findRequiredViewAsType(source, R.id.total_grade_tv, "field 'total_grade_tv'", TextView.class);
    target.charm_level_tv = Utils.findRequiredViewAsType(source, R.id.charm_level_tv, "field 'charm_level_tv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", FireWorkLevelProgressBar.class);
    target.basic_re = Utils.findRequiredViewAsType(source, R.id.basic_re, "field 'basic_re'", RecyclerView.class);
    target.active_re = Utils.findRequiredViewAsType(source, R.id.active_re, "field 'active_re'", RecyclerView.class);
    target.last_ranking_tv = Utils.findRequiredViewAsType(source, R.id.last_ranking_tv, "field 'last_ranking_tv'", TextView.class);
    target.frist_ranking_tv = Utils.findRequiredViewAsType(source, R.id.frist_ranking_tv, "field 'frist_ranking_tv'", TextView.class);
    target.mycharm_grade_layout = Utils.findRequiredViewAsType(source, R.id.mycharm_grade_layout, "field 'mycharm_grade_layout'", LinearLayout.class);
    // The back image and strategy layout have no fields; only their views are kept here so unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    imageBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.strategy_layout, "method 'onViewClick'");
    strategyLayoutView = view;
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
    FireWorkMyCharmActivity target = this.target;
    // Clearing target before anything else makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once bindings are
    // cleared.
    target.banner_iv = null;
    target.total_grade_tv = null;
    target.charm_level_tv = null;
    target.progress_bar = null;
    target.basic_re = null;
    target.active_re = null;
    target.last_ranking_tv = null;
    target.frist_ranking_tv = null;
    target.mycharm_grade_layout = null;

    // Listeners are removed so the views can no longer call into the activity after unbinding.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    strategyLayoutView.setOnClickListener(null);
    strategyLayoutView = null;
  }
}
