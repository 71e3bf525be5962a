/*
 * Declares the results for a profit screen: a FireWorkProfitListModel on success, a reason string
 * on failure, and a message when withdrawal succeeds.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkProfitListModel;

public interface FireWorkMyProfitView extends IView {
    /**
     * 我的收益
     */
    void Success(FireWorkProfitListModel fireWorkProfitListModel);
    void Fail(String reason);
    void authWithDrawSuccess(String message); //提现成功
}
