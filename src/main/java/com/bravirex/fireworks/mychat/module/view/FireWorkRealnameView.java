/*
 * Callbacks for several separate steps, each with its own success callback (plain messages, a
 * FireWorkTorageSRespone, FireWorkFaceParamsReapon parameters). All steps share the one Fail
 * callback, and it carries only a message, so it does not say which step failed.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkRealnameView extends IView {
    void Success(String msg);
    void SuccessPhoto(FireWorkTorageSRespone respone);
    void UploadSuccess(String msg);
    void SuccessFaceapiParams(FireWorkFaceParamsReapon reapon);
    void faceAuthSuccess(String msg);
    void Fail(String msg);
}
