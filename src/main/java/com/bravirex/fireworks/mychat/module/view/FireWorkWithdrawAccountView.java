/*
 * Callbacks for a loaded FireWorkWithdrawParamModel, a save confirmation that carries no data, and
 * a string failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;

public interface FireWorkWithdrawAccountView extends IView {

   void SuccessDetail(FireWorkWithdrawParamModel model);
   void saveSuccess();
   void Fail(String s);
}
