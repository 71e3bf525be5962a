/*
 * Mirrors FireWorkMessageFansView, with the follow list in place of the fans list; successBanner
 * and Followsuccess match, and one Fail serves all three.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;

import java.util.List;

public interface FireWorkMessageFollowView extends IView {
    void successFollowList(List<FireWorkFollowListBean> list);
    void successBanner(FireWorkFriendsRespone respone);
    void Followsuccess(String msg);
    void Fail(String msg);
}
