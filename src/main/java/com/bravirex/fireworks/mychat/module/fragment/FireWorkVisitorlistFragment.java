/*
 * Shows the signed-in user's visitor list in a RecyclerView and opens a profile screen when a row
 * is tapped. initView creates the presenter and sends the first request through visitorlist, and
 * the fragment requests again each time it stops being hidden. The presenter reports back through
 * Success, which either replaces the adapter's data or reveals the empty-state layout, or through
 * Fail, which shows a toast. initData builds the adapter that Success fills, so a Success call
 * depends on initData having already run.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVisitorlistPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkVisitorlistView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkVisitorlistFragment extends BaseFragment<FireWorkVisitorlistPresenter> implements FireWorkVisitorlistView {


    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Empty-state layout: Success shows it when the list is null and hides it otherwise.
     */
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;
    /**
     * Raw-typed adapter created in initData; Success replaces its whole data set with each
     * non-null response.
     */
    private BaseQuickAdapter baseQuickAdapter;


    /**
     * Runs when show/hide toggles this fragment; only the change to visible reapplies the
     * status-bar and navigation-bar styling and refreshes the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.black).statusBarDarkFont(true, 0.2f).statusBarView(R.id.view).init();
            // The presenter is created in initView; before that the refresh is skipped, because
            // visitorlist sends through mPresenter and would fail on null.
            if (mPresenter != null) {
                visitorlist(1);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }


    /**
     * Creates the presenter before the first visitorlist call, since that call sends through
     * mPresenter.
     */
    @Override
    public void initView() {
        mPresenter = new FireWorkVisitorlistPresenter(this);
        visitorlist(1);
    }

    /**
     * Each row binds the avatar, nickname and add time of one response item, and its click
     * listener captures that same item so a tap opens the matching profile.
     */
    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseQuickAdapter = new BaseQuickAdapter<FireWorkVisitorlistRespone, BaseViewHolder>(R.layout.visitorlistitem) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkVisitorlistRespone item) {
                ImageView im = helper.itemView.findViewById(R.id.imagetouxiang);
                // With an empty avatar no load starts, and the ImageView is cleared of whatever it
                // showed before.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(getActivity()).load(item.getAvatar()).into(im);
                } else {
                    Glide.with(getActivity()).clear(im);
                }
                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.shijian, item.getAdd_time());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the row's aid, avatar and nickname, plus a fixed tid of "3", to
                        // the activity class that profileScreen() returns.
                        Intent intent = new Intent(getActivity(), FireWorkUserInfoActivity.profileScreen());
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("nickname", item.getNickname());
                        intent.putExtra("tid", "3");
                        startActivity(intent);
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }


    /**
     * Builds the signed request map and hands it to the presenter; both callers pass vip 1, and
     * every value is put as a string.
     */
    private void visitorlist(int vip) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("vip", String.valueOf(vip));
        params.put("identifier", Utils.getPackageName(getActivity()));
        params.put("app_version", Utils.getVersionName(getActivity()));
        params.put("chid","0");
        params.put("imei",Utils.getIMEI(getActivity()));
        params.put("yytime", Utils.getTime());
        // The sign is computed from the seven entries present at this call, so yysign itself,
        // pub_key and android_id are not covered; moving a put across this line changes what the
        // sign covers.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.visitorlist(params);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_visitorlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }


    /**
     * A non-null list, even an empty one, hides nolin and replaces the rows; a null list shows
     * nolin and keeps the previous rows.
     */
    @Override
    public void Success(List<FireWorkVisitorlistRespone> respone) {
        if (respone != null) {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(respone);
        } else {
            nolin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the presenter's error text as a short toast; the rows and the empty-state view keep
     * their current state.
     */
    @Override
    public void Fail(String e) {
        Toast.makeText(getActivity(), e, Toast.LENGTH_SHORT).show();
    }
}
