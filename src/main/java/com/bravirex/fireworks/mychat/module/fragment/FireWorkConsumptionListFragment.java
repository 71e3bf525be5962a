/*
 * Shows a ranking with three tabs: the first three entries of the reply fill fixed header slots,
 * the remaining entries fill a RecyclerView, and a separate panel shows the current user's own
 * rank. A tab click sets tag, restyles the buttons through checkBt and requests that ranking with
 * GetRichList. SuccessList then splits the reply's list between the header and the adapter and
 * fills the rank panel from getInfo. mcontext is captured in onAttach and used by the row adapter
 * built in initData. Rows open a user profile only for non-mystery entries, and only when
 * Config.sex is "1".
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkRichListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRichListFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRichListFragmentView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkConsumptionListFragment extends BaseFragment<FireWorkRichListFragmentPresenter> implements FireWorkRichListFragmentView {
    private BaseQuickAdapter adapter;
    private List<FireWorkRichListRespone> richListRespones;

    @BindView(R.id.richone_bt)
    Button richone_bt;
    @BindView(R.id.richtwo_bt)
    Button richtwo_bt;
    @BindView(R.id.richthree_bt)
    Button richthree_bt;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ivHeadOne)
    ImageView ivHeadOne;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.tvIdOne)
    TextView tvIdOne;
    @BindView(R.id.ivHeadTwo)
    ImageView ivHeadTwo;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.tvIdTwo)
    TextView tvIdTwo;
    @BindView(R.id.ivHeadThree)
    ImageView ivHeadThree;
    @BindView(R.id.tvNameThree)
    TextView tvNameThree;
    @BindView(R.id.tvIdThree)
    TextView tvIdThree;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_rank)
    RelativeLayout llRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_diff)
    TextView tvDiff;

    /**
     * Context from onAttach, used for the layout manager, the row image loads and the profile
     * intents.
     */
    private Context mcontext;
    /**
     * Selected tab, 1 to 3; GetRichList sends it as the "tag" parameter, and it is set before each
     * request.
     */
    private int tag = 1;


    @Override
    public int initLayout() {
        return R.layout.fragment_touplist_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void initView() {
        // Highlights the first tab and requests its list as soon as the presenter exists.
        mPresenter = new FireWorkRichListFragmentPresenter(this);
        checkBt(1);
        GetRichList(tag);
    }

    @Override
    public void initData() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        recycler.setNestedScrollingEnabled(false);

        // Each row fills in rank, avatar, nickname, level badge, VIP mark, ID and online text from
        // one ListBean.
        adapter = new BaseQuickAdapter<FireWorkRichListRespone.ListBean, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkRichListRespone.ListBean item) {
                ImageView icon_im = helper.getView(R.id.icon_im);

                TextView rich_num_tv = helper.getView(R.id.rich_num_tv);
                CircleImageView imageview = helper.getView(R.id.image);
                TextView name = helper.getView(R.id.name);
                TextView level = helper.getView(R.id.level);
                TextView vip = helper.getView(R.id.vip);
                TextView richid_tv = helper.getView(R.id.rich_id_tv);
                TextView state_text = helper.getView(R.id.state_text);
                // the first three entries are shown in the header, so list rows start at rank 4
                int pos = helper.getAdapterPosition() + 4;

                rich_num_tv.setVisibility(View.VISIBLE);
                icon_im.setVisibility(View.GONE);

                // Example: adapter position 0 gives rank 4 and shows "04"; position 6 gives rank
                // 10 and shows "10" without the leading zero.
                if (pos == 10) {
                    rich_num_tv.setText("" + pos);
                } else {
                    rich_num_tv.setText("0" + pos);
                }

                // A white placeholder shows while the avatar loads; the tupian drawable shows when
                // the avatar URL is null or the load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.white)
                        .fallback(R.drawable.tupian)
                        .error(R.drawable.tupian);
                Glide.with(mcontext).load(item.getAvatar()).apply(options).into(imageview);

                name.setText(item.getNickname());
                // Level types 1 to 3 each pick their own badge, while 4 and any other value share
                // yhdj4; getLevel() must not be null or this throws.
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource(R.mipmap.yhdj1);
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource(R.mipmap.yhdj2);
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource(R.mipmap.yhdj3);
                } else if (item.getLevel().getType() == 4) {
                    level.setBackgroundResource(R.mipmap.yhdj4);
                } else {
                    level.setBackgroundResource(R.mipmap.yhdj4);
                }

                level.setText(String.valueOf(item.getLevel().getLv()));

                if (item.getVip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }

                // Runs after the VIP check, so a mystery entry hides the ID, the level and the VIP
                // badge even when its VIP flag is 1.
                if (item.getMystery() == 1) {
                    richid_tv.setText("");
                    level.setVisibility(View.GONE);
                    vip.setVisibility(View.GONE);
                } else {
                    richid_tv.setText("ID:" + item.getUid());
                }


                state_text.setVisibility(View.VISIBLE);
                state_text.setTextColor(getResources().getColor(R.color.online));
                state_text.setText("" + item.getOnline());

                // Opens the profile only when Config.sex is "1" and the entry is not a mystery;
                // otherwise the tap does nothing. An empty nickname is replaced by the uid.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Config.sex.equals("1")) {
                            if (item.getMystery() == 0) {
                                Intent intent = new Intent(mcontext, FireWorkUserInfoActivity.class);
                                intent.putExtra("aid", item.getUid());
                                intent.putExtra("avatar", item.getAvatar());
                                if (TextUtils.isEmpty(item.getNickname())) {
                                    intent.putExtra("nickname", "" + item.getUid());
                                } else {
                                    intent.putExtra("nickname", item.getNickname());
                                }
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };

        recycler.setAdapter(adapter);
    }

    /**
     * Each tab stores its number in tag, restyles the buttons and requests the list again; the old
     * rows stay until SuccessList replaces them.
     */
    @OnClick({R.id.richone_bt, R.id.richtwo_bt, R.id.richthree_bt})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.richone_bt:
                tag = 1;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.richtwo_bt:
                tag = 2;
                checkBt(2);
                GetRichList(tag);
                break;
            case R.id.richthree_bt:
                tag = 3;
                checkBt(3);
                GetRichList(tag);
                break;
        }
    }

    /**
     * Gives button i the on background and white text, and the other two the off background and
     * color_33333; any i outside 1 to 3 leaves all buttons unchanged.
     */
    private void checkBt(int i) {
        if (i == 1) {
            richone_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (i == 2) {
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.white));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (i == 3) {
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
        }

    }

    /**
     * Sends the user id and the tab number through mPresenter, which was built in initView with
     * this fragment as its view.
     */
    private void GetRichList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tag", String.valueOf(type));
        mPresenter.GetRichList(getCommonParams(map));
    }

    @Override
    public void SuccessList(FireWorkRichListRespone fireWorkRichListRespone) {
        // With three or fewer entries, the list is emptied and the header shows only the entries present.
        if (fireWorkRichListRespone != null && fireWorkRichListRespone.getList() != null && fireWorkRichListRespone.getList().size() > 3) {
            // subList is a view of the response list, not a copy. Example: with 10 entries,
            // entries 0 to 2 go to the header and entries 3 to 9 go to the adapter as ranks 4 to
            // 10.
            adapter.setNewData(fireWorkRichListRespone.getList().subList(3, fireWorkRichListRespone.getList().size()));
            initTopView(fireWorkRichListRespone);
        } else {
            adapter.setNewData(null);
            List<FireWorkRichListRespone.ListBean> top = fireWorkRichListRespone != null ? fireWorkRichListRespone.getList() : null;
            // top may be null here; showTopSlot treats null as empty and clears all three slots.
            showTopSlot(getActivity(), top, 0, ivHeadOne, tvNameOne, tvIdOne);
            showTopSlot(getActivity(), top, 1, ivHeadTwo, tvNameTwo, tvIdTwo);
            showTopSlot(getActivity(), top, 2, ivHeadThree, tvNameThree, tvIdThree);
        }
        richListRespones = adapter.getData();
        // A null response still clears the list above but leaves the rank panel as it was.
        if (fireWorkRichListRespone == null) {
            return;
        }
        // getInfo() must not be null; a null rank hides the user's own rank panel.
        if (fireWorkRichListRespone.getInfo().getRank() != null) {
            llRank.setVisibility(View.VISIBLE);
            // The panel is already visible by this point, but when the host activity is destroyed
            // the avatar and rank texts are not updated.
            if (getActivity() instanceof Activity && ((Activity) getActivity()).isDestroyed())
                return;
            CommonUtils.showMyImage(getActivity(), Config.avatar, ivHead);
            tvRank.setText("当前排名：" + fireWorkRichListRespone.getInfo().getRank());
            tvDesc.setText(fireWorkRichListRespone.getInfo().getTips());
            tvDiff.setText(fireWorkRichListRespone.getInfo().getDiff());
        } else {
            llRank.setVisibility(View.GONE);
        }

    }

    /**
     * Only reached from SuccessList when there are more than three entries; fills the three header
     * slots in the same avatar, nickname and "ID:" format that showTopSlot uses.
     */
    private void initTopView(FireWorkRichListRespone fireWorkRichListRespone) {
        if (fireWorkRichListRespone != null && fireWorkRichListRespone.getList().size() > 3) {
            CommonUtils.showMyImage(getActivity(), fireWorkRichListRespone.getList().get(0).getAvatar(), ivHeadOne);
            CommonUtils.showMyImage(getActivity(), fireWorkRichListRespone.getList().get(1).getAvatar(), ivHeadTwo);
            CommonUtils.showMyImage(getActivity(), fireWorkRichListRespone.getList().get(2).getAvatar(), ivHeadThree);
            tvNameOne.setText(fireWorkRichListRespone.getList().get(0).getNickname());
            tvNameTwo.setText(fireWorkRichListRespone.getList().get(1).getNickname());
            tvNameThree.setText(fireWorkRichListRespone.getList().get(2).getNickname());
            tvIdOne.setText("ID:" + fireWorkRichListRespone.getList().get(0).getUid());
            tvIdTwo.setText("ID:" + fireWorkRichListRespone.getList().get(1).getUid());
            tvIdThree.setText("ID:" + fireWorkRichListRespone.getList().get(2).getUid());

        }
    }

    /**
     * Fills one of the top three places from entry i of the list, or clears it when the list is
     * shorter. The other ranking pages use it too.
     */
    static void showTopSlot(Context context, List<FireWorkRichListRespone.ListBean> list, int i, ImageView iv, TextView name, TextView id) {
        // Example: a two-entry list fills slots 0 and 1 and clears slot 2, so the third entry from
        // a previous tab does not stay on screen.
        if (list != null && list.size() > i) {
            CommonUtils.showMyImage(context, list.get(i).getAvatar(), iv);
            name.setText(list.get(i).getNickname());
            id.setText("ID:" + list.get(i).getUid());
        } else {
            iv.setImageDrawable(null);
            name.setText("");
            id.setText("");
        }
    }

    @Override
    public void Fail(String Msg) {
        // Shows the failure message as a short toast; the list and header keep their previous
        // contents.
        Toast.makeText(getActivity(), Msg, Toast.LENGTH_SHORT).show();
    }

}
