// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): picks a conversation to forward to.
package com.tencent.qcloud.tim.uikit.modules.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.forward.base.ConversationBean;

import java.util.ArrayList;
import java.util.List;

/** Lists the stored conversations; a tap returns result 101 with that one conversation. */
public class ForwardSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<V2TIMConversation> conversations = V2TIMManager.getInstance().getConversationList();
        List<String> names = new ArrayList<>();
        for (V2TIMConversation conversation : conversations) {
            names.add(conversation.getShowName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ConversationBean> selected = new ArrayList<>();
            // This stub fixes isGroup at 0 and returns a single target per tap; TUIKit's picker
            // sets the flag from the conversation type and allows several targets.
            selected.add(new ConversationBean(conversations.get(position).getUserID(), 0));
            setResult(101, new Intent().putParcelableArrayListExtra("forward_select_conversation_key", selected));
            finish();
        });
        setContentView(list);
    }
}
