/*
 * Shows an anchor's photo album in a three-column grid and decides, per photo, whether it is shown
 * clear or blurred and what a tap does. initView must run before initData and before any result
 * arrives: it creates the presenter and the ApiService that MeansCharge uses, and initData creates
 * the adapter that Success fills. Album data comes back from the presenter through Success or
 * Fail. Success keeps the response in respone1 and respone2. The click handlers read those fields
 * to open the full-size viewer, start a paid unlock through MeansCharge, or send the user to a
 * recharge screen.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.MeansCenterTipDialog;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMaxImageActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkAlbumFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAlbumFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class FireWorkAlbumFragment extends BaseFragment<FireWorkAlbumFragmentPresenter> implements FireWorkAlbumFragmentView {
    @BindView(R.id.re)
    RecyclerView re;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Both fields are set by Success to the same object, so they stay null until the first
     * successful load. A tap that reads them before then passes null, or fails on respone2.
     */
    private FireWorkZhuboziliaoRespone respone1,respone2;
    public Retrofit mRetrofit;
    private ApiService apiService;
    /**
     * Set in onAttach, so it is only valid while the fragment is attached. It is used as the
     * Glide, Intent and layout context.
     */
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later steps use this context instead of calling getActivity each time.
        mcontext = context;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_album;
    }

    @Override
    public void initView() {
        // The presenter needs this fragment as its view so it can call Success and Fail.
        mPresenter = new FireWorkAlbumFragmentPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        // The service is created here rather than in initData because MeansCharge and
        // rechargeBuryPoint call it directly without going through the presenter.
        apiService = mRetrofit.create(ApiService.class);

    }

    @Override
    public void initData() {
        // Three columns per row, and each cell is inflated from R.layout.albumitem.
        re.setLayoutManager(new GridLayoutManager(mcontext, 3));
        baseQuickAdapter = new BaseQuickAdapter<FireWorkZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.albumitem) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkZhuboziliaoRespone.newAuth item) {
                ImageView iv = helper.itemView.findViewById(R.id.image);
                RelativeLayout tc = helper.itemView.findViewById(R.id.tuceng);
                // A photo with an empty URL loads nothing, but it still gets the click listener
                // below.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // A VIP user (Config.vip == 1) sees every photo clear. Other users get a blur
                    // of radius 15 and sampling 4 on photos whose auth is 1, and clear images for
                    // photos whose auth is 0.
                    if (Config.vip == 1) {
                        Glide.with(mcontext).load(item.getUrl()).into(iv);
                        tc.setVisibility(View.GONE);
                    } else {
                        if (item.getAuth() == 1) {
                            tc.setVisibility(View.GONE);
                            Glide.with(mcontext).load(item.getUrl()).apply(RequestOptions
                                    .bitmapTransform(new BlurTransformation(15, 4))).into(iv);
                        } else {
                            tc.setVisibility(View.GONE);
                            Glide.with(mcontext).load(item.getUrl()).into(iv);
                        }
                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // VIP taps pass the adapter position as the index, with check 0 and
                        // respone1, so the viewer indexes the full new_photos list.
                        if (Config.vip == 1) {
                            Intent intent = new Intent(mcontext, FireWorkMaxImageActivity.class);
                            intent.putExtra("index", helper.getAdapterPosition());
                            intent.putExtra("respone1", respone1);
                            intent.putExtra("check", 0);
                            startActivity(intent);
                        } else {
                            if (item.getAuth() == 1) {
                                // Locked photo for a non-VIP user. The first dialog option pays to
                                // unlock through MeansCharge. The second opens recharge with
                                // viptype 2 and goodstype 3.
                                MeansCenterTipDialog.getDefault().showTipDialog(getActivity(), new MeansCenterTipDialog.OnClickListener() {
                                    @Override
                                    public void onMeansOneClick() {
                                        MeansCharge(helper.getAdapterPosition(), respone1);
                                    }

                                    @Override
                                    public void onMeansTwoClick() {
                                        Intent intent = new Intent(getActivity(), FireWorkRechargeFragmentActivity.class);
                                        intent.putExtra("viptype",2);
                                        intent.putExtra("goodstype",3);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(mcontext, FireWorkMaxImageActivity.class);
                                // Free photo for a non-VIP user. It passes the item's num, which
                                // Success assigned, rather than the adapter position, with check
                                // 1. Example: auth values [1,0,1,0] give positions 1 and 3 the
                                // nums 0 and 1, so tapping position 3 sends index 1.
                                intent.putExtra("index", respone2.getNew_photos().get(helper.getAdapterPosition()).num);
                                intent.putExtra("respone1", respone2);
                                intent.putExtra("check", 1);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Requests an unlock of one photo, using uid, ts and token from Config together with the
     * common parameters. The request runs on the io scheduler and its result is delivered on the
     * main thread.
     */
    private void MeansCharge(final int index, final FireWorkZhuboziliaoRespone re) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        Observable<FireWorkHttpResult<JsonObject>> MeansChargeResult = apiService.MeansCharge(getCommonParams(params));
        MeansChargeResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> jsonObjectFireWorkHttpResult) {
                        // errno "0" means the unlock worked. The fragment posts UPDATAMY on
                        // EventBus and then opens the viewer in full-list mode (check 0) at the
                        // given index. errno "1001" opens the recharge float screen. Any other
                        // errno is ignored without telling the user.
                        if (jsonObjectFireWorkHttpResult.getErrno().equals("0")) {
                            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
                            Intent intent = new Intent(mcontext, FireWorkMaxImageActivity.class);
                            intent.putExtra("index", index);
                            intent.putExtra("respone1", re);
                            intent.putExtra("check", 0);
                            startActivity(intent);
                        } else if (jsonObjectFireWorkHttpResult.getErrno().equals("1001")) {
                            Intent intent = new Intent(getActivity(), FireWorkRechargeFloatActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The application context is used, so this toast does not depend on the
                        // fragment's activity.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the signed album request. tid and aid are read from static fields of
     * FireWorkZhuboziliaoActivity, so that activity must set them before this runs. The
     * presenter's answer arrives in Success or Fail.
     */
    private void Anchordetails() {

        Map<String, String> map = new HashMap<>();
        map.put("tid", FireWorkZhuboziliaoActivity.tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(FireWorkZhuboziliaoActivity.aid));
        String identifier = Utils.getPackageName(mcontext);
        map.put("identifier", identifier);
        String app_version = Utils.getVersionName(mcontext);
        map.put("app_version", app_version);
        map.put("chid", "0");
        String imeiCode = Utils.getIMEI(mcontext);
        map.put("imei", imeiCode);
        String currentTime = Utils.getTime();
        map.put("yytime", currentTime);
        // The sign is computed here over the eight entries added so far. pub_key and android_id
        // are added afterwards, so they are not part of the signed input.
        String yysign = MD5utils.getSign(map);
        map.put("yysign", yysign);
        String pub_key = "YOUR_PUB_KEY";
        map.put("pub_key", pub_key);
        String android_id = Utils.getAndroidId(mcontext);
        map.put("android_id", android_id);
        mPresenter.Anchordetails(map);
    }

    @Override
    public void Success(FireWorkZhuboziliaoRespone respone1) {
        // Both fields point to one object, so setPhotos below changes what respone1 holds as well.
        this.respone1 = respone1;
        respone2 = respone1;
        List<String> photos = new ArrayList<>();
        int num = 0;
        if (respone1.getNew_photos() != null) {
            // Only photos with auth 0 get a num, in list order starting at 0, and only their URLs
            // go into photos. This lets a num index directly into the photos list given to the
            // viewer.
            for (int i = 0; i < respone1.getNew_photos().size(); i++) {
                if (respone1.getNew_photos().get(i).getAuth() == 0) {
                    respone1.getNew_photos().get(i).num = num;
                    photos.add(respone1.getNew_photos().get(i).getUrl());
                    num++;
                }
            }
        }
        respone2.setPhotos(photos);
        // A null or empty list leaves the adapter data as it was and installs the empty-state view
        // instead.
        if (respone1.getNew_photos() != null && respone1.getNew_photos().size() != 0) {
            baseQuickAdapter.setNewData(respone1.getNew_photos());
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null);
            baseQuickAdapter.setEmptyView(view);
        }
    }

    @Override
    public void Fail(String msg) {
        // Error code "2003" is passed over silently. Every other message is shown as a toast.
        if (!msg.equals("2003")) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a centered dialog that shows the three given texts. Confirm records a TalkingData
     * event with the uid and the "vip查看照片" label, opens recharge with viptype 0 and goodstype 3,
     * and then dismisses the dialog. Cancel only dismisses it.
     */
    public void setDiaolog(String chongzhi, String queding, String quxiao) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rabeidiao = contentView.findViewById(R.id.rebg);
        TextView tishi = contentView.findViewById(R.id.text);
        TextView queding_tv = contentView.findViewById(R.id.queding);
        TextView quxiao_tv = contentView.findViewById(R.id.quxiao);
        rabeidiao.setBackgroundResource(R.mipmap.viptanchuang);
        tishi.setText(chongzhi);
        queding_tv.setText(queding);
        quxiao_tv.setText(quxiao);
        queding_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "vip查看照片");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip查看照片", map);
                Intent intent = new Intent(mcontext, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype",0);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog is as wide as the screen.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with 0 specs means unspecified, so the height is the content's natural height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Sends an analytics record with classify_1 "pay" and the given position and open type. The
     * response is ignored, and only errors are reported, as a toast.
     */
    private void rechargeBuryPoint(String pos, String openType) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> commonParams = getCommonParams(params);
        // These keys are added after getCommonParams has returned, so that method never sees them.
        commonParams.put("classify_1", "pay");
        commonParams.put("classify_2", pos);
        commonParams.put("classify_3", openType);
        commonParams.put("uid", String.valueOf(Config.uid));

        Observable<FireWorkHttpResult<JsonObject>> rechargeBuryPointResult = apiService.rechargeBuryPoint(commonParams);
        rechargeBuryPointResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> jsonObjectFireWorkHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
