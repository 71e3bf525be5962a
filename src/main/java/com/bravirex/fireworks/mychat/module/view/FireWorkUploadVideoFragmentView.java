/*
 * Same callbacks as FireWorkUploadAlbumFragmentView except SetimageSuccess, which this interface
 * lacks; the remaining methods take identical parameter types.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;

public interface FireWorkUploadVideoFragmentView extends IView {

    void Success(FireWorkTorageSRespone s);
    void UploadSuccess(String i);
    void Fail(String msg);
    void VideoSuccess(FireWorkAlbumorVideoRespon list);
    void DeleteSuccess(String list);
    void settingVipSuccess(String list);
}
