/*
 * Wires a FireWorkGreetList for type "3" to this screen's presenter and to the picture picker.
 * initData asks for the first page and for the upload key, which Success then hands to the list. A
 * tap opens a single-image gallery only when the list allows an upload, and the picked result goes
 * back to the list in onActivityResult. The finished upload arrives as an EventBus event and is
 * handed on with this screen's key. A successful add calls added, and a delete asks for the list
 * again.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhiimagePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiimageView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's picture greetings (message/getgreet, type 3): a picked picture is uploaded under a
 * storage key, then added with that key as content; each entry can be deleted.
 */
public class FireWorkPeizhiimageActivity extends BaseActivity<FireWorkPeizhiimagePresenter> implements FireWorkPeizhiimageView {
    private FireWorkGreetList greets;

    @Override
    public int initLayout() {
        return R.layout.activity_peizhi_media;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkPeizhiimagePresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("图片招呼");
        ((TextView) findViewById(R.id.peizhi_add)).setText("添加图片");
        greets = new FireWorkGreetList(this, "3", R.layout.item_peizhi_image) {
            @Override
            protected void bind(BaseViewHolder helper, FireWorkPeizhiRespone item) {
                CommonUtils.showImage(FireWorkPeizhiimageActivity.this, item.getContent(), (ImageView) helper.getView(R.id.peizhi_image));
            }

            @Override
            protected void getgreet(Map<String, String> params) {
                mPresenter.getgreet(params);
            }

            @Override
            protected void greet(Map<String, String> params) {
                mPresenter.greet(params);
            }

            @Override
            protected void delgreet(Map<String, String> params) {
                mPresenter.delgreet(params);
            }
        };
        findViewById(R.id.peizhi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When uploadReady is false, the tap does nothing.
                if (greets.uploadReady()) {
                    // The request code is FireWorkGreetList.PICK, the same code that picked is
                    // given back in onActivityResult.
                    PictureSelector.create(FireWorkPeizhiimageActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(FireWorkGreetList.PICK);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sent before the first page; the list is given the key only when Success calls
        // setStorage.
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        greets.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches picked with its request code, along with this screen's number and
        // the ".jpg" extension, so results for other request codes go through it as well.
        greets.picked(requestCode, resultCode, data, 17, ".jpg");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        // Every FireWorkMessageWrap posted while registered arrives here on the main thread,
        // whichever screen posted it.
        greets.uploaded(wrap, "peizhiImageSuccess");
    }

    @Override
    public void Success(FireWorkTorageSRespone fireWorkTorageSRespone) {
        greets.setStorage(fireWorkTorageSRespone);
    }

    @Override
    public void GreetSuccess(String reason) {
        // As on the text and video screens, a successful add calls added rather than load.
        greets.added();
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        greets.show(list);
    }

    @Override
    public void DelSuccess(String reason) {
        // A delete is followed by a fresh request for the list.
        greets.load();
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
