/*
 * Callbacks with separate success and failure pairs, one pair for the code request and one for the
 * main request.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkBindingPhoneView extends IView {
    void CodeSuccess(String msg);
    void CodeFail(String msg);
    void Success(String msg);
    void Fail(String msg);
}
