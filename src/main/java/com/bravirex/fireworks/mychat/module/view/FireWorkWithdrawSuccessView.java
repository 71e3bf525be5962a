/*
 * Declares only a string failure callback and no success callback.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkWithdrawSuccessView extends IView {

    void Fail(String msg);
}
