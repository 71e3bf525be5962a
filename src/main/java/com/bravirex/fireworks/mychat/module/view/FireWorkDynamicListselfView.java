/*
 * Same list callback as FireWorkDynamicListView, but paired with DelSuccess for a delete result
 * instead of a like; Fail serves both.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;

import java.util.List;

public interface FireWorkDynamicListselfView extends IView {
    void SuccessList(List<FireWorkDynamicListRespone> list);
    void DelSuccess(String msg);
    void Fail(String msg);
}
