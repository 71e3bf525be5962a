/*
 * Declares callbacks for a follow screen. Banner data arrives on its own as a
 * FireWorkFriendsRespone and the follow rows as a list, and both share one failure path.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;

import java.util.List;

public interface FireWorkMyfollowView extends IView {

    void successBanner(FireWorkFriendsRespone fansListBeans);
    void successFollowList(List<FireWorkFollowListBean> rows);
    void Fail(String reason);

}
