/*
 * Connects FireWorkModifyNicknameActivity to its layout. The constructor finds each view by id
 * under the source view, stores the four widgets in the activity's fields, and routes clicks on
 * the clear icon, the update button and the toolbar image to onViewClick. unbind undoes all of
 * this, nulling the fields and listeners, and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkModifyNicknameActivity_ViewBinding implements Unbinder {
  private FireWorkModifyNicknameActivity target;

  private View cleanImView;

  private View updataBtView;

  private View toolbarImageView;

  @UiThread
  public FireWorkModifyNicknameActivity_ViewBinding(FireWorkModifyNicknameActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkModifyNicknameActivity_ViewBinding(final FireWorkModifyNicknameActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; the view is kept so
    // unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.clean_im, "field 'cleanIm' and method 'onViewClick'");
    target.cleanIm = Utils.castView(view, R.id.clean_im, "field 'cleanIm'", ImageView.class);
    cleanImView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updata_bt, "field 'updataBt' and method 'onViewClick'");
    target.updataBt = Utils.castView(view, R.id.updata_bt, "field 'updataBt'", Button.class);
    updataBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inpytNumTv = Utils.findRequiredViewAsType(source, R.id.inpyt_num_tv, "field 'inpytNumTv'", TextView.class);
    // The toolbar image gets only a click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    FireWorkModifyNicknameActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanIm = null;
    target.inputEt = null;
    target.updataBt = null;
    target.inpytNumTv = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    cleanImView.setOnClickListener(null);
    cleanImView = null;
    updataBtView.setOnClickListener(null);
    updataBtView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
