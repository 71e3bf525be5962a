/*
 * Callbacks: SuccessList delivers a list of FireWorkDiscoverRespone items, and Fail delivers an
 * error message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiscoverRespone;

import java.util.List;

public interface FireWorkDiscoverFragmentView extends IView {
    void SuccessList(List<FireWorkDiscoverRespone> list);
    void Fail(String msg);
}
