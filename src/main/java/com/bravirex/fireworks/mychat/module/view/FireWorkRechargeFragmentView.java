/*
 * Callbacks for a recharge screen: payment methods and a payment result both arrive as
 * FireWorkPayRespone, an order confirmation as a message, the diamond list as
 * FireWorkRecharRespone, and the balance as FireWorkMymoneyRespon. One Fail callback covers every
 * request.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;

public interface FireWorkRechargeFragmentView extends IView {
    void PayMethodSuccess(FireWorkPayRespone respone);
    void Paysuccess(FireWorkPayRespone respone);
    void Payordersuccess(String msg);
    void PayDiamondlist(FireWorkRecharRespone respone);
    void balanceSuccess(FireWorkMymoneyRespon respon);
    void Fail(String msg);
}
