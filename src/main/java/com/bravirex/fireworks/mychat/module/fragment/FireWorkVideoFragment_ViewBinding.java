/*
 * Binds the RecyclerView with id re into FireWorkVideoFragment.re when the view is created, and
 * sets that field back to null on unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkVideoFragment_ViewBinding implements Unbinder {
    private FireWorkVideoFragment target;

    @UiThread
    public FireWorkVideoFragment_ViewBinding(FireWorkVideoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FireWorkVideoFragment target = this.target;
        // A binding can be cleared only once; a second unbind finds target null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.re = null;
    }
}
