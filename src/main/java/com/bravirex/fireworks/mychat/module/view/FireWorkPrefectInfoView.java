/*
 * Declares callbacks for completing profile info: UpSuccess takes a FireWorkTorageSRespone,
 * Success a message string and Fail a reason.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkPrefectInfoView extends IView {
    /**
     * 完善资料
     */
    void UpSuccess(FireWorkTorageSRespone fireWorkTorageSRespone);

    void Success(String msg);

    void Fail(String reason);
}
