/*
 * Callbacks for the fans list, a FireWorkFriendsRespone through successBanner, and a follow result
 * message through Followsuccess, all sharing one Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;

import java.util.List;

public interface FireWorkMessageFansView extends IView {
    void successFansList(List<FireWorkFansListBean> list);
    void successBanner(FireWorkFriendsRespone respone);
    void Followsuccess(String msg);
    void Fail(String msg);
}
