/*
 * Callbacks handing a FireWorkAnchorCharmlogRespon to the screen on success, or an error message
 * on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmlogRespon;

public interface FireWorkDeductMarksView extends IView {
    void Success(FireWorkAnchorCharmlogRespon respon);
    void Fail(String msg);
}
