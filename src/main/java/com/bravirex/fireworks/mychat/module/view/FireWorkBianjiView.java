/*
 * Callbacks through which results reach a screen: UpSuccess gets storage credentials,
 * SuccessDetail gets profile details, and Success or Fail get a plain message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkBianjiView extends IView {
    void Success(String msg);
    void UpSuccess(FireWorkTorageSRespone respone);
    void SuccessDetail(FireWorkMyinformationRespone respone);
    void Fail(String msg);
}
