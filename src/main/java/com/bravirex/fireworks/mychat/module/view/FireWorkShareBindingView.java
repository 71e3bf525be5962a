/*
 * Callbacks for a string success, a string failure, and a separate invite-code query result
 * carried as a bean.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkInviteCodeBean;

public interface FireWorkShareBindingView extends IView {
    void Success(String s);
    void Fail(String msg);
    void successQueryCode(FireWorkInviteCodeBean r);
}
