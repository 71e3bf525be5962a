/*
 * Callbacks for a fragment: Success carries a FireWorkZhuboziliaoRespone, Chattimesuccess a
 * chat-time response, Wechatsuccess and LikeSuccess plain strings, SuccessList a list of
 * dynamic-list responses and Fail an error message. Every method is void, so the fragment only
 * receives results through them.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;

import java.util.List;

public interface FireWorkZiliaoFragmentView extends IView {
    void Success(FireWorkZhuboziliaoRespone rspString);

    void Chattimesuccess(FireWorkChattimeRespone rspString);

    void Wechatsuccess(String rspString);

    void SuccessList(List<FireWorkDynamicListRespone> list);

    void Fail(String err);

    void LikeSuccess(String err);
}
