/*
 * Callbacks handing a FireWorkAnchorCharmRespon to the screen on success, or a message on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmRespon;

public interface FireWorkCharmView extends IView {
    void Success(FireWorkAnchorCharmRespon respon);
    void Fail(String msg);
}
