/*
 * Callbacks for a FireWorkTorageSRespone upload result, a random-nickname bean, a plain string
 * success and a string failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkWomanCompleteInfoView extends IView {

    void UpSuccess(FireWorkTorageSRespone s);
    void successNickname(FireWorkRandomNicknameBean s);
    void Fail(String msg);
    void Success(String s);
}
