/*
 * Connects the fragment's annotated fields and its click handler to views in the layout: the
 * constructor looks each one up in the source view, and unbind detaches them again.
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

public class FireWorkUploadAlbumFragment_ViewBinding implements Unbinder {
  private FireWorkUploadAlbumFragment target;

  private View shangchuanTextView;

  private View ivDeleteView;

  @UiThread
  public FireWorkUploadAlbumFragment_ViewBinding(FireWorkUploadAlbumFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shangchuan_text, "field 'shangchuan_text' and method 'onViewClick'");
    target.shangchuan_text = Utils.castView(view, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
    shangchuanTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.swIsVip = Utils.findRequiredViewAsType(source, R.id.sw_isvip, "field 'swIsVip'", Switch.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    // The delete icon has no field; only its listener is bound, to the same onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkUploadAlbumFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.shangchuan_text = null;
    target.llSelect = null;
    target.swIsVip = null;
    target.llStep = null;

    // Removing the listeners means the views no longer reference the fragment.
    shangchuanTextView.setOnClickListener(null);
    shangchuanTextView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
