// Stand-in for the page menu library (com.tencent.pagemenu): pages of 10-cell grids in a ViewPager.
package com.tencent.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.pagemenu.holder.AbstractHolder;
import com.tencent.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the data into pages of 10 (2 rows of 5), each a grid whose cells come from the creator.
 * entranceAdapter, entranceAdapter2 and entranceAdapter3 are the first three pages' adapters.
 * The layout is as tall as its tallest page, also when measured before it is attached.
 */
public class PageMenuLayout<T> extends FrameLayout {
    private static final int PAGE_SIZE = 10;
    private static final int COLUMNS = 5;

    public RecyclerView.Adapter entranceAdapter;
    public RecyclerView.Adapter entranceAdapter2;
    public RecyclerView.Adapter entranceAdapter3;

    private final List<RecyclerView> pages = new ArrayList<>();
    private final ViewPager viewPager;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        pages.clear();
        for (int start = 0; start < datas.size(); start += PAGE_SIZE) {
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            grid.setAdapter(new PageAdapter(datas, start, Math.min(start + PAGE_SIZE, datas.size()), creator));
            pages.add(grid);
        }
        entranceAdapter = pages.size() > 0 ? pages.get(0).getAdapter() : null;
        entranceAdapter2 = pages.size() > 1 ? pages.get(1).getAdapter() : null;
        entranceAdapter3 = pages.size() > 2 ? pages.get(2).getAdapter() : null;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** As tall as the tallest page laid out at this width (the screen's when unspecified). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (RecyclerView page : pages) {
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public int getPageCount() {
        return pages.size();
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private static class CellHolder extends RecyclerView.ViewHolder {
        final AbstractHolder holder;

        CellHolder(View itemView, AbstractHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<CellHolder> {
        private final List<T> datas;
        private final int start;
        private final int end;
        private final PageMenuViewHolderCreator creator;

        PageAdapter(List<T> datas, int start, int end, PageMenuViewHolderCreator creator) {
            this.datas = datas;
            this.start = start;
            this.end = end;
            this.creator = creator;
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return new CellHolder(itemView, creator.createHolder(itemView));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull CellHolder cell, int position) {
            cell.holder.bindView(cell, datas.get(start + position), start + position);
        }

        @Override
        public int getItemCount() {
            return end - start;
        }
    }
}
