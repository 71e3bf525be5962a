/*
 * Callbacks a screen implements for a completed face check, loaded data, received face parameters,
 * or failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;

public interface FireWorkAuthStatementView extends IView {

    void faceAuthSuccess(String msg);

    void getDataSuccess();

    void SuccessFaceapiParams(FireWorkFaceParamsReapon data);

    void Fail(String message);
}
