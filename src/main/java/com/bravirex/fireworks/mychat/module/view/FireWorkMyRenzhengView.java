/*
 * Declares callbacks for three separate requests, each with its own response type. A single fail
 * method carries only a reason string, so the view cannot tell from it which request failed.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkGidrespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkanchorGnameRespon;

public interface FireWorkMyRenzhengView extends IView {
    void success(FireWorkGidrespone respone);
    void authInfoSuccess(FireWorkLoginRespone respone );
    void anchorGnameSuccess( FireWorkanchorGnameRespon respone );
    void fail(String reason);
}
