/*
 * Declares callbacks for audio greeting setup. Success delivers a FireWorkTorageSRespone and the
 * greeting list arrives as FireWorkPeizhiRespone items, while add, delete and failure outcomes
 * come as plain strings.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

import java.util.List;

public interface FireWorkPeizhiaudioView extends IView {
    /**
     * 关系配置语音
     */
    void Success(FireWorkTorageSRespone fireWorkTorageSRespone);
    /**
     * Has the same method set as the image and video variants, but each is a separate interface
     * that extends only IView.
     */
    void GreetSuccess(String reason);
    void GetgreetSuccess(List<FireWorkPeizhiRespone> list);
    void DelSuccess(String reason);
    void Fail(String reason);
}
