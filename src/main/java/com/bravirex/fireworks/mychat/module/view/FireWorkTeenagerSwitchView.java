/*
 * Two independent success/failure pairs, each passing a string: one general, one for code
 * requests.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkTeenagerSwitchView extends IView {
    void Success(String s);
    void Fail(String msg);
    void CodeSuccess(String s);
    void CodeFail(String msg);

}
