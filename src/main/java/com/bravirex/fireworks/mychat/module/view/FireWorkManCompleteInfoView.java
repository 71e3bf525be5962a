/*
 * Callbacks that share one Fail: a message through Success, storage credentials through UpSuccess,
 * and a FireWorkRandomNicknameBean through successNickname.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkManCompleteInfoView extends IView {
    void Success(String msg);
    void UpSuccess(FireWorkTorageSRespone respone);
    void successNickname(FireWorkRandomNicknameBean bean);
    void Fail(String msg);
}
