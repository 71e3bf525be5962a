/*
 * Callbacks for three requests that share one Fail: a greeting message, the follow status object,
 * and a message when a follow succeeds.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;

public interface FireWorkDisplayView extends IView {
    void greetmsgSuccess(String msg);
    void followStatusSuccess(FireWorkFollowstatusRespone respone);
    void followSuccess(String msg);
    void Fail(String msg);
}
