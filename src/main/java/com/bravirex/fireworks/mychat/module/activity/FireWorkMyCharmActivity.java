/*
 * Shows the current user's charm rating. initView creates the FireWorkCharmPresenter, and initData
 * asks it for the anchor charm of Config.uid and builds the two-column grid of score items. The
 * presenter reports back through Success or Fail from FireWorkCharmView. Success fills the grade,
 * level, rank and gap texts, updates Config.IS_WHITE and hands the score items to the grid
 * adapter. onViewClick handles back and the strategy entry, which opens a web page in
 * FireWorkGongyongWebActivity.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.GridSpacingItemDecoration;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmRespon;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkCharmPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkCharmView;
import com.bravirex.fireworks.mychat.module.view.FireWorkLevelProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FireWorkMyCharmActivity extends BaseActivity<FireWorkCharmPresenter> implements FireWorkCharmView {

    @BindView(R.id.progress_bar)
    FireWorkLevelProgressBar progress_bar;
    @BindView(R.id.basic_re)
    RecyclerView basic_re;
    @BindView(R.id.active_re)
    RecyclerView active_re;
    @BindView(R.id.banner_iv)
    ImageView banner_iv;
    @BindView(R.id.total_grade_tv)
    TextView total_grade_tv;
    @BindView(R.id.charm_level_tv)
    TextView charm_level_tv;
    @BindView(R.id.last_ranking_tv)
    TextView last_ranking_tv;
    @BindView(R.id.frist_ranking_tv)
    TextView frist_ranking_tv;
    @BindView(R.id.mycharm_grade_layout)
    LinearLayout mycharm_grade_layout;

    private BaseQuickAdapter baseQuickAdapter_basic;
    private BaseQuickAdapter baseQuickAdapter_active;
    private BaseQuickAdapter baseQuickAdapter_privilege;

    @Override
    public void init(Bundle bundle) {
        initImmersionBar();
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkCharmPresenter(this);
    }

    @Override
    public void initData() {
        getAnchorCharm();
        initActiveRecyclerAdapter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_mycharm_layout;
    }

    /**
     * Sets a black navigation bar, a transparent status bar that does not fit system windows, and
     * dark status-bar text, with a separate font colour for Flyme.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    /**
     * 主播等级
     */
    private void getAnchorCharm() {
        // The request map carries the user id as a string, so uid 1024 becomes "1024". The map is
        // passed through getCommonParams before it reaches the presenter.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.anchorCharm(getCommonParams(map));
    }


    //活跃度加分
    private void initActiveRecyclerAdapter() {
        // Two columns, with a 6dp gap converted to pixels by BGAProgressBar.dp2px for the spacing
        // decoration.
        active_re.setLayoutManager(new GridLayoutManager(this, 2));
        active_re.addItemDecoration(new GridSpacingItemDecoration(2, BGAProgressBar.dp2px(this, 6), false));
        baseQuickAdapter_active = new BaseQuickAdapter<FireWorkAnchorCharmRespon.ActiveBean, BaseViewHolder>(R.layout.charm_active_item) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkAnchorCharmRespon.ActiveBean item) {
                ImageView active_iv = helper.itemView.findViewById(R.id.active_iv);
                // The icon is loaded only when a URL is given; otherwise the image view is left as
                // it is.
                if (!TextUtils.isEmpty(item.getCharm_icon())) {
                    Glide.with(FireWorkMyCharmActivity.this).load(item.getCharm_icon()).into(active_iv);
                }
                helper.setText(R.id.active_name, item.getCharm_name() + ":");
                // For example, a value of 3 and a total of 10 show as "3/10 分".
                helper.setText(R.id.active_value, item.getCharm_value() + "/" + item.getCharm_total() + " 分");
            }
        };
        active_re.setAdapter(baseQuickAdapter_active);
    }

    //特权
    private void initPrivilegeRecyclerAdapter() {
    }

    @OnClick({R.id.image_back, R.id.strategy_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.strategy_layout:
                // The strategy page URL is passed under the "content" extra, and a copy of this
                // intent is the one that gets started.
                Intent intent = new Intent(this, FireWorkGongyongWebActivity.class);
                intent.putExtra("content", "http://www.app-host.example/main/charm");
                startActivity(new Intent(intent));
                break;
        }
    }

    @Override
    public void Success(FireWorkAnchorCharmRespon respon) {
        // A null response leaves the whole screen unchanged.
        if (respon != null) {
            total_grade_tv.setText(respon.getTotal_grade() + "分");
            // Levels 1, 2 and 3 each get their own label and background; any other value, such as
            // 0, falls back to the same look as level 3.
            if (respon.getCharm_level() == 1) {
                charm_level_tv.setText("优质");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_youzhi);
            } else if (respon.getCharm_level() == 2) {
                charm_level_tv.setText("普通");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_putong);
            } else if (respon.getCharm_level() == 3) {
                charm_level_tv.setText("新人");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_xinren);
            }else{
                charm_level_tv.setText("新人");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_xinren);
            }
            // Html.fromHtml renders the rank in red inside the sentence, while the gap to the next
            // rank goes into its own view.
            frist_ranking_tv.setText(Html.fromHtml("你当前排名:  <font color=red>" + respon.getRank() + "</font>  距离上一名:"));
            last_ranking_tv.setText(respon.getDif_grade() + "分");
            // The flag is stored globally in Config, and an IS_WHITE_MSG event is posted on
            // EventBus only when the flag is "1".
            Config.IS_WHITE = respon.getIs_white();
            if (Config.IS_WHITE.equals("1")) {
                EventBus.getDefault().post(new Event(EventKey.IS_WHITE_MSG));
            }
            //加分项
            if (respon.getActive().size() > 0) {
                // An empty item list leaves the grid's existing data in place rather than clearing
                // it.
                baseQuickAdapter_active.setNewData(respon.getActive());
            }
        }
    }

    @Override
    public void Fail(String message) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
