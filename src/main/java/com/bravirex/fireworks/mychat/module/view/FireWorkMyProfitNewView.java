/*
 * Holds the same diamond callbacks as the convert view plus a withdrawal message. It extends only
 * IView, so a view implementing one of these interfaces does not satisfy the other.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;

public interface FireWorkMyProfitNewView extends IView {
    /**
     * 兑换钻石
     */
    void Success(FireWorkDiamondExchangeModel fireWorkDiamondExchangeModel);

    void Fail(String reason);

    void exchangeSuccess(); //兑换钻石成功

    void authWithDrawSuccess(String message); //提现成功
}
