/*
 * Ties the gallery to Up. open stores the storage answer, builds the object key and starts the
 * gallery; the screen then hands its onActivityResult to onResult, which picks the local file and
 * starts the upload. open must run before onResult, and key and path stay set for the screen to
 * read once Up reports success.
 */
package com.bravirex.fireworks.mychat.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * One photo picked in the gallery, cropped square and uploaded (Up, with the screen's upload type)
 * under a new object key "<folder>/<uid>-<time><two letters>.png"; Up then posts its message with
 * the key. The screen hands on its activity results.
 */
public class PhotoPicker {
    private static final int REQUEST = 188;
    private final int type;
    private final String folder;
    /**
     * Set by open; onResult reads its region and bucket.
     */
    private FireWorkTorageSRespone uploadKey;
    /** The key of the photo being uploaded, and its local file. */
    public String key;
    public String path;

    public PhotoPicker(int type, String folder) {
        this.type = type;
        this.folder = folder;
    }

    /** Opens the gallery with the storage key the upload will use. */
    public void open(Activity activity, FireWorkTorageSRespone uploadKey) {
        this.uploadKey = uploadKey;
        String letters = "";
        for (int i = 0; i < 2; i++) {
            // Math.random()*26 lies in [0,26). For example 0.5 gives 13+'a' = 'n', so each letter
            // is between 'a' and 'z'.
            letters += (char) (Math.random() * 26 + 'a');
        }
        // The key is fixed when the gallery opens, so its time part is the time of open, not the
        // time of the pick.
        key = folder + "/" + Config.uid + "-" + Up.data() + letters + ".png";
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST);
    }

    /** Uploads the photo the gallery answered with; false for any other result. */
    public boolean onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results of other requests and cancelled picks return false, so the screen can pass them
        // on.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST) {
            return false;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            // A cropped pick has a cut path; without one, the original file is uploaded.
            path = TextUtils.isEmpty(media.getCutPath()) ? media.getRealPath() : media.getCutPath();
            Up.Upload(type, activity, key, path, uploadKey.getRegion(), uploadKey.getBucket());
        }
        return true;
    }
}
