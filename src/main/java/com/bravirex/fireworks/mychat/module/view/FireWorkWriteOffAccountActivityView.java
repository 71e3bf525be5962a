/*
 * Callback contract for a screen: success receives a FireWorkWriteOffAccountActivityBean result
 * and fail receives an error message string.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkWriteOffAccountActivityBean;

public interface FireWorkWriteOffAccountActivityView extends IView {
    void success(FireWorkWriteOffAccountActivityBean rspString);
    void fail(String err);
}
