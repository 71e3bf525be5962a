/*
 * Declares the results for online notifications: a list of FireWorkOnlineNotificationModel on
 * success, and two string results, one for failure and one for successStrike.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;

import java.util.List;

public interface FireWorkOnlineNotifyView extends IView {

    void Success(List<FireWorkOnlineNotificationModel> list);

    void Fail(String local);

    void successStrike(String local);
}
