// Stand-in for the page menu library (com.tencent.pagemenu): makes cell views and their holders.
package com.tencent.pagemenu.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
