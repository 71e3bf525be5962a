/*
 * Shows a two-column grid of videos and decides for each item whether it plays at once or needs
 * payment first. initView creates the presenter and the ApiService, and initData installs the
 * adapter whose convert sets up each row's thumbnail, overlays and click handlers. Clicking a
 * locked item opens MeansCenterTipDialog: its first choice calls MeansCharge, which plays the
 * video full screen when errno is "0"; its second opens the recharge screen. Success fills the
 * adapter from a FireWorkZhuboziliaoRespone, and onPause releases the players. The fragment must
 * be hosted by FireWorkZhuboziliaoActivity, because the iv_fake click handler casts getActivity()
 * to that class.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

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
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkVideoFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkVideoFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class FireWorkVideoFragment extends BaseFragment<FireWorkVideoFragmentPresenter> implements FireWorkVideoFragmentView {
    /**
     * Set only in initView from the Retrofit held by HttpConfig; MeansCharge and rechargeBuryPoint
     * dereference it, so neither may run before initView.
     */
    private ApiService apiService;
    private BaseQuickAdapter baseQuickAdapter;
    public Retrofit mRetrofit;
    /**
     * convert overwrites this for every bound row, so it refers to the player of the row bound
     * last; the full-screen calls go through the static startFullscreen with the item's url.
     */
    private JZVideoPlayerStandard m_video;
    /**
     * Captured in onAttach and used as the context for the grid, the full-screen player and
     * setDiaolog; it is null before the fragment is attached.
     */
    private Context mcontext;
    @BindView(R.id.re)
    RecyclerView re;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        this.mPresenter = new FireWorkVideoFragmentPresenter(this);
        // The ApiService proxy created from this Retrofit is what MeansCharge and
        // rechargeBuryPoint call.
        this.mRetrofit = HttpConfig.getInstance().getRetrofit();
        this.apiService = this.mRetrofit.create(ApiService.class);
    }

    @Override
    public void initData() {
        // Two columns, so items fill the grid two per row.
        this.re.setLayoutManager(new GridLayoutManager(this.mcontext, 2));
        // convert reads only the item's url and auth fields plus Config.vip, and Config.vip is
        // read again on every bind and every click, so a change in membership shows on the next
        // bind or click.
        this.baseQuickAdapter = new BaseQuickAdapter<FireWorkZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.videofragmentitem) {
            @Override
            protected void convert(BaseViewHolder holder, final FireWorkZhuboziliaoRespone.newAuth item) {
                FireWorkVideoFragment.this.m_video = (JZVideoPlayerStandard) holder.itemView.findViewById(R.id.m_video);
                final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tuceng);
                final ImageView imageView2 = (ImageView) holder.itemView.findViewById(R.id.iv_fake);
                // The thumbnail callback compares this tag with the url it loaded, so the tag has
                // to be set before the request starts.
                FireWorkVideoFragment.this.m_video.thumbImageView.setTag(item.url);
                Utils.getVideoThumbnailThread(item.url, FireWorkVideoFragment.this.m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // Only set the thumbnail if the view still belongs to this url (views are recycled)
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                // Rows with a null or empty url get no player setup and no iv_fake click handler,
                // but the tuceng handler below is still attached.
                if (!TextUtils.isEmpty(item.url)) {
                    FireWorkVideoFragment.this.m_video.setUp(item.url, 0);
                    // 0 and 8 are Android's View.VISIBLE and View.GONE. A vip member sees iv_fake;
                    // a non-member sees tuceng when auth is 1 and iv_fake for any other auth, so
                    // exactly one of the two overlays is visible on each row.
                    if (Config.vip == 1) {
                        imageView.setVisibility(8);
                        imageView2.setVisibility(0);
                    } else if (item.auth == 1) {
                        imageView.setVisibility(0);
                        imageView2.setVisibility(8);
                    } else {
                        imageView.setVisibility(8);
                        imageView2.setVisibility(0);
                    }
                    // The click checks the same three cases again at click time, so a row that was
                    // bound before Config.vip became 1 now plays directly.
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FireWorkZhuboziliaoActivity) FireWorkVideoFragment.this.getActivity()).hideAnchorDetailDialog();
                            if (Config.vip == 1) {
                                JZVideoPlayerStandard jZVideoPlayerStandard = FireWorkVideoFragment.this.m_video;
                                JZVideoPlayerStandard.startFullscreen(FireWorkVideoFragment.this.mcontext, JZVideoPlayerStandard.class, item.url, "");
                            } else if (item.auth == 1) {
                                // This is the same two-choice dialog as the tuceng handler: the
                                // first choice charges for and plays this url, and the second
                                // opens FireWorkRechargeFragmentActivity with viptype 2 and
                                // goodstype 3.
                                MeansCenterTipDialog.getDefault().showTipDialog(FireWorkVideoFragment.this.getActivity(), new MeansCenterTipDialog.OnClickListener() {
                                    @Override
                                    public void onMeansOneClick() {
                                        FireWorkVideoFragment.this.MeansCharge(item.url);
                                    }

                                    @Override
                                    public void onMeansTwoClick() {
                                        Intent intent = new Intent(FireWorkVideoFragment.this.getActivity(), FireWorkRechargeFragmentActivity.class);
                                        intent.putExtra("viptype", 2);
                                        intent.putExtra("goodstype", 3);
                                        FireWorkVideoFragment.this.startActivity(intent);
                                    }
                                });
                            } else {
                                JZVideoPlayerStandard jZVideoPlayerStandard2 = FireWorkVideoFragment.this.m_video;
                                JZVideoPlayerStandard.startFullscreen(FireWorkVideoFragment.this.mcontext, JZVideoPlayerStandard.class, item.url, "");
                            }
                            // This runs only on the two paths that started full-screen playback at
                            // once; the dialog path starts playback later in MeansCharge, which
                            // does not apply this width change.
                            if (Config.vip == 1 || item.auth != 1) {
                                // Looks up the full-screen player by jz_fullscreen_id under the
                                // activity's content view; the null check covers the case where
                                // none has been attached.
                                JZVideoPlayerStandard jZVideoPlayerStandard3 = (JZVideoPlayerStandard) ((ViewGroup) JZUtils.scanForActivity(FireWorkVideoFragment.this.mcontext).findViewById(android.R.id.content)).findViewById(R.id.jz_fullscreen_id);
                                if (jZVideoPlayerStandard3 != null) {
                                    jZVideoPlayerStandard3.backButton.getLayoutParams().width = 100;
                                }
                            }
                        }
                    });
                }
                // Attached whatever the url; for a vip user this view is gone, so it only receives
                // clicks for non-members whose item has auth 1.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeansCenterTipDialog.getDefault().showTipDialog(FireWorkVideoFragment.this.getActivity(), new MeansCenterTipDialog.OnClickListener() {
                            @Override
                            public void onMeansOneClick() {
                                FireWorkVideoFragment.this.MeansCharge(item.url);
                            }

                            @Override
                            public void onMeansTwoClick() {
                                Intent intent = new Intent(FireWorkVideoFragment.this.getActivity(), FireWorkRechargeFragmentActivity.class);
                                intent.putExtra("viptype", 2);
                                intent.putExtra("goodstype", 3);
                                FireWorkVideoFragment.this.startActivity(intent);
                            }
                        });
                    }
                });
            }
        };
        this.re.setAdapter(this.baseQuickAdapter);
    }

    /**
     * Sends uid, ts and token merged through getCommonParams, runs the request on the io scheduler
     * and handles the reply on the main thread. The url is captured so playback can start once the
     * server accepts the charge.
     */
    private void MeansCharge(final String url) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        this.apiService.MeansCharge(getCommonParams(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
            @Override
            public void onError(Throwable e) {
                // A network or parsing failure shows the throwable's message as a toast, and no
                // playback starts.
                ToastUtil.toastShortMessage(e.getMessage());
                Log.e("aaaa", "123");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FireWorkHttpResult<JsonObject> jsonObjectFireWorkHttpResult) {
                // A result of "0" posts an UPDATAMY event on the default EventBus and then opens
                // the video full screen. "1001" opens FireWorkRechargeFloatActivity. Any other
                // errno leaves the screen unchanged.
                String errno = jsonObjectFireWorkHttpResult.getErrno();
                if (errno.equals("0")) {
                    EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
                    JZVideoPlayerStandard jZVideoPlayerStandard = FireWorkVideoFragment.this.m_video;
                    JZVideoPlayerStandard.startFullscreen(FireWorkVideoFragment.this.mcontext, JZVideoPlayerStandard.class, url, "");
                } else if (errno.equals("1001")) {
                    FireWorkVideoFragment.this.startActivity(new Intent(FireWorkVideoFragment.this.getActivity(), FireWorkRechargeFloatActivity.class));
                }
            }
        });
    }

    /**
     * Builds the parameters for the presenter's Anchordetails call from the static tid and aid on
     * FireWorkZhuboziliaoActivity and from device values read through Utils.
     */
    private void Anchordetails() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", FireWorkZhuboziliaoActivity.tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(FireWorkZhuboziliaoActivity.aid));
        map.put("identifier", Utils.getPackageName(this.mcontext));
        map.put("app_version", Utils.getVersionName(this.mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this.mcontext));
        map.put("yytime", Utils.getTime());
        // MD5utils.getSign sees only the entries put so far, so pub_key and android_id, added
        // after it, are outside the signed set; moving any put across this line changes the sign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this.mcontext));
        this.mPresenter.Anchordetails(map);
    }

    @Override
    public void Success(FireWorkZhuboziliaoRespone respone) {
        // The emptiness test reads getVideos, while the list handed to the adapter comes from
        // getNew_videos; a null getVideos counts as empty and shows item_empty_data.
        if (respone.getVideos() == null || respone.getVideos().size() == 0) {
            this.baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
        } else {
            this.baseQuickAdapter.setNewData(respone.getNew_videos());
        }
    }

    @Override
    public void Fail(String msg) {
        // Error code "2003" is not shown; any other message appears as a short toast, and msg must
        // not be null.
        if (!msg.equals("2003")) {
            ToastUtil.toastShortMessage(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the JZ players so playback does not continue while the fragment is paused.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Builds and shows a centred dialog from the tishiwenzi layout with the three given texts. The
     * confirm view logs a TCAgent event and opens FireWorkRechargeFragmentActivity with viptype 0
     * and goodstype 3; the cancel view only dismisses.
     */
    public void setDiaolog(String tishi, String queren, String quxiao) {
        final Dialog dialog = new Dialog(this.mcontext, R.style.BottomDialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this.mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rebg);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        TextView textView2 = (TextView) inflate.findViewById(R.id.queding);
        TextView textView3 = (TextView) inflate.findViewById(R.id.quxiao);
        relativeLayout.setBackgroundResource(R.mipmap.viptanchuang);
        textView.setText(tishi);
        textView2.setText(queren);
        textView3.setText(quxiao);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map map = new HashMap();
                map.put("uid", Config.uid);
                map.put("event", "vip查看视频");
                TCAgent.onEvent(FireWorkVideoFragment.this.getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip查看视频", map);
                Intent intent = new Intent(FireWorkVideoFragment.this.mcontext, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                FireWorkVideoFragment.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // Centre gravity with x and y set to 0 keeps the dialog in the middle of the screen with
        // no offset.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        // A MeasureSpec of 0 is UNSPECIFIED mode with size 0, so the layout measures to its
        // natural height, which then becomes the dialog's height while the width spans the screen.
        inflate.measure(0, 0);
        attributes.height = inflate.getMeasuredHeight();
        attributes.alpha = 9.0f;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Posts a pay tracking record. uid is put after the common params, so it replaces any uid they
     * already contain. Errors are toasted through the application context.
     */
    private void rechargeBuryPoint(String classify_2, String classify_3) {
        Map<String, String> commonParams = getCommonParams(new HashMap());
        commonParams.put("classify_1", "pay");
        commonParams.put("classify_2", classify_2);
        commonParams.put("classify_3", classify_3);
        commonParams.put("uid", String.valueOf(Config.uid));
        this.apiService.rechargeBuryPoint(commonParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // The reply body is ignored; only failures reach the user.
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
