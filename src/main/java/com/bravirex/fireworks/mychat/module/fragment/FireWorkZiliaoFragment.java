/*
 * Shows a profile's details, its posts with likes, and the paid WeChat unlock. Posts are loaded as
 * page 1 in initData, and again after each like answer, since a like does not change the row
 * itself. Details arrive in Success and are kept in details, which askWechat and Chattimesuccess
 * read. The unlock runs in order: askWechat, its confirm dialog, chattime, Chattimesuccess,
 * privacy with the new order number, Wechatsuccess, then Anchordetails, whose answer returns to
 * Success to show the number. aid and tid are read from FireWorkZhuboziliaoActivity's static
 * fields on every request.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkZiliaoFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkZiliaoFragmentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile's info tab: ID, age, city, signature and tags, her WeChat (unlocked for diamonds
 * through a contact order, as on the contact tab) and her posts, which can be liked. The profile
 * screen hands it the loaded details; aid and tid are the profile screen's.
 */
public class FireWorkZiliaoFragment extends BaseFragment<FireWorkZiliaoFragmentPresenter> implements FireWorkZiliaoFragmentView {
    private TextView info, signature, tags, wx;
    /**
     * Null until the first Success; askWechat does nothing while it is null.
     */
    private FireWorkZhuboziliaoRespone details;
    private BaseQuickAdapter<FireWorkDynamicListRespone, BaseViewHolder> posts;

    @Override
    public int initLayout() {
        return R.layout.fragment_ziliao;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkZiliaoFragmentPresenter(this);
        info = mContentView.findViewById(R.id.ziliao_info);
        signature = mContentView.findViewById(R.id.ziliao_signature);
        tags = mContentView.findViewById(R.id.ziliao_tags);
        wx = mContentView.findViewById(R.id.ziliao_wx);
        mContentView.findViewById(R.id.ziliao_wx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askWechat();
            }
        });
        posts = new BaseQuickAdapter<FireWorkDynamicListRespone, BaseViewHolder>(R.layout.item_ziliao_post) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkDynamicListRespone item) {
                helper.setText(R.id.post_content, item.getContent())
                        .setText(R.id.post_time, item.getPub_time())
                        .setText(R.id.post_like, (item.getIs_like() == 1 ? "已赞 " : "赞 ") + item.getLike_num());
                // Only the like text is a clickable child; the rest of the row takes no click.
                helper.addOnClickListener(R.id.post_like);
            }
        };
        posts.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                like(posts.getData().get(position));
            }
        });
        RecyclerView list = mContentView.findViewById(R.id.ziliao_posts);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(posts);
    }

    @Override
    public void initData() {
        loadPosts();
    }

    /**
     * aid is read on every call, so requests follow whichever profile FireWorkZhuboziliaoActivity
     * holds at that moment.
     */
    private Map<String, String> aidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(FireWorkZhuboziliaoActivity.aid));
        return map;
    }

    private void loadPosts() {
        Map<String, String> params = getCommonParams(aidParams());
        // Only the first page is ever asked for, and each answer replaces the list with it.
        params.put("page", "1");
        mPresenter.DynamicDetailslist(params);
    }

    /** Type 1 likes the post, 2 takes the like back. */
    private void like(FireWorkDynamicListRespone post) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(post.getCid()));
        // The post's own is_like decides the type: a liked post (1) sends 2, and anything else
        // sends 1. The row keeps its old state until loadPosts brings the new one.
        map.put("type", post.getIs_like() == 1 ? "2" : "1");
        mPresenter.dynamicLike(getCommonParams(map));
    }

    /** A locked WeChat is paid for once confirmed: an order (chat 7) first, then the charge. */
    private void askWechat() {
        // Nothing happens when there are no details yet, when the WeChat is already unlocked
        // (wx_status 1), or when no number is filled in.
        if (details == null || details.getAuths().getWx_status() == 1 || TextUtils.isEmpty(details.getWx_number())) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage("查看微信将扣除" + details.getPrices().getWx_price() + "钻石,是否继续?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is made with the profile's aid and 7; type 1 is then added
                        // after the common params.
                        Map<String, String> params = getCommonParams(VideoCall.chattimeParams(
                                String.valueOf(FireWorkZhuboziliaoActivity.aid), 7));
                        params.put("type", "1");
                        mPresenter.chattime(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void Success(FireWorkZhuboziliaoRespone rspString) {
        details = rspString;
        // For aid 1001, age 23 and no city, this reads "ID:1001  23岁  未知".
        info.setText("ID:" + rspString.getAid() + "  " + rspString.getAge() + "岁  "
                + (TextUtils.isEmpty(rspString.getCity()) ? "未知" : rspString.getCity()));
        signature.setText(TextUtils.isEmpty(rspString.getSignature()) ? "这个人很懒，什么都没留下" : rspString.getSignature());
        // Tags are joined with two spaces; a null list leaves the line empty.
        tags.setText(rspString.getTag_name() == null ? "" : TextUtils.join("  ", rspString.getTag_name()));
        // Three states: nothing filled in; filled in but locked, where only a placeholder shows;
        // and unlocked (wx_status 1), where the number itself shows.
        if (TextUtils.isEmpty(rspString.getWx_number())) {
            wx.setText("暂时未填写");
        } else {
            wx.setText(rspString.getAuths().getWx_status() == 1 ? rspString.getWx_number() : "已填写");
        }
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone rspString) {
        Map<String, String> map = aidParams();
        // The second step pays for the order from the chattime answer; num is the same wx_price
        // the dialog showed.
        map.put("orderno", rspString.getOrderno());
        map.put("status", "2");
        map.put("chat", "7");
        // details is set by this point, because askWechat only asks once details have arrived.
        map.put("num", String.valueOf(details.getPrices().getWx_price()));
        mPresenter.privacy(getCommonParams(map));
    }

    @Override
    public void Wechatsuccess(String rspString) {
        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
        Map<String, String> map = aidParams();
        map.put("tid", FireWorkZhuboziliaoActivity.tid);
        // The details are asked for again with tid, so Success redraws the WeChat line with the
        // unlocked number.
        mPresenter.Anchordetails(getCommonParams(map));
    }

    @Override
    public void SuccessList(List<FireWorkDynamicListRespone> list) {
        // setNewData replaces the whole list with this page.
        posts.setNewData(list);
    }

    @Override
    public void LikeSuccess(String err) {
        // A like answer reloads page 1, so the like text and count come from the server.
        loadPosts();
    }

    @Override
    public void Fail(String err) {
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
    }
}
