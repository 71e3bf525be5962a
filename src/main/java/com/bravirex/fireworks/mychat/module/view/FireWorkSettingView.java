/*
 * Declares callbacks for several separate outcomes: a FireWorkTorageSRespone result, two upload
 * acknowledgements as strings, a level-button response, and status beans for prevent and mystery
 * settings.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetLevelBtnRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMysteryStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkPreventStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkSettingView extends IView {

    void Success(FireWorkTorageSRespone s);
    void UploadSuccess(String msg);
    void UploadSuccessanchorsStLevel(String msg);
    void SuccessLevelBtn(FireWorkGetLevelBtnRespon s);
    void Fail(String msg);
    void getPreventStatusSuccess(FireWorkPreventStatusBean s);
    void getMysteryStatusSuccess(FireWorkMysteryStatusBean s);
    /**
     * Unlike the get...Success pair, both set callbacks carry only a string, so no status bean
     * comes back after a change.
     */
    void setPreventStatus(String s);
    void setMysteryStatus(String s);
}
