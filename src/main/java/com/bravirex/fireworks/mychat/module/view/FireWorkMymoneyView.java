/*
 * Declares the result of loading money data: a FireWorkMymoneyRespon on success or a reason string
 * on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;

public interface FireWorkMymoneyView extends IView {
    /**
     * 充值
     */
    void Success(FireWorkMymoneyRespon respone);

    void Fail(String reason);

}
