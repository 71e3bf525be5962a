/*
 * Callbacks named in lower case, unlike most views here: success carries a
 * FireWorkCompleteInfoActivityBean, and fail carries a message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkCompleteInfoActivityBean;

public interface FireWorkCompleteInfoActivityView extends IView {
    void success(FireWorkCompleteInfoActivityBean bean);
    void fail(String msg);
}
