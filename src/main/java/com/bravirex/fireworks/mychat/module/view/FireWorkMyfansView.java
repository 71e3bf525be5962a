/*
 * Declares a fans-list callback that takes a List of FireWorkFansListBean, and a failure callback
 * that takes a reason string.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;

import java.util.List;

public interface FireWorkMyfansView extends IView {
    /**
     * 粉丝
     */
    void successFansList(List<FireWorkFansListBean> fansListBeans);
    void Fail(String reason);

}
