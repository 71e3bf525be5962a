/*
 * Connects the swipe-card fragment to its inflated layout by assigning the four view fields. Both
 * buttons get debouncing click listeners that call the fragment's onViewClick. unbind reverses
 * this by nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.SwipeCardView.SwipeFlingAdapterView;

public class FireWorkSwipeCardFragment_ViewBinding implements Unbinder {
  private FireWorkSwipeCardFragment target;

  private View swipeLeftView;
  private View swipeRightView;

  @UiThread
  public FireWorkSwipeCardFragment_ViewBinding(final FireWorkSwipeCardFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout, so a missing view
    // fails at bind time rather than on first use.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    view = Utils.findRequiredView(source, R.id.swipeLeft, "field 'swipeLeft' and method 'onViewClick'");
    target.swipeLeft = Utils.castView(view, R.id.swipeLeft, "field 'swipeLeft'", Button.class);
    // The button is kept so that unbind can remove its listener after the fragment's fields are
    // nulled.
    swipeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeRight, "field 'swipeRight' and method 'onViewClick'");
    target.swipeRight = Utils.castView(view, R.id.swipeRight, "field 'swipeRight'", Button.class);
    swipeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkSwipeCardFragment target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.swipeLeft = null;
    target.swipeRight = null;
    target.card_num = null;

    swipeLeftView.setOnClickListener(null);
    swipeLeftView = null;
    swipeRightView.setOnClickListener(null);
    swipeRightView = null;
  }
}
