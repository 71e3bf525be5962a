/*
 * Lists the user's text greetings and lets them tick which greeting ids go into the list owned by
 * the host FireWorkOnlineNotifyActivity. The fragment edits that list in place, so the activity
 * sees the ticks without any callback. The check marks are redrawn from the list each time a row
 * binds. Rows load once in initData, and the presenter answers through Success or Fail.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.module.activity.FireWorkOnlineNotifyActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkGreetCommonFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkGreetCommonFragmentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text greetings the user has set up. Ticked ones go into the host activity's message list,
 * at most five; greetings still under review (status 0) cannot be ticked.
 */
public class FireWorkGreetTextFragment extends BaseFragment<FireWorkGreetCommonFragmentPresenter> implements FireWorkGreetCommonFragmentView {
    private static final int MAX_MESSAGES = 5;

    private View nolin;
    private BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder> adapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_greet_common;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkGreetCommonFragmentPresenter(this);
        nolin = getView().findViewById(R.id.nolin);
        RecyclerView re = getView().findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast needs the host to be FireWorkOnlineNotifyActivity; the same list object is read
        // and changed by every row's click.
        final List<Integer> messageList = ((FireWorkOnlineNotifyActivity) getActivity()).getMessageList();
        adapter = new BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder>(R.layout.item_greet_text_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_status, item.getStatus() == 0 ? "审核中" : "");
                ImageView ivCheck = helper.getView(R.id.iv_check);
                // A row's check comes only from whether its id is in the shared list, so a
                // recycled row never keeps a stale mark.
                ivCheck.setSelected(messageList.contains(item.getId()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus() == 0) {
                            ToastUtil.toastShortMessage("审核中的信息不能发送！");
                        } else if (messageList.contains(item.getId())) {
                            // Removing by an Integer object deletes the matching id; remove(int)
                            // would treat id 3 as the element at index 3.
                            messageList.remove(Integer.valueOf(item.getId()));
                        } else if (messageList.size() < MAX_MESSAGES) {
                            messageList.add(item.getId());
                        } else {
                            Toast.makeText(getActivity(), R.string.greet_more_message, Toast.LENGTH_SHORT).show();
                        }
                        // Rebinds every row so all check marks follow the changed list.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        re.setAdapter(adapter);
    }

    /**
     * Asks for the user's text greetings (type 1).
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The user's own uid is sent under "aid".
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", "1");
        mPresenter.GetGreetMessage(getCommonParams(map));
    }

    @Override
    public void Success(List<FireWorkPeizhiRespone> list) {
        // An empty answer only shows the placeholder.
        if (list == null || list.isEmpty()) {
            nolin.setVisibility(View.VISIBLE);
        } else {
            nolin.setVisibility(View.GONE);
            adapter.setNewData(list);
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
