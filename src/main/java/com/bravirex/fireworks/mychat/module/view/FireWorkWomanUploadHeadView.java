/*
 * One success callback carrying a FireWorkTorageSRespone and one string failure callback.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkWomanUploadHeadView extends IView {

    void UpSuccess(FireWorkTorageSRespone s);

    void Fail(String msg);
}
