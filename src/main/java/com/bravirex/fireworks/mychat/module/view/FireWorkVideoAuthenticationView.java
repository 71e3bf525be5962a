/*
 * Callbacks for a FireWorkTorageSRespone result, a string upload acknowledgement and a string
 * failure, a subset of the upload fragment views.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkVideoAuthenticationView extends IView {

    void Success(FireWorkTorageSRespone s);
    void UploadSuccess(String i);
    void Fail(String msg);
}
