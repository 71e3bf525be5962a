/*
 * Callbacks for a list of FireWorkTytRespone items, a single chat-time response and a string
 * failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTytRespone;

import java.util.List;

public interface FireWorkTyTView extends IView {
    void Success(List<FireWorkTytRespone> jingxuanList);
    void Fail(String msg);
    /**
     * Despite its parameter name, this receives one response object, not a list.
     */
    void Chattimesuccess(FireWorkChattimeRespone jingxuanList);

}
