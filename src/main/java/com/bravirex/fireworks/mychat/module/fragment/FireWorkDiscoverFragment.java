/*
 * Shows a vertically paged feed of anchor videos, one item per screen, and handles the like and
 * video-call buttons on each item. Two presenters work side by side. The fragment's own presenter
 * loads list pages and answers through SuccessList or Fail. The video-page presenter sends likes
 * and chat-time checks and answers through ThumbsUpsuccess and Chattimesuccess. Those answers
 * carry no row, so the tapped position and the tapped item are kept in fields until the answer
 * arrives. initData relies on the refresh layout and the presenters set up in initView.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiscoverRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDisvideoThumbsUpRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDiscoverFragmentPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVideoPagePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDiscoverFragmentView;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoPageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video tab of the dynamic page: anchors' videos one per screen, swiped vertically, each with
 * the anchor, a like button and a video-chat button. Pages of the list start at 1.
 */
public class FireWorkDiscoverFragment extends BaseFragment<FireWorkDiscoverFragmentPresenter>
        implements FireWorkDiscoverFragmentView, FireWorkVideoPageView {

    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private BaseQuickAdapter<FireWorkDiscoverRespone, BaseViewHolder> adapter;
    private FireWorkVideoPagePresenter videoPagePresenter;
    /**
     * Page number of the latest list request: set to 1 on refresh, raised before each load-more
     * and lowered again by Fail, so SuccessList can tell a first page from a later one.
     */
    private int page = 1;
    /** The row whose like was last tapped, updated when the like answer arrives. */
    private int likePosition;
    /** The anchor last asked to call, read when the chat-time answer arrives. */
    private FireWorkDiscoverRespone callItem;

    @Override
    public int initLayout() {
        return R.layout.fragment_discover_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkDiscoverFragmentPresenter(this);
        // The same fragment is the view for both presenters, which is why it implements both view
        // interfaces.
        videoPagePresenter = new FireWorkVideoPagePresenter(this);
        refreshLayout = getView().findViewById(R.id.discover_refresh);
        emptyView = getView().findViewById(R.id.discover_empty);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes SuccessList replace the rows instead of appending
                // them.
                page = 1;
                videoList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; if it fails, Fail lowers it
                // again, so page 3 failing leaves page at 2 and the next load-more asks for 3
                // again.
                page++;
                videoList();
            }
        });
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = getView().findViewById(R.id.discover_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The snap helper makes every fling settle on exactly one item, which turns the plain
        // vertical list into a one-video-per-screen pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new BaseQuickAdapter<FireWorkDiscoverRespone, BaseViewHolder>(R.layout.item_discover_video) {
            @Override
            protected void convert(final BaseViewHolder helper, final FireWorkDiscoverRespone item) {
                JZVideoPlayerStandard player = helper.itemView.findViewById(R.id.discover_video);
                ImageView avatar = helper.itemView.findViewById(R.id.discover_avatar);
                ImageView like = helper.itemView.findViewById(R.id.discover_like);
                CommonUtils.showMyImage(getActivity(), item.getAvatar(), avatar);
                helper.setText(R.id.discover_name, item.getNickname() + "  " + item.getAge() + "岁");
                helper.setText(R.id.discover_like_num, String.valueOf(item.getLike_num()));
                // is_like 1 shows the liked icon; any other value shows the plain thumbs-up.
                like.setImageResource(item.getIs_like() == 1 ? R.drawable.ic_blessing : R.drawable.dy_thumbsup_icon);
                // The thumbnail is applied only if the view still shows the same video when it
                // arrives.
                player.thumbImageView.setTag(item.getVideo());
                Utils.getVideoThumbnailThread(item.getVideo(), player.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) {
                        // Holders are recycled while thumbnails load in the background, so by now
                        // the tag may hold a newer video's URL, and the older bitmap is then
                        // dropped.
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                // Only hands the URL to the player; nothing here starts playback.
                player.setUp(item.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FireWorkZhuboziliaoActivity.class);
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar", item.getAvatar());
                        // An empty nickname falls back to the anchor id as text, so aid 1024 is
                        // passed as "1024".
                        intent.putExtra("nickname", TextUtils.isEmpty(item.getNickname()) ? "" + item.getAid() : item.getNickname());
                        intent.putExtra("tid", "0");
                        startActivity(intent);
                    }
                });
                helper.itemView.findViewById(R.id.discover_like_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so it stays
                        // correct after rows are added; it can be -1 for a detached row, which
                        // ThumbsUpsuccess rejects.
                        likePosition = helper.getAdapterPosition();
                        // 1 likes, 2 takes the like back.
                        thumbsUp(item.getAid(), item.getIs_like() == 1 ? 2 : 1);
                    }
                });
                helper.itemView.findViewById(R.id.discover_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chattimesuccess receives only the server answer, so the anchor must be
                        // remembered here to know whom to call or show on the recharge screen.
                        callItem = item;
                        chattime(item.getAid());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Triggers the refresh listener above, so the first page loads through the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    private void videoList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        // The answer arrives in SuccessList, or in Fail on error.
        mPresenter.GetUserVideo(getCommonParams(map));
    }

    private void thumbsUp(int aid, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", String.valueOf(type));
        // Type 1 likes and 2 takes the like back; the answer comes to ThumbsUpsuccess, which
        // updates the row saved in likePosition.
        videoPagePresenter.ThumbsUp(getCommonParams(map));
    }

    /**
     * Asks whether a video call (chat 2) with the anchor may start and for how long.
     */
    private void chattime(int aid) {
        Map<String, String> commonParams = getCommonParams(VideoCall.chattimeParams(String.valueOf(aid), 2));
        // Put after the common parameters are merged, so this "type" is the value that is sent
        // even if one was already in the map.
        commonParams.put("type", "1");
        videoPagePresenter.chattime(commonParams);
    }

    @Override
    public void SuccessList(List<FireWorkDiscoverRespone> list) {
        // Both are finished because the same answer serves a pull-to-refresh and a load-more, and
        // either may be running.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the rows and shows the empty text when nothing came back; a later page
        // appends its rows, and an empty later page only shows a toast.
        if (page == 1) {
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setNewData(list);
        } else if (list != null && !list.isEmpty()) {
            adapter.addData(list);
        } else {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ThumbsUpsuccess(FireWorkDisvideoThumbsUpRespone s) {
        // The saved index can be out of range if a refresh replaced the list while the like was
        // pending, or -1 from a detached row.
        if (likePosition < 0 || likePosition >= adapter.getData().size()) {
            return;
        }
        FireWorkDiscoverRespone item = adapter.getData().get(likePosition);
        // The server's like state and count are copied into the row and the row is rebound, so the
        // icon flips and the next tap sends the opposite type.
        item.setIs_like(s.getIs_like());
        item.setLike_num(s.getLike_num());
        adapter.notifyItemChanged(likePosition);
    }

    /**
     * Status 1: the call starts when there are paid or coupon seconds, otherwise the video
     * recharge screen opens; 2: the anchor is busy; 3: only VIP users may call her.
     */
    @Override
    public void Chattimesuccess(final FireWorkChattimeRespone s) {
        // Any status other than 1, 2 or 3 does nothing.
        if (s.getStatus() == 1) {
            if (VideoCall.hasTime(s)) {
                String aid = String.valueOf(callItem.getAid());
                // No call is started when the anchor's id is the user's own id.
                if (aid.equals(String.valueOf(Config.uid))) {
                    return;
                }
                // Chat type 2 here matches the 2 used when the chat time was requested.
                VideoCall.start(getActivity(), s, aid, 2, null);
            } else {
                VideoCall.rechargeVideo(getActivity(), "", callItem.getAvatar());
            }
        } else if (s.getStatus() == 2) {
            Toast.makeText(getActivity(), "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (s.getStatus() == 3) {
            Toast.makeText(getActivity(), "该妹子只允许vip用户与她通话", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Undoes the raise made for a load-more, for example 2 back to 1; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video player when the fragment leaves the screen, so nothing
        // keeps playing in the background.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This fragment creates the second presenter itself, so it detaches it here along with the
        // view.
        videoPagePresenter.detachView();
    }
}
