/*
 * Lists the user's posts through FireWorkPagedList. It is given the refresh layout and the
 * adapter, and it calls request(page) for each page; SuccessList and Fail hand the presenter's
 * answers back to it. A delete first shows a confirmation dialog. Then the chosen post is stored
 * in deleting, content/del is sent with uid and cid, and DelSuccess removes that stored post from
 * the adapter. init creates the presenter, initView builds the list and the pager, and initData
 * starts the first load.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.dialog.AffirmExitTipDialog;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDynamicListselfPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDynamicListselfView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own posts (content/get2), page by page, each with its first photo, text, time and
 * likes; a post can be deleted (content/del) after confirming.
 */
public class FireWorkDynamicListselfActivity extends BaseActivity<FireWorkDynamicListselfPresenter>
        implements FireWorkDynamicListselfView {
    private BaseQuickAdapter<FireWorkDynamicListRespone, BaseViewHolder> adapter;
    private FireWorkPagedList pages;
    /**
     * The post whose delete request is pending. Confirming another post before the answer arrives
     * replaces it, and DelSuccess then removes whichever post is stored here.
     */
    private FireWorkDynamicListRespone deleting;

    @Override
    public int initLayout() {
        return R.layout.activity_dynamic_listself;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkDynamicListselfPresenter(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<FireWorkDynamicListRespone, BaseViewHolder>(R.layout.item_dynamic_self) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkDynamicListRespone item) {
                ImageView image = helper.getView(R.id.image);
                // Posts without images hide the view. A row view reused from an earlier post
                // therefore never shows that post's photo.
                boolean photo = item.getImgs() != null && !item.getImgs().isEmpty();
                image.setVisibility(photo ? View.VISIBLE : View.GONE);
                if (photo) {
                    CommonUtils.showImage(FireWorkDynamicListselfActivity.this, item.getImgs().get(0), image);
                }
                helper.setText(R.id.dy_content, item.getContent());
                // Time and like count share one line, separated by two spaces, with the like
                // suffix after the count.
                helper.setText(R.id.dy_pub_time, item.getPub_time() + "  " + item.getLike_num() + "赞");
                // Registers the delete view as a child click target; the item child listener below
                // receives the click with the row position.
                helper.addOnClickListener(R.id.dy_del);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // position indexes the adapter's current data, so the post is looked up at the
                // moment of the tap.
                confirmDelete(adapter.getData().get(position));
            }
        });
        RecyclerView re = findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        re.setAdapter(adapter);
        // The pager decides which page to ask for; request is its hook and builds the parameters
        // for that page.
        pages = new FireWorkPagedList(this, (RefreshLayout) findViewById(R.id.smart_refresh_layout), adapter) {
            @Override
            protected void request(int page) {
                Map<String, String> params = getCommonParams(uid());
                // page is added to the map that getCommonParams returned, after the common
                // parameters have been applied.
                params.put("page", String.valueOf(page));
                mPresenter.Dynamiclistself(params);
            }
        };
    }

    @Override
    public void initData() {
        // Starts with the first page once the pager exists.
        pages.load();
    }

    private Map<String, String> uid() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    private void confirmDelete(final FireWorkDynamicListRespone post) {
        AffirmExitTipDialog.getDefault().showTipDialog(this, "提示", "确定删除这条动态吗？", "取消", "删除",
                new AffirmExitTipDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Stored before the request is sent, so DelSuccess knows which post to
                        // remove.
                        deleting = post;
                        Map<String, String> map = uid();
                        map.put("cid", String.valueOf(post.getCid()));
                        mPresenter.dynamicDel(getCommonParams(map));
                    }
                });
    }

    @Override
    public void SuccessList(List<FireWorkDynamicListRespone> list) {
        pages.show(list);
    }

    @Override
    public void DelSuccess(String msg) {
        // Removes the stored post by object rather than by position, then redraws the whole list.
        adapter.getData().remove(deleting);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Fail(String msg) {
        // Failed list loads and failed deletes both arrive here, so both are reported through the
        // pager.
        pages.fail(msg);
    }
}
