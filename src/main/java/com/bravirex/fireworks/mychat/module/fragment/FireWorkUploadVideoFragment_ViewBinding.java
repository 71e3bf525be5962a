/*
 * Binds the fragment's annotated views by id and routes clicks on the upload text and the delete
 * icon to onViewClick through debouncing listeners; unbind clears those references and listeners.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkUploadVideoFragment_ViewBinding implements Unbinder {
  private FireWorkUploadVideoFragment target;

  private View shangchuanTextView;

  private View deleteView;

  /**
   * A required view missing from the source layout makes the findRequired calls throw, so the
   * layout must contain every bound id.
   */
  @UiThread
  public FireWorkUploadVideoFragment_ViewBinding(final FireWorkUploadVideoFragment target,
                                                 final View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shangchuan_text, "field 'shangchuan_text' and method 'onViewClick'");
    target.shangchuan_text = Utils.castView(view, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
    shangchuanTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.swIsVip = Utils.findRequiredViewAsType(source, R.id.sw_isvip,
        "field 'swIsVip'", Switch.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc,
        "field 'tvDesc'", TextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step,
        "field 'llStep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkUploadVideoFragment target = this.target;
    // Unbinding twice is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.shangchuan_text = null;
    target.llSelect = null;
    target.swIsVip = null;
    target.tvDesc = null;
    target.llStep = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    shangchuanTextView.setOnClickListener(null);
    shangchuanTextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
