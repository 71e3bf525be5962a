/*
 * Delivers detail entries as a list of FireWorkWithDrawDetailBean on success, or a string message
 * on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithDrawDetailBean;

import java.util.List;

public interface FireWorkWithDrawDetailView extends IView {

    void Fail(String msg);
    void success(List<FireWorkWithDrawDetailBean> data);
}
