/*
 * Declares the same greeting callbacks as the audio, image and video variants except Success, so
 * no FireWorkTorageSRespone is delivered here. Results arrive as strings or as a
 * FireWorkPeizhiRespone list.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;

import java.util.List;

public interface FireWorkPeizhitextView extends IView {
    /**
     * 关系配置文本
     */

    void GreetSuccess(String reason);
    void GetgreetSuccess(List<FireWorkPeizhiRespone> list);
    void DelSuccess(String reason);
    void Fail(String reason);
}
