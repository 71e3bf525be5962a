/*
 * Callbacks delivering a FireWorkLoginRespone on success, or an error message through Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

public interface FireWorkLoginView extends IView {
    void Success(FireWorkLoginRespone respone);
    void Fail(String msg);
}
