/*
 * Butter Knife binding for FireWorkAlbumFragment. The constructor looks up the required
 * RecyclerView with id re and assigns it to the fragment. unbind clears it.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkAlbumFragment_ViewBinding implements Unbinder {
  private FireWorkAlbumFragment target;

  @UiThread
  public FireWorkAlbumFragment_ViewBinding(FireWorkAlbumFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkAlbumFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
  }
}
