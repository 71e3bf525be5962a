/*
 * Shows a ranked list of users in a fragment with three tab buttons, each of which requests the
 * list with a different tag value. initView creates the presenter, highlights the first tab and
 * sends the first request, and initData builds the RecyclerView adapter. The presenter then calls
 * back SuccessList or Fail. SuccessList puts the first three entries into the fixed top views and
 * the rest into the adapter. When the response carries a rank, a separate block shows the current
 * user's own rank. The chosen tab lives in the tag field and in the button styling set by checkBt.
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
import java.util.List;
import java.util.Map;

public class FireWorkToUpListFragment extends BaseFragment<FireWorkRichListFragmentPresenter> implements FireWorkRichListFragmentView {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.richone_bt)
    Button richone_bt;
    @BindView(R.id.richtwo_bt)
    Button richtwo_bt;
    @BindView(R.id.richthree_bt)
    Button richthree_bt;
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
    /**
     * Saved in onAttach; the layout manager and the adapter's Glide loads use it.
     */
    private Context mcontext;
    /**
     * Reassigned from the adapter's data after every response; no method shown reads it.
     */
    private List<FireWorkRichListRespone> richListRespones;
    /**
     * Built in initData. SuccessList calls setNewData on it, so initData must have run before any
     * response arrives, or that call fails on null.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Tag value sent with each list request: 4, 5 or 6 for the first, second or third button. It
     * starts at 4 to match the first tab, which initView highlights.
     */
    private int tag = 4;

    @Override
    public void onAttach ( Context context ) {
        super.onAttach( context );
        this.mcontext = context;
    }

    @Override
    public void init ( Bundle savedInstanceState ) {

    }

    @Override
    public int initLayout () {
        return R.layout.fragment_touplist_layout;
    }

    /**
     * The order matters: the presenter must exist before GetRichList calls into it, and checkBt(1)
     * pairs with the starting tag of 4.
     */
    @Override
    public void initView () {
        mPresenter = new FireWorkRichListFragmentPresenter( this );
        checkBt( 1 );
        GetRichList( tag );
    }

    @Override
    public void initData () {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        recycler.setNestedScrollingEnabled(false);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)//图片加载出来前，显示的图片
                .fallback(R.drawable.tupian1) //url为空的时候,显示的图片
                .error(R.drawable.tupian1); //图片加载失败后，显示的图片
        // convert binds one row. Rows hold only the entries from the fourth onward, because
        // SuccessList passes subList(3, n) to the adapter.
        baseQuickAdapter = new BaseQuickAdapter<FireWorkRichListRespone.ListBean, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert ( BaseViewHolder holder, final FireWorkRichListRespone.ListBean item ) {
                ImageView ic = holder.itemView.findViewById( R.id.icon_im );
                TextView rich_num_tv = holder.itemView.findViewById( R.id.rich_num_tv );
                CircleImageView image = holder.itemView.findViewById( R.id.image );
                TextView name = holder.itemView.findViewById( R.id.name );
                TextView level = holder.itemView.findViewById( R.id.level );
                TextView vip = holder.itemView.findViewById( R.id.vip );
                TextView rich_id_tv = holder.itemView.findViewById( R.id.rich_id_tv );
                TextView state_text = holder.itemView.findViewById( R.id.state_text );
                // the first three entries are shown in the top view, the list starts at rank 4
                int rank = holder.getAdapterPosition() + 4;
                rich_num_tv.setVisibility( View.VISIBLE );
                ic.setVisibility( View.GONE );
                // Rank 10 is printed as it is and every other rank gets a leading zero, so
                // position 0 (rank 4) shows "04".
                if (rank == 10) {
                    rich_num_tv.setText( "" + rank );
                } else {
                    rich_num_tv.setText( "0" + rank );
                }
                Glide.with( mcontext ).load( item.getAvatar() )
                        .apply( options ).into( image );
                name.setText( item.getNickname() );

                // Types 1 to 4 each pick their own badge; any other type reuses the type 4 badge.
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource( R.mipmap.zbdj1 );
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource( R.mipmap.zbdj2 );
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource( R.mipmap.zbdj3 );
                } else if (item.getLevel().getType() == 4) {
                    level.setBackgroundResource( R.mipmap.zbdj4 );
                } else {
                    level.setBackgroundResource( R.mipmap.zbdj4 );
                }
                int lv = item.getLevel().getLv();
                level.setText( String.valueOf( lv ) );
                level.setVisibility( View.GONE );
                if (item.getVip() == 1) {
                    vip.setVisibility( View.VISIBLE );
                } else
                    vip.setVisibility( View.GONE );
                // This check runs after the VIP check, so a mystery entry hides both the VIP mark
                // and its ID even when getVip() is 1.
                if (item.getMystery() == 1) {
                    rich_id_tv.setText( "" );
                    level.setVisibility( View.GONE );
                    vip.setVisibility( View.GONE );
                } else {
                    rich_id_tv.setText( "ID:" + item.getUid() );
                }
                // The online value from the item is shown as text in the online colour.
                state_text.setVisibility( View.VISIBLE );
                state_text.setTextColor( getResources().getColor( R.color.online ) );
                state_text.setText( "" + item.getOnline() );
                // A click opens the profile only when Config.sex is "0" and the entry is not a
                // mystery one; any other click does nothing. The nickname extra falls back to the
                // uid when the nickname is empty, and tid is always "0".
                holder.itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick ( View v ) {
                        if (Config.sex.equals( "0" )) {
                            if (item.getMystery() == 0) {
                                Intent intent = new Intent( mcontext, FireWorkZhuboziliaoActivity.class );
                                intent.putExtra( "aid", item.getUid() );
                                intent.putExtra( "avatar", item.getAvatar() );
                                intent.putExtra( "tid", "0" );
                                if (TextUtils.isEmpty( item.getNickname() )) {
                                    intent.putExtra( "nickname", "" + item.getUid() );
                                } else {
                                    intent.putExtra( "nickname", item.getNickname() );
                                }
                                startActivity( intent );

                            }
                        }
                    }
                } );
            }
        };
        recycler.setAdapter( baseQuickAdapter );
    }


    /**
     * Each button sets tag, restyles the buttons through checkBt and requests the list again. The
     * old rows stay on screen until the new response replaces them.
     */
    @OnClick( {R.id.richone_bt, R.id.richtwo_bt, R.id.richthree_bt} )
    protected void onViewClick ( View view ) {
        switch (view.getId()) {
            case R.id.richone_bt:
                tag = 4;
                checkBt( 1 );
                GetRichList( tag );
                break;
            case R.id.richtwo_bt:
                tag = 5;
                checkBt( 2 );
                GetRichList( tag );
                break;
            case R.id.richthree_bt:
                tag = 6;
                checkBt( 3 );
                GetRichList( tag );
                break;
        }
    }

    /**
     * Gives the chosen button (1, 2 or 3) the "on" background with white text, and the other two
     * the "off" background with dark text. Any other value changes nothing.
     */
    private void checkBt ( int tagnum ) {
        if (tagnum == 1) {
            richone_bt.setBackgroundResource( R.drawable.rich_bt_on_selector );
            richone_bt.setTextColor( getResources().getColor( R.color.white ) );
            richtwo_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richtwo_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );
            richthree_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richthree_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );
        } else if (tagnum == 2) {
            richtwo_bt.setBackgroundResource( R.drawable.rich_bt_on_selector );
            richtwo_bt.setTextColor( getResources().getColor( R.color.white ) );
            richone_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richone_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );

            richthree_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richthree_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );
        } else if (tagnum == 3) {
            richthree_bt.setBackgroundResource( R.drawable.rich_bt_on_selector );
            richthree_bt.setTextColor( getResources().getColor( R.color.white ) );
            richtwo_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richtwo_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );

            richone_bt.setBackgroundResource( R.drawable.rich_bt_off_selector );
            richone_bt.setTextColor( getResources().getColor( R.color.color_33333 ) );
        }
    }

    /**
     * Builds the request from Config.uid and the given tag, passes it through getCommonParams and
     * hands it to the presenter, which answers through SuccessList or Fail. The parameter shadows
     * the field of the same name.
     */
    private void GetRichList ( int tag ) {
        Map<String, String> map = new HashMap<>();
        map.put( "uid", String.valueOf( Config.uid ) );
        map.put( "tag", String.valueOf( tag ) );
        mPresenter.GetRichList( getCommonParams( map ) );
    }

    @Override
    public void SuccessList ( FireWorkRichListRespone respone ) {
        if (respone != null) {
            // A list of more than three entries fills the adapter and the top three. With three or
            // fewer, the list is emptied and the top three show only the entries present. Example:
            // 10 entries give subList(3, 10), which is seven rows ranked 4 to 10.
            if (respone.getList() != null && respone.getList().size() > 3) {
                baseQuickAdapter.setNewData( respone.getList().subList( 3, respone.getList().size() ) );
                initTopView( respone );
            } else {
                baseQuickAdapter.setNewData( null );
                FireWorkConsumptionListFragment.showTopSlot( getActivity(), respone.getList(), 0, ivHeadOne, tvNameOne, tvIdOne );
                FireWorkConsumptionListFragment.showTopSlot( getActivity(), respone.getList(), 1, ivHeadTwo, tvNameTwo, tvIdTwo );
                FireWorkConsumptionListFragment.showTopSlot( getActivity(), respone.getList(), 2, ivHeadThree, tvNameThree, tvIdThree );
            }
        }

        // Also runs for a null response, before the early return, so in that case it holds
        // whatever the adapter held last.
        richListRespones = baseQuickAdapter.getData();
        if (respone == null) {
            return;
        }

        // The own-rank block appears only when the response has a rank. Its texts come from info
        // and its avatar comes from Config.avatar.
        if (respone.getInfo().getRank() != null) {
            llRank.setVisibility( View.VISIBLE );
            // When the host activity is already destroyed, the image and text updates are skipped
            // and the block shows its earlier content.
            if ((getActivity() instanceof Activity) && getActivity().isDestroyed()) {

            } else {
                CommonUtils.showMyImage( getActivity(), Config.avatar, ivHead );
                tvRank.setText( "当前排名：" + respone.getInfo().getRank() );
                tvDesc.setText( respone.getInfo().getTips() );
                tvDiff.setText( respone.getInfo().getDiff() );
            }
        } else {
            llRank.setVisibility( View.GONE );
        }

    }

    /**
     * Fills the three top slots from entries 0, 1 and 2. The size check repeats the caller's, so
     * the method does nothing for three or fewer entries.
     */
    private void initTopView ( FireWorkRichListRespone respone ) {
        if (respone != null && respone.getList().size() > 3) {
            CommonUtils.showMyImage( getActivity(), respone.getList().get( 0 ).getAvatar(), ivHeadOne );
            CommonUtils.showMyImage( getActivity(), respone.getList().get( 1 ).getAvatar(), ivHeadTwo );
            CommonUtils.showMyImage( getActivity(), respone.getList().get( 2 ).getAvatar(), ivHeadThree );
            tvNameOne.setText( respone.getList().get( 0 ).getNickname() );
            tvNameTwo.setText( respone.getList().get( 1 ).getNickname() );
            tvNameThree.setText( respone.getList().get( 2 ).getNickname() );
            tvIdOne.setText( "ID:" + respone.getList().get( 0 ).getUid() );
            tvIdTwo.setText( "ID:" + respone.getList().get( 1 ).getUid() );
            tvIdThree.setText( "ID:" + respone.getList().get( 2 ).getUid() );
        }
    }

    /**
     * Shows the presenter's failure message as a short toast; the list and the top views keep
     * their earlier content.
     */
    @Override
    public void Fail ( String msg ) {
        Toast.makeText( getActivity(), msg, Toast.LENGTH_SHORT ).show();
    }
}
