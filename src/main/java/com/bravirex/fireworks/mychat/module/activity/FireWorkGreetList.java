/*
 * Holds what the greeting screens share, built once per screen from its activity, its greeting
 * type and its row layout. The constructor wires the back button and the list, and the abstract
 * request methods pass each call to the screen's presenter. Data goes round a loop: load asks for
 * the list and show fills the adapter. A row's delete sends its id, and the screen calls load
 * again on the answer. For files, the screen hands the storage answer to setStorage, checks
 * uploadReady, then calls upload or picked; on Up's posted message it calls uploaded, which adds
 * the greeting under the stored key, and added reloads.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the greeting screens (FireWorkPeizhitext/-image/-video/-audioActivity) share: the back
 * button, the user's greetings of one type (message/getgreet) in peizhi_list, each row with its
 * review state and a delete button (message/delgreet), adding one (message/greet) and, for
 * pictures, videos and voice, uploading the file under a storage key that then becomes the
 * greeting's content. The screen sends the requests through its own presenter and binds the rest
 * of each row.
 */
abstract class FireWorkGreetList {
    /** Request code of the gallery opened by the picture and video screens. */
    static final int PICK = 188;

    /**
     * The screen that owns this list: it supplies the common request params and the context for
     * toasts.
     */
    private final BaseActivity<?> activity;
    /**
     * Sent as "type" with both getgreet and greet, so a screen only ever lists and adds its own
     * kind.
     */
    private final String type;
    private final BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder> adapter;
    /** Where files go, from getCosUploadKey; null until it comes. */
    private FireWorkTorageSRespone storage;

    /**
     * @param type       kind of greeting: 1 text, 2 voice, 3 picture, 4 video
     * @param itemLayout the row, with peizhi_status and peizhi_del
     */
    FireWorkGreetList(final BaseActivity<?> activity, String type, int itemLayout) {
        this.activity = activity;
        this.type = type;
        activity.findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        RecyclerView list = activity.findViewById(R.id.peizhi_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder>(itemLayout) {
            // The subclass binds first, so the status text and delete listener set after it
            // override anything bind put on those two views.
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
                bind(helper, item);
                // Status 0 means the greeting is waiting for review and can't be sent yet.
                helper.setText(R.id.peizhi_status, item.getStatus() == 0 ? "审核中" : "");
                // The listener is set again each time a row is bound, so a recycled row always
                // deletes the item it now shows.
                helper.getView(R.id.peizhi_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", String.valueOf(Config.uid));
                        map.put("id", String.valueOf(item.getId()));
                        // Nothing is removed here; the row stays until the screen reloads the list
                        // on the delete's answer.
                        delgreet(activity.getCommonParams(map));
                    }
                });
            }
        };
        list.setAdapter(adapter);
    }

    /** Binds the row's own part: the text, picture, video or play button. */
    protected abstract void bind(BaseViewHolder helper, FireWorkPeizhiRespone item);

    /** Sends message/getgreet through the screen's presenter. */
    protected abstract void getgreet(Map<String, String> params);

    /** Sends message/greet through the screen's presenter. */
    protected abstract void greet(Map<String, String> params);

    /** Sends message/delgreet through the screen's presenter. */
    protected abstract void delgreet(Map<String, String> params);

    /** Asks for the list again; also the answer to a delete. */
    void load() {
        Map<String, String> map = new HashMap<>();
        // Config.uid is read when the call is made, so the request carries whoever is signed in at
        // that moment.
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", type);
        getgreet(activity.getCommonParams(map));
    }

    /** Adds a greeting: content is the text, or the storage key of the file. */
    void add(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", type);
        map.put("content", content);
        greet(activity.getCommonParams(map));
    }

    /** The answer to an add: it waits for review; the list is asked again. */
    void added() {
        Toast.makeText(activity, "已提交，审核通过后可用", Toast.LENGTH_SHORT).show();
        load();
    }

    /** The getgreet answer. */
    void show(List<FireWorkPeizhiRespone> list) {
        // setNewData replaces the whole list, so a reload after an add or a delete shows exactly
        // what the server returned.
        adapter.setNewData(list);
    }

    /** The getCosUploadKey answer. */
    void setStorage(FireWorkTorageSRespone storage) {
        this.storage = storage;
    }

    /** False, with a word to the user, while the storage is not known yet. */
    boolean uploadReady() {
        // storage stays null until setStorage runs, and upload reads region and bucket from it
        // without a check, so this is the gate before any upload.
        if (storage == null) {
            Toast.makeText(activity, "上传服务未就绪，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Uploads the file at path; Up posts a FireWorkMessageWrap once it is stored (see uploaded).
     * upType is Up's kind of upload, ext the key's file ending.
     */
    void upload(int upType, String ext, String path) {
        // The key is "greet/", the uid, a dash, Up.data(), two random lowercase letters and the
        // ending. Each letter is Math.random() times 26 plus 'a', a value in [97, 123) that the
        // char cast truncates to 'a' through 'z'. For uid 42 and ext ".mp4" the key ends with
        // something like "kq.mp4".
        String key = "greet/" + Config.uid + "-" + Up.data()
                + (char) (Math.random() * 26 + 'a') + (char) (Math.random() * 26 + 'a') + ext;
        // The result is not returned; it arrives later as a posted FireWorkMessageWrap.
        Up.Upload(upType, activity, key, path, storage.getRegion(), storage.getBucket());
    }

    /** The gallery's answer (request PICK): uploads the file picked. */
    void picked(int requestCode, int resultCode, Intent data, int upType, String ext) {
        // Any other request code, or a cancelled pick, is ignored, so the screen can pass every
        // activity result here.
        if (requestCode == PICK && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            // Only the first file picked is uploaded; an empty result does nothing.
            if (selected.size() > 0) {
                upload(upType, ext, selected.get(0).getRealPath());
            }
        }
    }

    /** Up's word that a file is stored: message names the screen's uploads; the greeting is added with its key. */
    void uploaded(FireWorkMessageWrap wrap, String message) {
        // Other screens' uploads post the same kind of wrap, so comparing message keeps this
        // screen from adding a greeting for a file it did not upload.
        if (message.equals(wrap.message)) {
            add(wrap.content);
        }
    }
}
