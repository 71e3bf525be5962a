/*
 * Callbacks delivering a list of call records, or a FireWorkChattimeRespone through
 * Chattimesuccess, or an error message through Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkCallRecordBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;

import java.util.List;

public interface FireWorkCallRecordView extends IView {
    void Success(List<FireWorkCallRecordBean> list);
    void Chattimesuccess(FireWorkChattimeRespone respone);
    void Fail(String msg);
}
