/*
 * Separate success/failure pairs for code requests and the main request, plus getDataSuccess with
 * no payload and a gender-edit string result.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkWomanRealnameView extends IView {
    void CodeSuccess(String s);
    void CodeFail(String s);
    void Success(String s);
    void Fail(String s);
    void getDataSuccess();
    void editGenderSuccess(String data);
}
