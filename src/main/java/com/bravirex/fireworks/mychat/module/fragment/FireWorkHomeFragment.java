/*
 * Hosts the chat conversation list and a long-press popup menu with pin and delete entries.
 * initView registers with EventBus, builds the menu actions and hooks the long press, and
 * onDestroy unregisters. A long press goes through startPopShow to showItemPopMenu, which inflates
 * a list popup at the middle of the pressed row. That popup passes a tapped entry to its action
 * listener along with the row index and ConversationInfo, then dismisses itself. The action list
 * is shared across presses; each press relabels the pin entry to match the pressed conversation.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkHomeFragmentPresenter;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FireWorkHomeFragment extends BaseFragment<FireWorkHomeFragmentPresenter> {
    private Context mcontext;
    protected ConversationIconView conversationIconView;
    private String nickname;
    private String avatar;
    /**
     * Menu entries that both the popup adapter and the click handler index by position, so their
     * order is the order shown.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopupWindow mConversationPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private ConversationProvider provider;
    private ConversationInfo conversationInfoChat;
    private int count = 0;

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * 消息
     */
    private void initMessage() {

    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so initView must not run twice before onDestroy.
        EventBus.getDefault().register(this);
        initMessage();
        initPopMenuAction();
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    public void startPopShow(View view, int position, ConversationInfo messageInfo) {
        // Anchors the menu at the row centre: for a row at x 0 and y 300 that is 200 wide and 100
        // high, offX is 100 and offY is 350, both relative to the row's parent.
        showItemPopMenu(position, messageInfo, view.getWidth() / 2 + view.getX(), view.getY() + view.getHeight() / 2);

    }
    /**
     * Filling a local list and then clearing and refilling mConversationPopActions keeps repeated
     * calls from duplicating entries.
     */
    private void initPopMenuAction() {
        final List<PopMenuAction> menuActionList = new ArrayList<>();
        // 加入置顶选项
        PopMenuAction top = new PopMenuAction();
        top.setActionName("置顶聊天");
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {

            }
        });
        menuActionList.add(top);

        // 加入删除会话选项
        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the row index and ConversationInfo that showItemPopMenu
                // passes through from the long press.
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName("删除聊天");
        menuActionList.add(delete);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(menuActionList);
    }
    private void showItemPopMenu(final int index, final ConversationInfo messageInfo, final float offX, final float offY) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = (ListView) contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup position indexes mConversationPopActions directly, because the adapter
                // is given that same list below.
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // The labels persist between presses, so both directions are rewritten each time. A pinned
        // conversation shows the unpin label, and the next unpinned one turns it back to the pin
        // label.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        // The offsets are truncated to int when passed to PopWindowUtil.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, mContentView, (int) offX, (int) offY);
        // Dismisses the popup automatically 10000 ms after it is shown if the user has not picked
        // an entry.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Reacts only to CHATCREAT_MESSAGES events, which rerun initMessage; any other event value is
     * ignored.
     */
    @Subscribe
    public void onEvent(Event event){
        if (event.msg == EventKey.CHATCREAT_MESSAGES) {
            //消息
            initMessage();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
