/*
 * Connects FireWorkWeekStarFragment to its layout: the constructor finds each bound view by id in
 * the given root view, stores it in the matching fragment field, and wires both tab buttons to
 * onViewClick. The two button views are also kept in fields of this class, because unbind needs
 * them to remove the click listeners after the fragment's own references are cleared. unbind works
 * only once: it nulls target first, so a second call throws IllegalStateException.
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

public class FireWorkWeekStarFragment_ViewBinding implements Unbinder {
  private FireWorkWeekStarFragment target;

  /**
   * The same View object as target.btnChat, kept here so unbind can still reach it after that
   * field is nulled.
   */
  private View btnChatView;

  private View btnVideoView;

  /**
   * target is final so that the anonymous listeners below can capture it. Each required lookup
   * throws if the id is absent from source or the view has another type.
   */
  @UiThread
  public FireWorkWeekStarFragment_ViewBinding(final FireWorkWeekStarFragment target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The buttons use findRequiredView followed by castView, so one View reference serves both as
    // the fragment field and as the object that gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatView = view;
    // The debouncing listener filters rapid repeat taps and then passes the clicked view to
    // onViewClick, whose switch on the view id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The video button is wired the same way as the chat button, and both route to the same
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClick'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The remaining views need no listeners, so they are looked up and cast in one step.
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

  /**
   * Clears target first, so any later call fails fast, and then nulls every view field of the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FireWorkWeekStarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btnChat = null;
    target.btnVideo = null;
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

    // The anonymous listeners hold the fragment through the captured target, so removing them from
    // the button views drops that reference; the stored views are then nulled as well.
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
