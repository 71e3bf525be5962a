/*
 * Binds FireWorkConsumptionListFragment's view fields to the widgets of an inflated layout and
 * sends clicks on three buttons to the fragment's onViewClick. The constructor looks up each
 * field's view by resource id and casts it to the field's type. For richone_bt, richtwo_bt and
 * richthree_bt it also installs a debouncing click listener and keeps the raw view. unbind undoes
 * this: it nulls every field the constructor set, then removes the three listeners. Construction
 * must come before unbind, and unbind may run only once.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkConsumptionListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private FireWorkConsumptionListFragment target;

  /**
   * Kept only so unbind can remove the click listener on the richone_bt view; richtwoBtView and
   * richthreeBtView do the same for their buttons.
   */
  private View richoneBtView;

  private View richtwoBtView;

  private View richthreeBtView;

  @UiThread
  public FireWorkConsumptionListFragment_ViewBinding(FireWorkConsumptionListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if source lacks the
    // id or the view has another type, so a layout without one of these ids fails here rather than
    // later with a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // One view object serves both the field and the click handler, so it is fetched once, cast,
    // and then stored for unbinding.
    view = Utils.findRequiredView(source, R.id.richone_bt, "field 'richone_bt' and method 'onViewClick'");
    target.richone_bt = Utils.castView(view, R.id.richone_bt, "field 'richone_bt'", Button.class);
    richoneBtView = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a burst of taps within one frame calls onViewClick once. All three buttons
    // share this handler, and the fragment tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richtwo_bt, "field 'richtwo_bt' and method 'onViewClick'");
    target.richtwo_bt = Utils.castView(view, R.id.richtwo_bt, "field 'richtwo_bt'", Button.class);
    richtwoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richthree_bt, "field 'richthree_bt' and method 'onViewClick'");
    target.richthree_bt = Utils.castView(view, R.id.richthree_bt, "field 'richthree_bt'", Button.class);
    richthreeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining fields are plain lookups with no listener, so unbind only has to null them.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    target.ivHeadOne = Utils.findRequiredViewAsType(source, R.id.ivHeadOne, "field 'ivHeadOne'", ImageView.class);
    target.ivHeadTwo = Utils.findRequiredViewAsType(source, R.id.ivHeadTwo, "field 'ivHeadTwo'", ImageView.class);
    target.ivHeadThree = Utils.findRequiredViewAsType(source, R.id.ivHeadThree, "field 'ivHeadThree'", ImageView.class);
    target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tvNameOne, "field 'tvNameOne'", TextView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tvNameTwo, "field 'tvNameTwo'", TextView.class);
    target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tvNameThree, "field 'tvNameThree'", TextView.class);
    target.tvIdOne = Utils.findRequiredViewAsType(source, R.id.tvIdOne, "field 'tvIdOne'", TextView.class);
    target.tvIdTwo = Utils.findRequiredViewAsType(source, R.id.tvIdTwo, "field 'tvIdTwo'", TextView.class);
    target.tvIdThree = Utils.findRequiredViewAsType(source, R.id.tvIdThree, "field 'tvIdThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkConsumptionListFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.richone_bt = null;
    target.richtwo_bt = null;
    target.richthree_bt = null;
    target.llRank = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvDesc = null;
    target.tvDiff = null;
    target.ivHeadOne = null;
    target.ivHeadTwo = null;
    target.ivHeadThree = null;
    target.tvNameOne = null;
    target.tvNameTwo = null;
    target.tvNameThree = null;
    target.tvIdOne = null;
    target.tvIdTwo = null;
    target.tvIdThree = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views no
    // longer hold a reference to the fragment through them.
    richoneBtView.setOnClickListener(null);
    richoneBtView = null;
    richtwoBtView.setOnClickListener(null);
    richtwoBtView = null;
    richthreeBtView.setOnClickListener(null);
    richthreeBtView = null;
  }
}
