/*
 * Two-method callback contract: Success receives a FireWorkjjj object and Fail an error message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkjjj;

public interface FireWorkjjjView extends IView {
    void Success(FireWorkjjj rspString);

    void Fail(String err);
}
