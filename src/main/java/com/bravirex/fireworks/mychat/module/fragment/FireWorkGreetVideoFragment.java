/*
 * Shows greeting videos in a four-column grid and lets the user pick at most one of them. initView
 * creates the presenter and requests the list with a signed parameter map, and the presenter
 * answers through Success or Fail. Success fills the adapter that initData creates, so it relies
 * on initData having run. The selection lives in two places: itemId marks the checked cell, and
 * the host activity's message list receives the id. Each rebind removes from that list the ids of
 * cells that are no longer checked.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkOnlineNotifyActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkGreetCommonFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkGreetCommonFragmentView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkGreetVideoFragment extends BaseFragment<FireWorkGreetCommonFragmentPresenter> implements FireWorkGreetCommonFragmentView {

    /**
     * Grid of video cells, shown when Success receives data.
     */
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Empty-state layout, shown in place of the grid when the response is null or empty.
     */
    @BindView(R.id.nolin)
    LinearLayout nolin;

    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Holds only the player of the cell bound most recently, because each convert call overwrites
     * it.
     */
    private JZVideoPlayerStandard m_video;
    private String path = "";
    private String cosPathname;
    /**
     * Id of the checked video, which starts at 0 and is set to -1 when the user clears the
     * selection; the cell whose id equals it is drawn checked.
     */
    private int itemId;
    private List<FireWorkPeizhiRespone> mResponse;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkGreetCommonFragmentPresenter(this);
        getMessage();
    }

    @Override
    public void initData() {
        // The cast requires the host to be a FireWorkOnlineNotifyActivity; every add and remove
        // below acts on the list it returns.
        List<Integer> messageList = ((FireWorkOnlineNotifyActivity) getActivity()).getMessageList();
        re.setLayoutManager(new GridLayoutManager(mcontext,4));

        baseQuickAdapter = new BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder>(R.layout.item_greet_video_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkPeizhiRespone item) {

                m_video = (JZVideoPlayerStandard) helper.itemView.findViewById(R.id.m_video);
                // The URL is stored as the thumbnail view's tag so that the asynchronous thumbnail
                // callback can tell whether this recycled view still shows the same video.
                m_video.thumbImageView.setTag(item.getContent());
                ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);
                Utils.getVideoThumbnailThread(item.getContent(), m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // Drops a late bitmap: if the view was rebound from video A to video B
                        // before A's thumbnail arrived, the tag is B and A's image is not applied.
                        if(info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                if(!TextUtils.isEmpty(item.getContent())){
                    m_video.setUp(item.getContent(), m_video.SCREEN_WINDOW_NORMAL);
                }



                // Rebinding enforces the single selection: every cell except the one matching
                // itemId is unchecked and its id is removed from the shared list.
                if(itemId == item.getId()){
                    ivCheck.setSelected(true);
                }else {
                    ivCheck.setSelected(false);
                    if(messageList.contains(item.getId())){
                        Utils.removeAssignEle(messageList,item.getId());
                    }
                }
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Items with status 0 cannot be selected, and tapping one only shows a
                        // toast.
                        if(item.getStatus() != 0) {
                            if(!ivCheck.isSelected()){
                                // An empty list is the only state that accepts a new pick; with
                                // one id already present, tapping another video shows the
                                // greet_more_message toast.
                                if(messageList.size()<1){
                                    itemId = item.getId();
                                    messageList.add(itemId);

                                }else {

                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.greet_more_message), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                // Clearing only resets itemId; the id itself leaves messageList
                                // during the rebind below, through the removal branch in convert.
                                itemId = -1;

                                ivCheck.setSelected(false);
                            }
                            // Rebinds every cell so the checked states and the list pruning above
                            // are applied again.
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.toastShortMessage("审核中的信息不能发送！");
                        }

                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_greet_common;
    }

    /**
     * Builds the request for type "4" greetings; yysign is computed over the map before pub_key
     * and android_id are added, so those two keys are not covered by the signature.
     */
    private void getMessage() {
        Map<String, String> lg = new HashMap<String, String>();
        lg.put("aid", String.valueOf(Config.uid));
        lg.put("type", "4");
        lg.put("identifier", Utils.getPackageName(mcontext));
        lg.put("app_version", Utils.getVersionName(mcontext));
        lg.put("chid", "0");
        lg.put("imei", Utils.getIMEI(mcontext));
        lg.put("yytime", Utils.getTime());
        lg.put("yysign", MD5utils.getSign(lg));
        lg.put("pub_key", "YOUR_PUB_KEY");
        lg.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetGreetMessage(lg);
    }

    @Override
    public void Success(List<FireWorkPeizhiRespone> response) {
        this.mResponse = response;
        if (mResponse == null || mResponse.size() == 0) {
            nolin.setVisibility(View.VISIBLE);
            return;
        } else {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(mResponse);
        }
    }

    @Override
    public void Fail(String error) {

    }

    public void setDiaolog(String tipTitle, String tipMessage, String tipConfirm) {

    }
}
