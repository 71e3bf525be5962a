/*
 * Shows a paged feed of user posts in a pull-to-refresh list, where each post can carry an avatar,
 * text, up to one image grid and a video, and the user can like or unlike it. A refresh or
 * load-more gesture sets `page` and calls Dynamiclist, which builds a signed parameter map and
 * hands it to the presenter. The presenter answers through SuccessList or Fail. SuccessList
 * replaces or extends the adapter data, and Fail restores the page counter. A like goes out
 * through dynamicLike after the row's model is changed locally, and LikeSuccess then redraws the
 * row saved in DYposition.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.DYimge.PhotoBrowseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.AuthTipDialog;
import com.bravirex.fireworks.mychat.module.activity.FireWorkPutDynamicActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDynamicListPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is created in initView, so every request path relies on initView having run before
 * a refresh can fire.
 */
public class FireWorkDynamicDetailFragment extends BaseFragment<FireWorkDynamicListPresenter> implements FireWorkDynamicListView {

    @BindView(R.id.redy)
    RecyclerView redy;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    /**
     * Raw-typed adapter built in initDYListBaseQuickAdapter; its data list is the single source
     * for what the list shows.
     */
    private BaseQuickAdapter baseQuickAdapterDY;
    /**
     * Reassigned on every row bind, so it refers to the player of whichever row was bound most
     * recently; getFocus only checks it for null.
     */
    private JZVideoPlayerStandard dy_video;
    /**
     * Snapshot of the adapter's data after each successful load, so initData can reuse it instead
     * of reloading when the view is rebuilt and page is past 1.
     */
    private List<FireWorkDynamicListRespone> responeDY;
    /**
     * One-based page number sent to the server; 1 means replace the list, higher values mean
     * append.
     */
    private int page = 1;
    /**
     * Adapter position of the row whose like button was tapped last, redrawn by LikeSuccess.
     */
    private int DYposition = 0;
    /**
     * True while a load-more request is outstanding, so a failure can step the page counter back.
     */
    private boolean loadingMore = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_detail_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Runs before the presenter exists, but it only installs a key listener, so that order is
        // harmless.
        getFocus();
        mPresenter = new FireWorkDynamicListPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page and clears any load-more state, so
                // a late failure cannot roll page below 1.
                page = 1;
                loadingMore = false;
                Dynamiclist(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; Fail steps it back so the same page is
                // asked for again next time, e.g. page 3 failing returns page to 2.
                page++;
                loadingMore = true;
                Dynamiclist(page);
            }
        });
    }

    @Override
    public void initData() {
        initDYListBaseQuickAdapter();
        redy.setAdapter(baseQuickAdapterDY);
        // On first creation page is 1 and a full refresh is triggered; when the view is rebuilt
        // after paging, the cached list is shown again without a network call.
        if (page == 1) {
            refreshLayout.autoRefresh();
        } else {
            baseQuickAdapterDY.setNewData(responeDY);
        }
    }

    /**
     * Common parameters are added first, and yysign is computed from the entries present at that
     * point, so pub_key and android_id, which are put afterwards, are not part of what getSign
     * receives. The parameter shadows the field but always carries the same value.
     */
    private void Dynamiclist(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(getActivity()));
        map.put("app_version", Utils.getVersionName(getActivity()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(getActivity()));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.Dynamiclist(map);
    }

    @Override
    public void SuccessList(List<FireWorkDynamicListRespone> entity) {
        // Both indicators are closed whichever gesture started the request, since the response
        // carries no hint of which one it answers.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        loadingMore = false;
        // page is read here rather than passed with the response, so it must still hold the value
        // that produced this request.
        if (page == 1) {
            // An empty or null first page shows the empty-state layout and clears the list.
            if (entity == null || entity.size() == 0) {
                nolin.setVisibility(View.VISIBLE);
            } else {
                nolin.setVisibility(View.GONE);
            }
            baseQuickAdapterDY.setNewData(entity);
        } else {
            // An empty later page leaves the list as is and only shows a toast; page stays
            // advanced.
            if (entity != null && entity.size() != 0) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapterDY.addData(entity);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Keeps the adapter's own list so a rebuilt view shows exactly what was displayed.
        responeDY = baseQuickAdapterDY.getData();
    }


    @Override
    public void Fail(String msg) {
        // Only a failed load-more undoes its page increment; a failed refresh leaves page at 1.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LikeSuccess(String msg) {
        // Redraws only the tapped row, whose model was already changed in the click handler.
        baseQuickAdapterDY.notifyItemChanged(DYposition);
    }

    private void initDYListBaseQuickAdapter() {
        redy.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) redy.getItemAnimator()).setSupportsChangeAnimations(false);
        baseQuickAdapterDY = new BaseQuickAdapter<FireWorkDynamicListRespone, BaseViewHolder>(R.layout.dynamiclist_item) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void convert(BaseViewHolder helper, FireWorkDynamicListRespone item) {
                ImageView img = ((ImageView) helper.itemView.findViewById(R.id.image));
                TextView name = ((TextView) helper.itemView.findViewById(R.id.name));
                TextView age = ((TextView) helper.itemView.findViewById(R.id.age));
                ImageView more = ((ImageView) helper.itemView.findViewById(R.id.imag_more));
                Button bt_type = ((Button) helper.itemView.findViewById(R.id.bt_type));
                dy_video = ((JZVideoPlayerStandard) helper.itemView.findViewById(R.id.dy_video));
                TextView dy_content = ((TextView) helper.itemView.findViewById(R.id.dy_content));
                ImageView dy_thumbsup_im = ((ImageView) helper.itemView.findViewById(R.id.dy_thumbsup_im));
                TextView dy_thumbsup_num = ((TextView) helper.itemView.findViewById(R.id.dy_thumbsup_num));
                TextView dy_pub_time = ((TextView) helper.itemView.findViewById(R.id.dy_pub_time));
                LinearLayout ll_thumbsup = ((LinearLayout) helper.itemView.findViewById(R.id.ll_thumbsup));
                ImageView iv_fake = ((ImageView) helper.itemView.findViewById(R.id.iv_fake));
                FrameLayout container_flayout = ((FrameLayout) helper.itemView.findViewById(R.id.container_flayout));
                ViewGroup container = ((ViewGroup) helper.itemView.findViewById(R.id.container));
                ViewGroup container_two = ((ViewGroup) helper.itemView.findViewById(R.id.container_two));
                ViewGroup container_three = ((ViewGroup) helper.itemView.findViewById(R.id.container_three));
                // Every branch below sets visibility both ways because row views are recycled and
                // would otherwise keep the previous post's state.
                CommonUtils.showImage(getActivity(), item.getAvatar(), img);
                // Sex 0 selects one age badge background; every other value uses the other.
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                name.setText(item.getNickname());
                // One image uses `container`, two use container_two, and three or more use
                // container_three; `container` is reassigned so the code below fills whichever
                // grid is shown.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    container_flayout.setVisibility(View.VISIBLE);
                    if (item.getImgs().size() == 1) {
                        container.setVisibility(View.VISIBLE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.GONE);
                    } else if (item.getImgs().size() == 2) {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.VISIBLE);
                        container_three.setVisibility(View.GONE);
                        container = container_two;
                    } else {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.VISIBLE);
                        container = container_three;
                    }
                    ArrayList<String> pictureList = new ArrayList<>();
                    pictureList.addAll(item.getImgs());
                    // Images beyond the grid's child count are not shown, though the full list
                    // still goes to the photo browser. For example, 5 images in a grid of 9
                    // children gives size 5.
                    int size = Math.min(item.getImgs().size(), container.getChildCount());
                    RequestOptions options = new RequestOptions().error(R.drawable.ic_error);
                    for (int imageIndex = 0; imageIndex < size; ++imageIndex) {
                        ImageView imageView = (ImageView) container.getChildAt(imageIndex);
                        // A final copy of the index is needed for the click listener to open the
                        // browser at the tapped picture.
                        int finalImageIndex = imageIndex;
                        Glide.with(getActivity()).load(item.getImgs().get(imageIndex)).apply(options).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoBrowseActivity.startWithElement(getActivity(), pictureList, finalImageIndex, imageView);
                            }
                        });
                    }
                    // Children past size are made INVISIBLE rather than GONE, so they keep their
                    // space in the grid. In the example above, children 5 to 8 are hidden.
                    for (int imageIndex = 0; imageIndex < container.getChildCount(); ++imageIndex) {
                        if (imageIndex >= size) {
                            container.getChildAt(imageIndex).setVisibility(View.INVISIBLE);
                        } else {
                            container.getChildAt(imageIndex).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    container_flayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getVideo())) {
                    dy_video.setVisibility(View.VISIBLE);
                    iv_fake.setVisibility(View.VISIBLE);
                    // The URL is stored as a tag so the asynchronous thumbnail callback can tell
                    // whether this view still belongs to the same video.
                    dy_video.thumbImageView.setTag(item.getVideo());
                    Utils.getVideoThumbnailThread(item.getVideo(), dy_video.thumbImageView, new Consumer<Utils.Info>() {
                        @Override
                        public void accept(Utils.Info info) throws Exception {
                            // If the view was recycled for another post before the thumbnail
                            // arrived, its tag no longer matches and the stale bitmap is dropped.
                            if (info.getIv().getTag().toString().equals(info.getUrl())) {
                                info.getIv().setImageBitmap(info.getBitmap());
                            }
                        }
                    });
                    dy_video.setUp(item.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    // Static setting for the player class, so it applies to every player, not just
                    // this row.
                    JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    dy_video.setVisibility(View.GONE);
                    iv_fake.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    dy_content.setVisibility(View.VISIBLE);
                    dy_content.setText("" + item.getContent());
                } else {
                    dy_content.setVisibility(View.GONE);
                }
                dy_thumbsup_num.setText("" + item.getLike_num());
                dy_pub_time.setText("" + item.getPub_time());
                more.setVisibility(View.GONE);
                // Rotation is reset only on the not-liked branch, so a rotated icon from a
                // recycled row returns to normal.
                if (item.getIs_like() == 1) {
                    dy_thumbsup_im.setBackgroundResource(R.drawable.ic_blessing);
                } else {
                    dy_thumbsup_im.setRotation(0);
                    dy_thumbsup_im.setBackgroundResource(R.drawable.dy_thumbsup_icon);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts whose aid matches Config.VIP_NUM do not open a profile.
                        if(!String.valueOf(item.getAid()).equals(Config.VIP_NUM)) {
                            Intent intent = new Intent(getActivity(), FireWorkZhuboziliaoActivity.class);
                            intent.putExtra("aid", item.getAid());
                            intent.putExtra("avatar", item.getAvatar());
                            intent.putExtra("tid", "0");
                            // Without a nickname, the aid is passed as the displayed name.
                            if (TextUtils.isEmpty(item.getNickname())) {
                                intent.putExtra("nickname", "" + item.getAid());
                            } else {
                                intent.putExtra("nickname", item.getNickname());
                            }
                            startActivity(intent);
                        }
                    }
                });
                ll_thumbsup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at tap time rather than captured at bind
                        // time, so it stays correct after items shift.
                        DYposition = helper.getAdapterPosition();
                        int type = 0;
                        int like_num = item.getLike_num();
                        // The model is toggled before the request is sent. Type 2 removes a like
                        // and type 1 adds one; for example, a liked post with 5 likes becomes
                        // unliked with 4 and sends type 2. A failed request leaves this local
                        // change in place.
                        if (item.getIs_like() == 1) {
                            type = 2;
                            item.setIs_like(0);
                            item.setLike_num(like_num - 1);
                        } else {
                            type = 1;
                            item.setIs_like(1);
                            item.setLike_num(like_num + 1);
                        }
                        dynamicLike(item.getCid(), type);
                    }
                });
                iv_fake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay image opens the video directly in fullscreen instead of in
                        // the row's inline player.
                        JZVideoPlayerStandard.startFullscreen(getActivity(), JZVideoPlayerStandard.class, item.getVideo(), "");
                    }
                });
            }
        };
    }

    /**
     * The root view has to be focusable in touch mode and focused to receive key events. A
     * back-key release is handed to the player, and the key is consumed only when the player
     * handled it.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The key is consumed only if a player exists and reports that it handled
                    // back; otherwise the host handles back as usual.
                    if (dy_video != null && JZVideoPlayerStandard.backPress()) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Same signing order as Dynamiclist: the signature covers the entries put before yysign.
     */
    private void dynamicLike(int cid, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(cid));
        map.put("type", String.valueOf(type));
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(getActivity()));
        map.put("app_version", Utils.getVersionName(getActivity()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(getActivity()));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.dynamicLike(map);
    }

    @OnClick({R.id.put_dynamic_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.put_dynamic_layout://发布动态
                // For sex "1", publishing needs REAL_NAME_STATUS 1, and any other status shows the
                // verification dialog; every other sex value goes straight to the publish screen.
                if (Config.sex.equals("1")) {
                    if (Config.REAL_NAME_STATUS == 1) {
                        startActivity(new Intent(getActivity(), FireWorkPutDynamicActivity.class));
                    } else {
                        AuthTipDialog.getDefault().showTipDialog(getActivity());
                    }
                } else {
                    startActivity(new Intent(getActivity(), FireWorkPutDynamicActivity.class));
                }
                break;
        }
    }

}
