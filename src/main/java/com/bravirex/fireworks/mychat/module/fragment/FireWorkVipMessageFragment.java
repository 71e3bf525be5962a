/*
 * Shows an IM conversation list reduced to the conversation with the user whose id equals
 * Config.VIP_NUM. initView calls initMessage, which first applies ConversationLayoutHelper's
 * customisation and then installs a ConversationProvider. That provider's getDataSource filters
 * the base list each time it is called.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.function.tim.helper.ConversationLayoutHelper;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class FireWorkVipMessageFragment extends BaseFragment {
    private String avatar;
    protected ConversationIconView conversationIconViewVip;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayoutVip;
    private Context mcontext;
    private String nickname;
    private ConversationProvider provider;
    /**
     * Set to true in onCreate, so it stays false until the fragment has been created.
     */
    protected boolean isCreated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isCreated = true;
    }

    @Override
    public int initLayout() {
        return R.layout.vipmessage_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        initMessage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The official account's conversation (Config.VIP_NUM), styled as the message tab's list.
     */
    private void initMessage() {
        ConversationLayoutHelper.customizeConversation(conversationLayoutVip);
        provider = new ConversationProvider() {
            @Override
            public List<ConversationInfo> getDataSource() {
                List<ConversationInfo> official = new ArrayList<>();
                // Builds a new list on each call from the superclass data and keeps only
                // conversations whose user id equals Config.VIP_NUM. With no match it returns an
                // empty list, not null. Because equals is called on Config.VIP_NUM, a null user id
                // is skipped.
                for (ConversationInfo info : super.getDataSource()) {
                    if (Config.VIP_NUM.equals(info.getConversation().getUserID())) {
                        official.add(info);
                    }
                }
                return official;
            }
        };
        // From here the conversation list takes its rows from the filtered provider.
        conversationLayoutVip.getConversationList().setDataProvider(provider);
    }
}
