/*
 * Callback pair with one string success result and one string failure message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkSecurityView extends IView {
    void Success(String s);
    void Fail(String msg);
}
