/*
 * Same callback set as FireWorkYonghuziliaoView, except that Success carries a
 * FireWorkZhuboziliaoRespone. Starussuccess gets a follow-status response, Followsuccess a plain
 * string, Chattimesuccess a chat-time response and Fail an error message, all returning nothing.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;

public interface FireWorkZhuboziliaoView extends IView {
    void Success(FireWorkZhuboziliaoRespone rspString);
    void Starussuccess(FireWorkFollowstatusRespone rspString);
    void Followsuccess(String rspString);
    void Chattimesuccess(FireWorkChattimeRespone rspString);
    void Fail(String err);
}
