/*
 * Holds one page counter for a pull-to-refresh list and turns the layout's refresh and load-more
 * gestures into page requests, which a subclass forwards through request. The counter is changed
 * before each request goes out. Whoever answers must call show or fail with the result: both end
 * the gestures, and both move the counter back when nothing came. Rows go into the adapter given
 * to the constructor.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravirex.fireworks.mychat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A list read page by page, as FireWorkMiYouActivity, FireWorkXitongmessageActivity and the
 * recommended page show theirs: pulling down asks for page 1 again, loading more asks for the next
 * page. Page 1 replaces the rows (or shows item_empty_data), later pages are appended, and an
 * empty later page steps the count back. The screen asks its presenter for a page.
 */
public abstract class FireWorkPagedList {
    private final Context context;
    private final RefreshLayout refreshLayout;
    private final BaseQuickAdapter adapter;
    /**
     * Starts at 1, so the first load() asks for page 1.
     */
    private int page = 1;

    public FireWorkPagedList(Context context, RefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                load();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Counted up before asking, so show and fail later read the page that was
                // requested.
                page++;
                load();
            }
        });
    }

    /** Asks the screen's presenter for the given page. */
    protected abstract void request(int page);

    /** Page 1 came back with rows and is shown. */
    protected void onFirstPage() {
    }

    /** Asks for the current page. */
    public void load() {
        request(page);
    }

    /** A page's rows. */
    @SuppressWarnings("unchecked")
    public void show(List<?> list) {
        // Both gestures are ended, each after 100 ms, whichever one started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (list == null || list.isEmpty()) {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_empty_data, null));
            } else {
                // Steps back so the next load-more asks for the same page again: an empty page 3
                // leaves page at 2, and the next gesture asks for 3 again.
                page--;
                Toast.makeText(context, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        } else if (page == 1) {
            adapter.setNewData(list);
            onFirstPage();
        } else {
            adapter.addData(list);
        }
    }

    public void fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 stays at 1; a failed later page steps back as in show.
        if (page > 1) {
            page--;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
