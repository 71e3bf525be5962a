/*
 * Callbacks delivering a FireWorkFriendsRespone on success, or an error message through Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;

public interface FireWorkFirstFragmentView extends IView {
    void Success(FireWorkFriendsRespone respone);
    void Fail(String msg);
}
