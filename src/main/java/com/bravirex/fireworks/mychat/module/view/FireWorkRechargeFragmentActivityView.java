/*
 * Callbacks for a recharge host screen: the balance as FireWorkMymoneyRespon, a
 * FireWorkGetNewWechatAppId result, and an error message when either request fails.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetNewWechatAppId;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;

public interface FireWorkRechargeFragmentActivityView extends IView {
    void balanceSuccess(FireWorkMymoneyRespon respon);
    void getAppidSuccess(FireWorkGetNewWechatAppId appId);
    void Fail(String msg);
}
