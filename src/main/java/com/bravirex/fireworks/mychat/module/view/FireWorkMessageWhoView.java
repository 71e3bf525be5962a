/*
 * Callbacks that deliver a loaded list of FireWorkVisitorlistRespone entries on success, or an
 * error message when the load fails.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;

import java.util.List;

public interface FireWorkMessageWhoView extends IView {
    void Success(List<FireWorkVisitorlistRespone> list);
    void Fail(String msg);
}
