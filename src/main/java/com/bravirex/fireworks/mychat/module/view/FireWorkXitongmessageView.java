/*
 * Callbacks for a screen: Success delivers a FireWorkXitongmessageRespone, delSuccess a plain
 * string result and Fail an error message, all returning nothing.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkXitongmessageRespone;

/**
 * 系统消息
 *
 */

public interface FireWorkXitongmessageView extends IView {
    void Success(FireWorkXitongmessageRespone rspString);
    void delSuccess(String rspString);
    void Fail(String err);
}
