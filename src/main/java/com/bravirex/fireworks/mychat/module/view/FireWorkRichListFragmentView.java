/*
 * Callbacks that deliver a loaded FireWorkRichListRespone, or an error message when loading it
 * fails.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkRichListRespone;

public interface FireWorkRichListFragmentView extends IView {
    void SuccessList(FireWorkRichListRespone respone);
    void Fail(String msg);
}
