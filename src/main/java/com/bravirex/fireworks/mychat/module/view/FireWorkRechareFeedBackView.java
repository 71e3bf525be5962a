/*
 * Callbacks for a feedback flow: a FireWorkTorageSRespone when an upload succeeds, a message when
 * the payment feedback succeeds, and an error message when either fails.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkRechareFeedBackView extends IView {
    void FeedBackUpSuccess(FireWorkTorageSRespone respone);
    void FeedBackPaySuccess(String msg);
    void FeedBackFail(String msg);
}
