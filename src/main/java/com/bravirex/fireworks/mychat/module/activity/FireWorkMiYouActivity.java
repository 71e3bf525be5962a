/*
 * Lists close friends page by page through FireWorkPagedList, which calls request for each page
 * and takes the presenter's answers back through show or fail. Config.sex, read once in init,
 * picks both the row adapter and the request: a man lists anchors by uid, anyone else lists men by
 * aid. initData asks for the banner pictures and the first page together. successBanner fills and
 * starts the banner, and onResume and onPause start and pause it.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMiyouAnchorAdapter;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMiyouManAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.BannerViewHolder;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManMiyouBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMiYouBean;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMiYouPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMiYouView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Close friends, page by page: a man sees the anchors he is close to (user/miyoulist), an anchor
 * the men she is close to (anchor/miyou), each with the closeness level. A banner sits on top.
 */
public class FireWorkMiYouActivity extends BaseActivity<FireWorkMiYouPresenter> implements FireWorkMiYouView {
    /**
     * True when Config.sex is "0"; any other value, a missing one included, takes the anchor's
     * side.
     */
    private boolean man;
    private MZBannerView<FireWorkFriendsRespone.PictureBean> banner;
    private FireWorkPagedList pages;

    @Override
    public int initLayout() {
        return R.layout.activity_miyou;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkMiYouPresenter(this);
        man = "0".equals(Config.sex);
    }

    @Override
    public void initView() {
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        banner = findViewById(R.id.miyou_banner);
        RecyclerView re = findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        // Left raw because the two adapters hold different beans and the paged list takes either
        // one.
        BaseQuickAdapter adapter;
        if (man) {
            adapter = new FireWorksMiyouAnchorAdapter(this, R.layout.item_miyou_anchor);
        } else {
            adapter = new FireWorksMiyouManAdapter(this, R.layout.item_miyou_man);
        }
        re.setAdapter(adapter);
        pages = new FireWorkPagedList(this, (RefreshLayout) findViewById(R.id.smart_refresh_layout), adapter) {
            @Override
            protected void request(int page) {
                Map<String, String> map = new HashMap<>();
                // A man is sent as uid and an anchor as aid, both carrying the signed-in id.
                if (man) {
                    map.put("uid", String.valueOf(Config.uid));
                } else {
                    map.put("aid", String.valueOf(Config.uid));
                }
                Map<String, String> params = getCommonParams(map);
                // The page goes into the map getCommonParams returns, not the one passed to it, so
                // it is added after the common params have been applied.
                params.put("page", String.valueOf(page));
                if (man) {
                    mPresenter.miyouList(params);
                } else {
                    mPresenter.manMiyouList(params);
                }
            }
        };
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("p_position", "1");
        // The banner's type follows the same man flag as the list.
        map.put("type", man ? "0" : "2");
        mPresenter.Gettagpicture(getCommonParams(map));
        pages.load();
    }

    @Override
    public void successBanner(final FireWorkFriendsRespone respone) {
        // With no pictures the banner keeps the layout's visibility and is never started.
        if (respone == null || respone.getPicture() == null || respone.getPicture().isEmpty()) {
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setPages(respone.getPicture(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Types 1 and 3 are web pages; the others name in-app places this screen doesn't
                // open.
                FireWorkFriendsRespone.PictureBean picture = respone.getPicture().get(position);
                if (picture.getP_type() == 1 || picture.getP_type() == 3) {
                    startActivity(new Intent(FireWorkMiYouActivity.this, FireWorkGongyongWebActivity.class)
                            .putExtra("content", picture.getP_content()));
                }
            }
        });
        banner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // banner is null until initView finds it; only a visible banner is restarted.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            banner.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            // Pausing stops the banner turning while the screen is away, and onResume turns it
            // again.
            banner.pause();
        }
    }

    @Override
    public void success(List<FireWorkMiYouBean> list) {
        // Both answers feed the same paged list; which one arrives depends on man.
        pages.show(list);
    }

    @Override
    public void manSuccess(List<FireWorkManMiyouBean> list) {
        pages.show(list);
    }

    @Override
    public void fail(String msg) {
        pages.fail(msg);
    }
}
