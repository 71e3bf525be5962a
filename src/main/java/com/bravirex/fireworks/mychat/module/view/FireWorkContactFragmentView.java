/*
 * Callbacks for three requests that share one Fail: a FireWorkZhuboziliaoRespone through Success,
 * a FireWorkChattimeRespone through Chattimesuccess, and a message through Wechatsuccess.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;

public interface FireWorkContactFragmentView extends IView {
    void Success(FireWorkZhuboziliaoRespone respone);
    void Chattimesuccess(FireWorkChattimeRespone respone);
    void Wechatsuccess(String msg);
    void Fail(String msg);
}
