/*
 * The widest callback set here, where one Fail serves seven success paths. These deliver a
 * FireWorkFriendsRespone, separate lists of FireWorkFriendsListRespone and
 * FireWorkManFriendsListRespone, and a FireWorkMatchAnchorsAvatarRespone through VisitorSuccess.
 * They also deliver chat time, a FireWorkSigngoldCheckRespon, and a SigngoldSuccess message. Fail
 * carries only a String, so it does not say which request failed.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMatchAnchorsAvatarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigngoldCheckRespon;

import java.util.List;

public interface FireWorkFriendsFragmentView extends IView {
    void Success(FireWorkFriendsRespone respone);
    void SuccessList(List<FireWorkFriendsListRespone> list);
    void SuccessManList(List<FireWorkManFriendsListRespone> list);
    void VisitorSuccess(FireWorkMatchAnchorsAvatarRespone respone);
    void Chattimesuccess(FireWorkChattimeRespone respone);
    void SigngoldCheckSuccess(FireWorkSigngoldCheckRespon respon);
    void SigngoldSuccess(String msg);
    void Fail(String msg);
}
