/*
 * Declares callbacks for several independent results, each on its own method: a greeting-time
 * response, a new-message bean, a click acknowledgement, an anchor-send response, a chat-time
 * response and a white-status update.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorSendvideoReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkClickGreetingTimeResone;
import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;

public interface FireWorkShouyeView extends IView {

    void SuccessTime(FireWorkClickGreetingTimeResone tys);
    void Success(FireWorkV2NewMessageBean tys);
    void SuccessClick(String ty);
    void SuccessAnchorSend(FireWorkAnchorSendvideoReson r);
    void Chattimesuccess(FireWorkChattimeRespone list);
    void updateWhiteStatusSuccess(String ty);
    /**
     * A single string failure callback serves every result above, so the type alone cannot tell
     * which request failed.
     */
    void Fail(String msg);
}
