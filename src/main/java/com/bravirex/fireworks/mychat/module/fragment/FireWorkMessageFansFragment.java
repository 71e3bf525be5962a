/*
 * Pages through the user's fans list with pull-to-refresh and load-more, and lets the user follow
 * a fan back. page and mLoadingMore tie the gestures to the responses. Refresh resets page to 1
 * and load-more increments it. successFansList replaces the data on page 1 and appends it
 * otherwise, and Fail steps page back after a failed load-more. A follow tap records its row in
 * mFollowPos, so Followsuccess can mark that row mutual and redraw only that row.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMessageFansManAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMessageFansPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMessageFansView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkMessageFansFragment extends BaseFragment<FireWorkMessageFansPresenter> implements FireWorkMessageFansView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private Context mcontext;
    private FireWorksMessageFansManAdapter baseQuickAdapter;
    /**
     * Page number sent with each list request, starting at 1.
     */
    private int page = 1;
    /**
     * Row whose follow button was tapped last, -1 before any tap.
     */
    private int mFollowPos=-1;
    /**
     * True only while a load-more request is outstanding, so Fail knows whether to roll page back.
     */
    private boolean mLoadingMore = false;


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
        mPresenter = new FireWorkMessageFansPresenter(this);
        initRefreshLayout();
        ManFollowlist();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag keeps a failed refresh from decrementing page.
                page = 1;
                mLoadingMore = false;
                ManFollowlist();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, page 3 becomes 4; if that request fails, Fail returns it to 3, so
                // the next load-more asks for 4 again.
                page = page + 1;
                mLoadingMore = true;
                ManFollowlist();
            }
        });
    }


    @Override
    public void initData() {

        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new FireWorksMessageFansManAdapter(getActivity(),R.layout.item_message_man_follow);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.btn_follow:


                        if(baseQuickAdapter.getData() == null || baseQuickAdapter.getData().get(i) == null || baseQuickAdapter.getData().size()<=i) {
                            Toast.makeText(MyApplication.getApplication(),"网络出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the latest tapped position is kept, and Followsuccess updates
                        // whichever row it holds when the reply arrives.
                        mFollowPos=i;

                        Follow(FireWorkMessageFansFragment.this.baseQuickAdapter.getData().get(i).getUid());



                        break;
                    default:
                        break;
                }
            }
        });
        re.setAdapter(baseQuickAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myfollow;
    }

    private void ManFollowlist(){

        Map<String, String> lg = new HashMap<String, String>();
        lg.put("uid",String.valueOf(Config.uid));

        // page is put into the map that getCommonParams returns, after that call has handled lg.
        Map<String, String> commonParams = getCommonParams(lg);
        commonParams.put("page",String.valueOf(page));
        mPresenter.ManFanslist(commonParams);

    }

    private void Follow(int aid){
        Map<String, String> lg = new HashMap<String, String>();
        lg.put("aid", String.valueOf(aid));
        lg.put("uid",String.valueOf(Config.uid));
        lg.put("status",String.valueOf(0));
        mPresenter.Follow(getCommonParams(lg));
    }


    @Override
    public void successFansList(List<FireWorkFansListBean> response) {
        // Both finish calls run because the response may answer either a refresh or a load-more;
        // each stops its indicator after 100 ms.
        mLoadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // On page 1 the list is replaced, and an empty response shows the empty-data view. On
        // later pages results are appended, and an empty response only shows a toast.
        if(page == 1) {
            if(response!=null&&response.size()!=0){
                if(baseQuickAdapter!=null){
                    baseQuickAdapter.setNewData(response);
                }else{
                    baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
                }
            }else{
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        }else {
            if(response!=null&&response.size()!=0){
                if(baseQuickAdapter!=null) {
                    baseQuickAdapter.addData(response);
                }else{
                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Fail(String str) {
        // Undoes the increment made by onLoadMore, so a failed page is requested again on the next
        // load-more.
        if (mLoadingMore) {
            mLoadingMore = false;
            page = page - 1;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        ToastUtil.toastShortMessage(str);
    }

    @Override
    public void Followsuccess(String response) {
        Toast.makeText(getActivity(), "关注成功！", Toast.LENGTH_SHORT).show();

        //局部刷新
        if(baseQuickAdapter!=null&&(baseQuickAdapter.getData()!=null)&&(baseQuickAdapter.getData().size()>mFollowPos)){
            baseQuickAdapter.getData().get(mFollowPos).setMutual_status(1);
            baseQuickAdapter.notifyItemChanged(mFollowPos);
        }
    }

    @Override
    public void successBanner(FireWorkFriendsRespone response) {

    }
}
