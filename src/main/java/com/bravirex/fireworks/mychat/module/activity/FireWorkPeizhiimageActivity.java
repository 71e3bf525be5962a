package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.GlideEngine;
import com.bravirex.fireworks.mychat.common.Up;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkPeizhiimagePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkPeizhiimageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * The user's picture greetings (message/getgreet, type 3): a picked picture is uploaded under a
 * storage key, then added with that key as content; each entry can be deleted.
 */
public class FireWorkPeizhiimageActivity extends BaseActivity<FireWorkPeizhiimagePresenter> implements FireWorkPeizhiimageView {
    private static final String TYPE = "3";
    private FireWorkTorageSRespone storage;
    private BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder> adapter;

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
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.peizhi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        RecyclerView list = findViewById(R.id.peizhi_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkPeizhiRespone, BaseViewHolder>(R.layout.item_peizhi_image) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkPeizhiRespone item) {
                CommonUtils.showImage(FireWorkPeizhiimageActivity.this, item.getContent(), (ImageView) helper.getView(R.id.peizhi_image));
                helper.setText(R.id.peizhi_status, FireWorkPeizhitextActivity.statusText(item));
                helper.getView(R.id.peizhi_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.delgreet(FireWorkPeizhitextActivity.delParams(FireWorkPeizhiimageActivity.this, item.getId()));
                    }
                });
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
        mPresenter.getgreet(FireWorkPeizhitextActivity.listParams(this, TYPE));
    }

    private void pick() {
        if (storage == null) {
            Toast.makeText(this, "上传服务未就绪，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (selected.size() > 0) {
                String key = "greet/" + Config.uid + "-" + Up.data() + ".jpg";
                Up.Upload(17, this, key, selected.get(0).getRealPath(), storage.getRegion(), storage.getBucket());
            }
        }
    }

    /** The picture is stored: add the greeting with its key. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(FireWorkMessageWrap wrap) {
        if ("peizhiImageSuccess".equals(wrap.message)) {
            mPresenter.greet(FireWorkPeizhitextActivity.greetParams(this, TYPE, wrap.content));
        }
    }

    @Override
    public void Success(FireWorkTorageSRespone fireWorkTorageSRespone) {
        storage = fireWorkTorageSRespone;
    }

    @Override
    public void GreetSuccess(String reason) {
        Toast.makeText(this, "已提交，审核通过后可用", Toast.LENGTH_SHORT).show();
        mPresenter.getgreet(FireWorkPeizhitextActivity.listParams(this, TYPE));
    }

    @Override
    public void GetgreetSuccess(List<FireWorkPeizhiRespone> list) {
        adapter.setNewData(list);
    }

    @Override
    public void DelSuccess(String reason) {
        mPresenter.getgreet(FireWorkPeizhitextActivity.listParams(this, TYPE));
    }

    @Override
    public void Fail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
