package com.bravirex.fireworks.mychat.function.tim.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

/**
 * Binding of ChatFragment.CustomInputFragment, named as ButterKnife looks it up (the nested
 * class's binary name plus "_ViewBinding"). Binds the six buttons and routes their clicks to
 * onViewClick.
 */
public class ChatFragment$CustomInputFragment_ViewBinding implements Unbinder {
  private ChatFragment.CustomInputFragment target;

  private View viewTvVideo;

  private View viewTvVoice;

  private View viewTvGift;

  private View viewTvChat;

  private View viewTvPhoto;

  private View viewTvLuck;

  @UiThread
  public ChatFragment$CustomInputFragment_ViewBinding(final ChatFragment.CustomInputFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onViewClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", LinearLayout.class);
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tv_voice' and method 'onViewClick'");
    target.tv_voice = Utils.castView(view, R.id.tv_voice, "field 'tv_voice'", LinearLayout.class);
    viewTvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tv_gift' and method 'onViewClick'");
    target.tv_gift = Utils.castView(view, R.id.tv_gift, "field 'tv_gift'", LinearLayout.class);
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onViewClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", LinearLayout.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'onViewClick'");
    target.tv_photo = Utils.castView(view, R.id.tv_photo, "field 'tv_photo'", LinearLayout.class);
    viewTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luck, "field 'tv_luck' and method 'onViewClick'");
    target.tv_luck = Utils.castView(view, R.id.tv_luck, "field 'tv_luck'", LinearLayout.class);
    viewTvLuck = view;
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
    ChatFragment.CustomInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video = null;
    target.tv_voice = null;
    target.tv_gift = null;
    target.tv_chat = null;
    target.tv_photo = null;
    target.tv_luck = null;

    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvVoice.setOnClickListener(null);
    viewTvVoice = null;
    viewTvGift.setOnClickListener(null);
    viewTvGift = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvLuck.setOnClickListener(null);
    viewTvLuck = null;
  }
}
