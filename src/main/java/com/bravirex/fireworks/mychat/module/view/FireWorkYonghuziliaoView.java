/*
 * Callbacks a presenter uses to report results to a screen: Success gives a FireWorkYonghuRespone,
 * Starussuccess a follow-status response, Followsuccess a raw string, Chattimesuccess a chat-time
 * response and Fail an error message. Every method is void, so data only flows into the view.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkYonghuRespone;

public interface FireWorkYonghuziliaoView extends IView {
    void Success(FireWorkYonghuRespone rspString);
    void Starussuccess(FireWorkFollowstatusRespone rspString);
    void Followsuccess(String rspString);
    void Chattimesuccess(FireWorkChattimeRespone rspString);
    void Fail(String err);
}
