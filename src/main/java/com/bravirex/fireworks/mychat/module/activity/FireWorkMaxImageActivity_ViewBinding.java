/*
 * Butter Knife binding for FireWorkMaxImageActivity: it finds the pager and the radio group under
 * a root view and assigns them to the activity's fields. It also routes toolbar image clicks to
 * onViewClick through a debouncing listener. unbind reverses all of this and may run only once per
 * binding.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkMaxImageViewPager;

public class FireWorkMaxImageActivity_ViewBinding implements Unbinder {
  private FireWorkMaxImageActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View toolbarImageView;

  @UiThread
  public FireWorkMaxImageActivity_ViewBinding(FireWorkMaxImageActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkMaxImageActivity_ViewBinding(final FireWorkMaxImageActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is absent from the layout or has the wrong view type,
    // so the layout must contain all three ids.
    target.imageBrowseViewPager = Utils.findRequiredViewAsType(source, R.id.imageBrowseViewPager, "field 'imageBrowseViewPager'", FireWorkMaxImageViewPager.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FireWorkMaxImageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBrowseViewPager = null;
    target.radiogroup = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
