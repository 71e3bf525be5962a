/*
 * Connects an activity's views to its fields and to its two click targets, and later undoes that.
 * The constructor looks up each view under a root view. The single-argument form uses the activity
 * window's decor view as that root. It assigns eight fields and gives the jieting and guaduan
 * views a listener that forwards each click to the activity's onViewClick. unbind runs once when
 * the views are no longer needed: it drops the activity reference, nulls the eight fields and
 * detaches both listeners.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkJZVideoPlayerStandardLoopVideo;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class FireWorkJietingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a second unbind call uses that to detect the
   * repeat.
   */
  private FireWorkJietingActivity target;

  /**
   * Kept only so unbind can detach the listener set on the jieting view.
   */
  private View view2131297469;

  /**
   * Same role for the guaduan view.
   */
  private View view2131297160;

  @UiThread
  public FireWorkJietingActivity_ViewBinding(FireWorkJietingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkJietingActivity_ViewBinding(final FireWorkJietingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the source view or the view has another type,
    // so a layout missing one of these views fails here rather than later through a null field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'videoView'", FireWorkJZVideoPlayerStandardLoopVideo.class);
    target.relt_yuyin = Utils.findRequiredViewAsType(source, R.id.relt_yuyin, "field 'relt_yuyin'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
    target.animNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'animNumberTv'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.fasongtype_tv = Utils.findRequiredViewAsType(source, R.id.fasongtype_tv, "field 'fasongtype_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jieting, "method 'onViewClick'");
    view2131297469 = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
    view2131297160 = view;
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
    FireWorkJietingActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail with this exception instead
    // of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.relt_yuyin = null;
    target.image = null;
    target.nickname_text = null;
    target.im_novideo = null;
    target.animNumberTv = null;
    target.tv_count = null;
    target.fasongtype_tv = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener objects after unbind.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
  }
}
