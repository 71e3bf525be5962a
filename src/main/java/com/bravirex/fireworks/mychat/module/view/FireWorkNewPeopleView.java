/*
 * Declares callbacks for several separate loads that each deliver a different model, some wrapped
 * in a response object and some as bare lists. One Fail carries only a reason string for all of
 * them.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;

import java.util.List;

public interface FireWorkNewPeopleView extends IView {
    /**
     * 首页
     */
    void Success(FireWorkFollowRespone fireworkFollowRespone);
    void bannerSuccess(FireWorkFriendsRespone fireworkFriendsRespone);
    void newPeopleListSuccess(List<FireWorkFriendsListRespone> list);
    void Fail(String reason);
    /**
     * Receives a list of FireWorkFollowListBean, the same row type the follow view uses, rather
     * than the FireWorkFollowRespone that Success takes.
     */
    void ManSuccess(List<FireWorkFollowListBean> fireworkFollowRespone);
}
