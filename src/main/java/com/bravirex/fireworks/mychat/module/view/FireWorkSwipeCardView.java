/*
 * Callbacks for a card list and a FireWorkFateToRightRespon result.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkFateToRightRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkSwipeCardRespone;

public interface FireWorkSwipeCardView extends IView {

    void SuccessList(FireWorkSwipeCardRespone s);

    void SuccessRight(FireWorkFateToRightRespon s);

    /**
     * FailCard carries the full response object rather than a string, so its fields stay readable
     * on failure.
     */
    void FailCard(FireWorkFateToRightRespon msg);
    void Fail(String msg);
}
