/*
 * Binds the search screen's three views by id and routes clicks on the close button to onViewClick
 * through a listener that guards against rapid repeated clicks. unbind clears the fields and that
 * listener and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkSearchDataActivity_ViewBinding implements Unbinder {
  private FireWorkSearchDataActivity target;

  private View closeSearchView;

  @UiThread
  public FireWorkSearchDataActivity_ViewBinding(FireWorkSearchDataActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkSearchDataActivity_ViewBinding(final FireWorkSearchDataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the message names the field and method that need
    // it.
    view = Utils.findRequiredView(source, R.id.close_search_tv, "field 'close_search_tv' and method 'onViewClick'");
    target.close_search_tv = Utils.castView(view, R.id.close_search_tv, "field 'close_search_tv'", TextView.class);
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_re = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'search_re'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkSearchDataActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_search_tv = null;
    target.search_et = null;
    target.search_re = null;

    // Removing the listener drops the inner class's reference to the activity.
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
  }
}
