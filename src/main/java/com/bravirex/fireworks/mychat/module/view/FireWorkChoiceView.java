/*
 * Callbacks: Success delivers the choice list, ChoicetagsSuccess delivers a message for the tags
 * request, and Fail delivers an error message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;

import java.util.List;

public interface FireWorkChoiceView extends IView {
    void Success(List<FireWorkChoiceRespone> list);
    void ChoicetagsSuccess(String msg);
    void Fail(String msg);
}
