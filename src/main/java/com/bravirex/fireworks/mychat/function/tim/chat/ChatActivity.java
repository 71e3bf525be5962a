/*
 * Hosts ChatFragment in R.id.chat_container and keeps the static instance pointing at the chat
 * screen last brought to the front. instance is set in init and onResume. onDestroy clears it only
 * in the activity that still holds it.
 */
package com.bravirex.fireworks.mychat.function.tim.chat;

import android.os.Bundle;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Hosts the chat screen. Started with extra "chatInfo" (the conversation), and optionally
 * "avatar" and "nickname" of the peer; the extras become ChatFragment's arguments, with the
 * nickname taken from the chat name when not given. instance is the chat screen in front (the
 * question list of the customer-service chat inflates with it).
 */
public class ChatActivity extends BaseActivity {
    public static ChatActivity instance;

    @Override
    public int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        instance = this;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding another would stack a second chat on it.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_container) != null) {
            return;
        }
        Bundle arguments = getIntent().getExtras();
        // An explicit nickname wins. Otherwise the chat name fills it, and without chatInfo no
        // nickname is set.
        if (arguments != null && !arguments.containsKey("nickname")) {
            ChatInfo chatInfo = (ChatInfo) arguments.getSerializable("chatInfo");
            if (chatInfo != null) {
                arguments.putString("nickname", chatInfo.getChatName());
            }
        }
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, fragment).commit();
    }

    @Override
    public void initData() {

    }

    /**
     * A chat started from this one may have taken instance over; back on screen, this one holds
     * it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A chat closed behind a newer one must not clear the newer one's instance.
        if (instance == this) {
            instance = null;
        }
    }
}
