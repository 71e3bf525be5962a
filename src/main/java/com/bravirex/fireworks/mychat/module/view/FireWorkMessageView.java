/*
 * Callbacks that report how a status update ended: the server's message on success, or an error
 * message on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkMessageView extends IView {
    void updateWhiteStatusSuccess(String msg);
    void fail(String msg);
}
