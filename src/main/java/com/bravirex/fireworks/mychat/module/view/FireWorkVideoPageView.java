/*
 * Callbacks for a thumbs-up response and a chat-time response, which share a single string failure
 * callback.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDisvideoThumbsUpRespone;

public interface FireWorkVideoPageView extends IView {

    void ThumbsUpsuccess(FireWorkDisvideoThumbsUpRespone s);
    void Chattimesuccess(FireWorkChattimeRespone s);
    void Fail(String msg);
}
