/*
 * Callbacks for a recommendation list: a FireWorkFriendsRespone for the banner, the list as
 * FireWorkManFriendsListRespone entries, a FireWorkChattimeRespone, and an error message for any
 * failed load.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;

import java.util.List;

public interface FireWorkRecommendView extends IView {
    void successBanner(FireWorkFriendsRespone respone);
    void success(List<FireWorkManFriendsListRespone> list);
    void Chattimesuccess(FireWorkChattimeRespone respone);
    void fail(String msg);
}
