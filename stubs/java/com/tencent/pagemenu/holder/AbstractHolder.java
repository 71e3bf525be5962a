// Stand-in for the page menu library (com.tencent.pagemenu): binds one cell of a page.
package com.tencent.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> {

    /** Finds the cell's views by calling initView. */
    public AbstractHolder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    /** position is the item's index in the whole data list, not within its page. */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
