/*
 * Callbacks delivering a list of FireWorkPeizhiRespone items on success, or an error message
 * through Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;

import java.util.List;

public interface FireWorkGreetCommonFragmentView extends IView {
    void Success(List<FireWorkPeizhiRespone> list);
    void Fail(String msg);
}
