/*
 * A list of FireWorkVisitorlistRespone items on success, or a string message on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;

import java.util.List;

public interface FireWorkVisitorlistView extends IView {
    void Success(List<FireWorkVisitorlistRespone> visitorlistList);
    void Fail(String msg);
}
