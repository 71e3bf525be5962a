/*
 * Shows a ranking with two tabs: the chat button requests tag 7 and the video button requests tag
 * 8, and each tap restyles the buttons and sends a new request through the presenter. SuccessList
 * splits the returned list: the first three entries fill the fixed header slots through
 * initTopView, and the rest go to the RecyclerView. It then shows or hides the signed-in user's
 * own rank card, based on the response info. The field tag holds the current tab and starts at 7,
 * so the first request from initView matches the chat button that checkBt(1) highlights.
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
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkRichListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkRichListFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkRichListFragmentView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class FireWorkWeekStarFragment extends BaseFragment<FireWorkRichListFragmentPresenter> implements FireWorkRichListFragmentView {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_video)
    Button btnVideo;
    @BindView(R.id.ll_rank)
    RelativeLayout llRank;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_diff)
    TextView tvDiff;
    @BindView(R.id.ivHeadOne)
    ImageView ivHeadOne;
    @BindView(R.id.ivHeadTwo)
    ImageView ivHeadTwo;
    @BindView(R.id.ivHeadThree)
    ImageView ivHeadThree;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.tvNameThree)
    TextView tvNameThree;
    @BindView(R.id.tvIdOne)
    TextView tvIdOne;
    @BindView(R.id.tvIdTwo)
    TextView tvIdTwo;
    @BindView(R.id.tvIdThree)
    TextView tvIdThree;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Current tab: 7 for chat and 8 for video; onViewClick sets it before each request.
     */
    private int tag = 7;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_week_star_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Creates the presenter first, because GetRichList sends through mPresenter, then highlights
     * the chat tab and requests its list.
     */
    @Override
    public void initView() {
        mPresenter = new FireWorkRichListFragmentPresenter(this);
        checkBt(1);
        GetRichList(tag);
    }


    /**
     * Sets up the RecyclerView with a fixed size and nested scrolling turned off; the
     * RequestOptions built here are shared by the avatar load in every row.
     */
    @Override
    public void initData() {

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        recycler.setNestedScrollingEnabled(false);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)//图片加载占位符
                .fallback(R.drawable.tupian1)     //给uri为null添加默认图片
                .error(R.drawable.tupian1);      //图片加载失败默认图片
        // Each row binds one ListBean from index 3 onward of the response list, because
        // SuccessList passes only that sublist.
        baseQuickAdapter = new BaseQuickAdapter<FireWorkRichListRespone.ListBean, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkRichListRespone.ListBean item) {
                ImageView iconIm = helper.itemView.findViewById(R.id.icon_im);
                TextView mRichNumTv = helper.itemView.findViewById(R.id.rich_num_tv);
                CircleImageView mImage = helper.itemView.findViewById(R.id.image);
                TextView mName = helper.itemView.findViewById(R.id.name);
                TextView mLevel = helper.itemView.findViewById(R.id.level);
                TextView mVip = helper.itemView.findViewById(R.id.vip);
                TextView mRichIdTv = helper.itemView.findViewById(R.id.rich_id_tv);
                TextView mStateText = helper.itemView.findViewById(R.id.state_text);


                // The top three are shown separately, so list rows start at rank 4
                int rank = helper.getAdapterPosition() + 4;
                mRichNumTv.setVisibility(View.VISIBLE);
                iconIm.setVisibility(View.GONE);
                // Rank 10 is shown as is, and other ranks get a leading zero: adapter position 0
                // gives rank 4 and the text "04".
                if (rank == 10) {
                    mRichNumTv.setText(rank + "");
                } else {
                    mRichNumTv.setText("0" + rank);
                }

                Glide.with(mcontext).load(item.getAvatar()).apply(options).into(mImage);
                mName.setText(item.getNickname());


                // Level types 1 to 3 each pick their own badge; type 4 and any other value use the
                // type-4 badge.
                if (item.getLevel().getType() == 1) {
                    mLevel.setBackgroundResource(R.mipmap.zbdj1);
                } else if (item.getLevel().getType() == 2) {
                    mLevel.setBackgroundResource(R.mipmap.zbdj2);
                } else if (item.getLevel().getType() == 3) {
                    mLevel.setBackgroundResource(R.mipmap.zbdj3);
                } else if (item.getLevel().getType() == 4) {
                    mLevel.setBackgroundResource(R.mipmap.zbdj4);
                } else {
                    mLevel.setBackgroundResource(R.mipmap.zbdj4);
                }

                // The level text is filled, but the view is then set GONE in every row.
                mLevel.setText(String.valueOf(item.getLevel().getLv()));
                mLevel.setVisibility(View.GONE);

                // The VIP tag is visible only when vip is 1.
                if (item.getVip() == 1) {
                    mVip.setVisibility(View.VISIBLE);
                } else {
                    mVip.setVisibility(View.GONE);
                }

                // For a mystery entry (mystery 1) the ID text is emptied and the level and VIP
                // views are hidden, which overrides the VIP choice above.
                if (item.getMystery() == 1) {
                    mRichIdTv.setText("");
                    mLevel.setVisibility(View.GONE);
                    mVip.setVisibility(View.GONE);
                } else {
                    mRichIdTv.setText("ID:" + item.getUid());
                }

                // Every row shows its online value as text, in the online colour.
                mStateText.setVisibility(View.VISIBLE);
                mStateText.setTextColor(getResources().getColor(R.color.online));
                mStateText.setText(item.getOnline() + "");

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens FireWorkZhuboziliaoActivity only when Config.sex is "0" and
                        // the entry's mystery is 0; any other tap does nothing.
                        if (Config.sex.equals("0")) {
                            if (item.getMystery() == 0) {
                                Intent intent = new Intent(mcontext, FireWorkZhuboziliaoActivity.class);
                                intent.putExtra("aid", item.getUid());
                                intent.putExtra("avatar", item.getAvatar());
                                intent.putExtra("tid", "0");
                                // An empty nickname is replaced by the uid, so the profile screen
                                // always receives a nickname extra.
                                if (TextUtils.isEmpty(item.getNickname())) {
                                    intent.putExtra("nickname", item.getUid() + "");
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
        recycler.setAdapter(baseQuickAdapter);
    }

    /**
     * Sets tag, restyles the buttons and then requests, so tag always names the tab that checkBt
     * has just highlighted.
     */
    @OnClick({R.id.btn_chat, R.id.btn_video})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chat:
                tag = 7;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.btn_video:
                tag = 8;
                checkBt(2);
                GetRichList(tag);
                break;
        }
    }

    /**
     * num 1 gives btnChat the on-selector and white text and sets btnVideo to off with dark text;
     * num 2 does the reverse. Any other value changes nothing.
     */
    private void checkBt(int num) {
        if (num == 1) {
            btnChat.setBackgroundResource(R.drawable.rich_bt_on_selector);
            btnChat.setTextColor(getResources().getColor(R.color.white));

            btnVideo.setBackgroundResource(R.drawable.rich_bt_off_selector);
            btnVideo.setTextColor(getResources().getColor(R.color.color_33333));

        } else if (num == 2) {

            btnVideo.setBackgroundResource(R.drawable.rich_bt_on_selector);
            btnVideo.setTextColor(getResources().getColor(R.color.white));

            btnChat.setBackgroundResource(R.drawable.rich_bt_off_selector);
            btnChat.setTextColor(getResources().getColor(R.color.color_33333));
        }

    }

    /**
     * Puts uid and the tab tag into the map, which then passes through getCommonParams from the
     * base class before it reaches the presenter.
     */
    private void GetRichList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tag", String.valueOf(tag));
        mPresenter.GetRichList(getCommonParams(map));
    }

    /**
     * Shows the error text as a short toast; the rows, header and rank card keep their previous
     * content.
     */
    @Override
    public void Fail(String e) {
        Toast.makeText(getActivity(), e, Toast.LENGTH_SHORT).show();
    }


    /**
     * A null response changes nothing. A response with a null list leaves the rows and header as
     * they were but still updates the rank card.
     */
    @Override
    public void SuccessList(FireWorkRichListRespone respone) {


        if (respone != null) {
            // The list and header are updated whenever a list is returned. With 10 entries, the
            // header gets indexes 0–2 and the list gets 7 rows, ranked 04–10. With three or fewer
            // entries, the list is emptied and unused header slots are cleared.
            if (respone.getList() != null) {
                // Math.min keeps the start index in range, so a list of two entries gives
                // subList(2, 2), which is empty.
                baseQuickAdapter.setNewData(respone.getList().subList(Math.min(3, respone.getList().size()), respone.getList().size()));
                initTopView(respone);
            }


            // A non-null rank shows the card with the avatar from Config.avatar and the rank, tips
            // and diff text; a null rank hides the card.
            if (respone.getInfo().getRank() != null) {
                llRank.setVisibility(View.VISIBLE);
                // getActivity() is checked with instanceof, so a null activity skips this check. A
                // destroyed activity returns here, after the card is made visible but before the
                // avatar load and the text updates.
                if (getActivity() instanceof Activity) {
                    if (getActivity().isDestroyed()) {
                        return;
                    }
                }
                CommonUtils.showMyImage(getActivity(), Config.avatar, ivHead);

                tvRank.setText("当前排名：" + respone.getInfo().getRank());
                tvDesc.setText(respone.getInfo().getTips());
                tvDiff.setText(respone.getInfo().getDiff());
            } else {
                llRank.setVisibility(View.GONE);
            }


        }

    }

    /**
     * SuccessList calls this only after checking that the list is not null, and the size check in
     * the first branch relies on that.
     */
    private void initTopView(FireWorkRichListRespone respone) {
        // Reads indexes 0–2 when at least three entries exist; otherwise fills the available slots
        // and clears the rest.
        if (respone != null && respone.getList().size() >= 3) {
            CommonUtils.showMyImage(getActivity(), respone.getList().get(0).getAvatar(), ivHeadOne);
            CommonUtils.showMyImage(getActivity(), respone.getList().get(1).getAvatar(), ivHeadTwo);
            CommonUtils.showMyImage(getActivity(), respone.getList().get(2).getAvatar(), ivHeadThree);

            tvNameOne.setText(respone.getList().get(0).getNickname());
            tvNameTwo.setText(respone.getList().get(1).getNickname());
            tvNameThree.setText(respone.getList().get(2).getNickname());
            tvIdOne.setText("ID:" + respone.getList().get(0).getUid());
            tvIdTwo.setText("ID:" + respone.getList().get(1).getUid());
            tvIdThree.setText("ID:" + respone.getList().get(2).getUid());

        } else if (respone != null && respone.getList() != null) {
            // Shorter lists go to the shared showTopSlot helper of
            // FireWorkConsumptionListFragment, called with index 0, 1 and 2 for the three slots.
            FireWorkConsumptionListFragment.showTopSlot(getActivity(), respone.getList(), 0, ivHeadOne, tvNameOne, tvIdOne);
            FireWorkConsumptionListFragment.showTopSlot(getActivity(), respone.getList(), 1, ivHeadTwo, tvNameTwo, tvIdTwo);
            FireWorkConsumptionListFragment.showTopSlot(getActivity(), respone.getList(), 2, ivHeadThree, tvNameThree, tvIdThree);
        }
    }
}
