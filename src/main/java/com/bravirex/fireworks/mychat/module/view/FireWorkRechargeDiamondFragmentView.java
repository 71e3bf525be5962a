/*
 * Callbacks for a diamond recharge screen, each delivering one server result: payment methods and
 * a payment as FireWorkPayRespone, an order confirmation message, the diamond list in two shapes
 * (FireWorkRecharRespone and FireWorkDiamondFragmentBean), the balance, and a
 * FireWorkVipDiversionsRespone. Every request reports failure through the one Fail callback.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondFragmentBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;

public interface FireWorkRechargeDiamondFragmentView extends IView {
    void PayMethodSuccess(FireWorkPayRespone respone);
    void Paysuccess(FireWorkPayRespone respone);
    void Payordersuccess(String msg);
    void PayDiamondlist(FireWorkRecharRespone respone);
    void showNewDiamondList(FireWorkDiamondFragmentBean bean);
    void balanceSuccess(FireWorkMymoneyRespon respon);
    void Diversionssuccess(FireWorkVipDiversionsRespone respone);
    void Fail(String msg);
}
