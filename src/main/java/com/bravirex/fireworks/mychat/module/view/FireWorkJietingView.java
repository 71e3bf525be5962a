/*
 * Callbacks a presenter makes to its screen: one that passes the chat time response when it
 * succeeds, and one that passes a message when it fails.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;

public interface FireWorkJietingView extends IView {
    void Chattimesuccess(FireWorkChattimeRespone respone);
    void Fail(String msg);
}
