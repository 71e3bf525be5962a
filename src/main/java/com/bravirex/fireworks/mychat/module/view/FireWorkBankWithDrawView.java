/*
 * Callbacks a screen implements to receive a success message, detail parameters, or a failure
 * message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;

public interface FireWorkBankWithDrawView extends IView {
    void Success(String message);
    void SuccessDetail(FireWorkWithdrawParamModel data);
    void Fail(String message);
}
