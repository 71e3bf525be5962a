/*
 * Declares the result callbacks an IView implementer receives: two list results with different
 * element types, a single chat-time response, and a string failure message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;

import java.util.List;

public interface FireWorkSearchDataView extends IView {

    void Success(List<FireWorkFriendsListRespone> list);
    void manSuccess(List<FireWorkManFriendsListRespone> list);
    void Chattimesuccess(FireWorkChattimeRespone list);
    void Fail(String msg);
}
