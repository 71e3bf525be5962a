/*
 * Callbacks reporting a FireWorkFollowstatusRespone when the status loads, a message when
 * following succeeds, and an error message on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;

public interface FireWorkRelevantsettingsView extends IView {
    void Starussuccess(FireWorkFollowstatusRespone respone);
    void Followsuccess(String msg);
    void Fail(String msg);
}
