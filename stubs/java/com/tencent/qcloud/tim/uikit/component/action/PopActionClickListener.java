// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): click on a pop menu action.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
