/*
 * Callbacks a screen implements to receive response data on success or a message on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;

public interface FireWorkAlbumFragmentView extends IView {

    void Success(FireWorkZhuboziliaoRespone data);
    void Fail(String message);
}
