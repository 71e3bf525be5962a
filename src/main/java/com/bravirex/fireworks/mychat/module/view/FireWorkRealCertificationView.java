/*
 * Callbacks for a certification flow: a FireWorkTorageSRespone on one success, a
 * FireWorkRealManReson when it is fetched, a message when a submission succeeds, and an error
 * message on any failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealManReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkRealCertificationView extends IView {
    void Success(FireWorkTorageSRespone respone);
    void GetRealManSuccess(FireWorkRealManReson reson);
    void SubRealmanSuccess(String msg);
    void Fail(String msg);
}
