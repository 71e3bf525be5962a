/*
 * Declares the results a view for converting profit to diamonds can receive: exchange data, a
 * failure reason, or a bare notice that the exchange went through.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;

public interface FireWorkMyProfitConvertDiamondView extends IView {
    /**
     * 兑换钻石
     */
    void Success(FireWorkDiamondExchangeModel fireWorkDiamondExchangeModel);
    void Fail(String reason);
    /**
     * Takes no argument, so the view learns only that the exchange completed and gets no updated
     * data from this call.
     */
    void exchangeSuccess(); //兑换钻石成功
}
