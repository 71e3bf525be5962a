/*
 * Callbacks with two separate success paths for FireWorkUpdateRespone (Success and Successup),
 * plus greeting and foreground messages; one Fail serves them all.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;

public interface FireWorkMainView extends IView {
    void greetmsgSuccess(String msg);
    void Successup(FireWorkUpdateRespone respone);
    void Success(FireWorkUpdateRespone respone);
    void setFOREGROUNDSuccess(String msg);
    void Fail(String msg);
}
