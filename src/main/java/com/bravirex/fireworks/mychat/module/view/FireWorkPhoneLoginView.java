/*
 * Declares login callbacks: a FireWorkLoginRespone when login succeeds, plus separate success and
 * failure messages for the code request that stay apart from the login Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

public interface FireWorkPhoneLoginView extends IView {
    /**
     * 登录
     */

    void Success(FireWorkLoginRespone fireWorkLoginRespone);
    void CodeSuccess(String msg);
    void CodeFail(String msg);
    void Fail(String msg);
}
