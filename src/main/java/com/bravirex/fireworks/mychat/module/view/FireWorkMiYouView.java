/*
 * Callbacks for a screen fed by several loads: a FireWorkFriendsRespone for its banner, a list of
 * FireWorkMiYouBean or of FireWorkManMiyouBean entries, and one failure callback that all of them
 * share, carrying an error message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManMiyouBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMiYouBean;

import java.util.List;

public interface FireWorkMiYouView extends IView {
    void successBanner(FireWorkFriendsRespone respone);
    void success(List<FireWorkMiYouBean> list);
    void manSuccess(List<FireWorkManMiyouBean> list);
    void fail(String msg);
}
