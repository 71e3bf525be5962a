/*
 * Callbacks for a list of FireWorkChoiceRespone items, a separate string result for choice tags,
 * and a string failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;

import java.util.List;

public interface FireWorkUpdateChoiceView extends IView {
    void Success(List<FireWorkChoiceRespone> list);
    void Fail(String msg);
    void ChoicetagsSuccess(String s);
}
