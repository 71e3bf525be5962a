/*
 * Recharge callbacks with no balance: payment methods and payment as FireWorkPayRespone, an order
 * message, the list as FireWorkRecharRespone, and one failure callback that all of them share.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;

public interface FireWorkRechargeView extends IView {
    void PayMethodSuccess(FireWorkPayRespone respone);
    void Paysuccess(FireWorkPayRespone respone);
    void Payordersuccess(String msg);
    void Paylist(FireWorkRecharRespone respone);
    void Fail(String msg);
}
