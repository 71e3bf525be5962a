/*
 * One success callback carrying a FireWorkZhuboziliaoRespone and one string failure callback.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;

public interface FireWorkVideoFragmentView extends IView {

    void Success(FireWorkZhuboziliaoRespone s);
    void Fail(String msg);
}
