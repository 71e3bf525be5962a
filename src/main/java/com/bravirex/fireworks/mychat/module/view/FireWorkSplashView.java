/*
 * Declares callbacks for a login response, a mobile-parameter bean and an update response;
 * failures arrive either on failLogin or on the general Fail, each with a string.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMobileParamBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;

public interface FireWorkSplashView extends IView {

    void successLoginResponse(FireWorkLoginRespone s);
    void failLogin(String s);
    void Success(FireWorkMobileParamBean tys);
    void Successup(FireWorkUpdateRespone tys);
    void Fail(String msg);
}
