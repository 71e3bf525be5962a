/*
 * Declares the results for a personal information screen. Profile data, a check result and a
 * sign-in response each arrive in their own type, and one Fail carries a reason for every request.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkCheckrealmanRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigninRespone;

public interface FireWorkMyView extends IView {
    void Success(FireWorkMyinformationRespone respone);
    void Fail(String reason);
    void CheckrealManSuccess(FireWorkCheckrealmanRespon respone);
    /**
     * Takes a plain String rather than a FireWorkSigninRespone, unlike signSuccess below.
     */
    void signSigninSuccess(String reason);
    void signSuccess(FireWorkSigninRespone fireWorkSigninRespone);
}
