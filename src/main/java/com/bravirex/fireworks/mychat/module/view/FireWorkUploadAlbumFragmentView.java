/*
 * Callbacks for a FireWorkTorageSRespone result, a FireWorkAlbumorVideoRespon result, and string
 * acknowledgements for upload, delete, VIP setting and image setting, with one string failure
 * path.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkUploadAlbumFragmentView extends IView {

    void Success(FireWorkTorageSRespone s);
    void UploadSuccess(String i);
    void Fail(String msg);
    void VideoSuccess(FireWorkAlbumorVideoRespon list);
    void DeleteSuccess(String list);
    void settingVipSuccess(String list);
    void SetimageSuccess(String list);
}
