/*
 * Shows a banner header above a paged list and lets the user open a row's profile or start a video
 * call from it. initView builds the presenter, the adapter with its banner header, and the
 * FireWorkPagedList. initData then asks for the banner pictures and the first page. The presenter
 * answers through the FireWorkRecommendView callbacks: the banner goes to the header, list pages
 * and failures go to the paged list, and a call answer goes to VideoCall. A call takes two steps,
 * chattime then Chattimesuccess, joined by callId and callAvatar.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksRecommendFragmentManAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.BannerViewHolder;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.activity.FireWorkPagedList;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRecommendPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRecommendView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab's recommended page as an anchor sees it: a banner over the men the server
 * recommends, page by page. A row opens his profile; its call button asks for a video call.
 */
public class FireWorkRecommendFragment extends BaseFragment<FireWorkRecommendPresenter> implements FireWorkRecommendView {
    private MZBannerView<FireWorkFriendsRespone.PictureBean> banner;
    private FireWorkPagedList pages;
    /**
     * Holds the row whose call button was tapped until the chattime answer arrives. Only the
     * latest tap is kept, so two quick taps send two requests, but both answers use the second
     * row's id and avatar.
     */
    private int callId;
    private String callAvatar;

    @Override
    public int initLayout() {
        return R.layout.fragment_new_peoploe;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter must exist before pages is built, since pages' request uses mPresenter,
        // and before initData runs.
        mPresenter = new FireWorkRecommendPresenter(this);
        // The banner lives in its own inflated layout, which becomes the adapter's header, so it
        // scrolls away with the list.
        View bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = bannerView.findViewById(R.id.banner);
        BaseQuickAdapter adapter = new FireWorksRecommendFragmentManAdapter(getActivity(), R.layout.item_recommend_man) {
            @Override
            protected void convert(BaseViewHolder vh, final FireWorkManFriendsListRespone item) {
                super.convert(vh, item);
                // The whole row opens the profile with its uid, avatar and nickname; the call
                // button is a child view, handled by the listener set below.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), FireWorkUserInfoActivity.class).putExtra("aid", item.getUid())
                                .putExtra("avatar", item.getAvatar()).putExtra("nickname", item.getNickname()));
                    }
                });
            }
        };
        adapter.addHeaderView(bannerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                FireWorkManFriendsListRespone item = (FireWorkManFriendsListRespone) a.getData().get(position);
                // No request is sent unless VideoCall.realNamed returns true.
                if (VideoCall.realNamed(getActivity())) {
                    chattime(item.getUid(), item.getAvatar());
                }
            }
        });
        RecyclerView re = mContentView.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        re.setAdapter(adapter);
        pages = new FireWorkPagedList(getActivity(), (RefreshLayout) mContentView.findViewById(R.id.refreshLayout), adapter) {
            @Override
            protected void request(int page) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                // The page number is put into the map that getCommonParams returns, after the
                // common params are built.
                Map<String, String> params = getCommonParams(map);
                params.put("page", String.valueOf(page));
                mPresenter.rechargeList(params);
            }
        };
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("p_position", "0");
        map.put("type", "2");
        mPresenter.Gettagpicture(getCommonParams(map));
        // The banner and the first page are asked for together, and each is answered through its
        // own callback.
        pages.load();
    }

    private void chattime(int uid, String avatar) {
        callId = uid;
        callAvatar = avatar;
        // The chattime params come from VideoCall with the row's uid and 2; type 1 is then added
        // after the common params.
        Map<String, String> params = getCommonParams(VideoCall.chattimeParams(String.valueOf(uid), 2));
        params.put("type", "1");
        mPresenter.chattime(params);
    }

    @Override
    public void successBanner(FireWorkFriendsRespone respone) {
        // A null or empty answer leaves the banner as it was and does not start it.
        if (respone == null || respone.getPicture() == null || respone.getPicture().isEmpty()) {
            return;
        }
        banner.setPages(respone.getPicture(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.start();
    }

    @Override
    public void success(List<FireWorkManFriendsListRespone> list) {
        // Each page the presenter returns is handed to pages, which asked for it.
        pages.show(list);
    }

    @Override
    public void Chattimesuccess(FireWorkChattimeRespone respone) {
        VideoCall.answer(getActivity(), respone, String.valueOf(callId), callAvatar);
    }

    @Override
    public void fail(String msg) {
        // The view has one failure callback, so any failed request reaches pages here.
        pages.fail(msg);
    }
}
