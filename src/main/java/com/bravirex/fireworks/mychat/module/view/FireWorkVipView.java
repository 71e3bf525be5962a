/*
 * Declares callbacks for several independent results: a friends response, a diversions response,
 * two pay responses, a recharge list, a balance, and a string order result.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;

public interface FireWorkVipView extends IView {
    void Success(FireWorkFriendsRespone s);
    void Fail(String msg);
    void Diversionssuccess(FireWorkVipDiversionsRespone s);
    /**
     * Paysuccess and PayMethodSuccess both take FireWorkPayRespone, so the method called, not the
     * type, tells which request it answers.
     */
    void Paysuccess(FireWorkPayRespone s);
    void Payordersuccess(String o);
    void PayMethodSuccess(FireWorkPayRespone s);
    void Paylist(FireWorkRecharRespone s);
    void balanceSuccess(FireWorkMymoneyRespon s);
}
