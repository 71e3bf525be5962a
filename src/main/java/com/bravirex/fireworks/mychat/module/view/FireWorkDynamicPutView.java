/*
 * Callbacks: Success brings storage credentials and UploadSuccess brings a message, while Fail
 * covers both requests.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkDynamicPutView extends IView {
    void Success(FireWorkTorageSRespone respone);
    void UploadSuccess(String msg);
    void Fail(String msg);
}
