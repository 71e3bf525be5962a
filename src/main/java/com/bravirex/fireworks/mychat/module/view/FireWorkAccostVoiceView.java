/*
 * Callbacks a screen implements to receive the results of stored data, a list of models, a delete,
 * an upload, or a failure message.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAccostVoiceModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

import java.util.List;

public interface FireWorkAccostVoiceView extends IView {
    void Success(FireWorkTorageSRespone data);
    void GetgreetSuccess(List<FireWorkAccostVoiceModel> data);
    void DelSuccess(String s);
    void UploadSuccess(String s);
    void Fail(String mag);
}
