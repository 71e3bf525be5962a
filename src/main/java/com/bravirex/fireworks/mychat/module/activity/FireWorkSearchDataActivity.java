/*
 * Runs a search screen: debounced text from the search box is sent through
 * FireWorkSearchDataPresenter, and the results come back through Success or manSuccess into one of
 * two list adapters. Which adapter, and which presenter request, both depend on the same
 * Config.sex test. Row clicks open a profile screen and the chat icon opens ChatActivity. The
 * second icon, present only in the FireWorkManFriendsListRespone rows, stores the row in itemID
 * and itemAvatar and then calls chattime. Chattimesuccess reads that stored row to open recharge,
 * start a video call or show a message.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.AuthTipDialog;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkSearchDataPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSearchDataView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 交友搜索
 */
public class FireWorkSearchDataActivity extends BaseActivity<FireWorkSearchDataPresenter> implements FireWorkSearchDataView {
    @BindView(R.id.close_search_tv)
    TextView close_search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_re)
    RecyclerView search_re;
    /**
     * Only one of these is built, by initView, so the other stays null for the life of the screen.
     */
    private BaseQuickAdapter baseQuickAdapter, manBaseQuickAdapter;
    private RequestOptions options;
    /**
     * Sent as the "tid" extra to both profile screens; nothing in this class reassigns it, so it
     * is always "0" here.
     */
    private String Tid="0";
    /**
     * itemID and itemAvatar are written by the video icon click just before chattime(2) and read
     * later by Chattimesuccess, because the response carries no row reference; a second click
     * before the response arrives overwrites them.
     */
    private int itemID;
    private String itemAvatar;
    private String itemNickname;
    @Override
    public int initLayout() {
        return R.layout.activity_searchdata_layout;
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkSearchDataPresenter(this);
        search_re.setLayoutManager(new LinearLayoutManager(this));
        // Searchlist repeats this exact test to pick the presenter call, so results arrive through
        // the callback whose adapter was built here. Config.sex must be non-null, since equals is
        // called on it.
        if (Config.sex.equals("0")){
            initWomanAdapter();
            search_re.setAdapter(baseQuickAdapter);
        }else {
            initManAdapter();
            search_re.setAdapter(manBaseQuickAdapter);
        }


    }

    private void initManAdapter(){
        // Shared field: only one init method runs, so the placeholder, fallback and error image
        // set here apply to every avatar in that list.
        options = new RequestOptions()
                .placeholder(R.drawable.tupian)//加载成功之前占位图
                .fallback(R.drawable.tupian)//url为空的时候,显示的图片
                .error(R.drawable.tupian);//加载失败显示的图片;
        manBaseQuickAdapter = new BaseQuickAdapter<FireWorkManFriendsListRespone, BaseViewHolder>(R.layout.jiaoyousearchmanitem) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkManFriendsListRespone item) {
                ImageView image = (ImageView) helper.itemView.findViewById(R.id.image);
                TextView level = (TextView) helper.itemView.findViewById(R.id.level);
                TextView age = (TextView) helper.itemView.findViewById(R.id.age);
                TextView state_text = (TextView) helper.itemView.findViewById(R.id.state_text);
                TextView vip_text = (TextView) helper.itemView.findViewById(R.id.vip);
                ImageView honor_text = (ImageView) helper.itemView.findViewById(R.id.honor);
                ImageView video_check_im = (ImageView) helper.itemView.findViewById(R.id.video_check_im);
                ImageView video_check_other_im = (ImageView) helper.itemView.findViewById(R.id.video_check_other_im);
                /*荣耀图标显示*/
                if (item.getHonor_icon() == 1) {
                    honor_text.setVisibility(View.VISIBLE);
                } else {
                    honor_text.setVisibility(View.GONE);
                }
                if (item.getVip() == 1) {
                    vip_text.setVisibility(View.VISIBLE);
                } else {
                    vip_text.setVisibility(View.GONE);
                }
                // Any state other than exactly "online" is shown as offline; getState must not be
                // null.
                if (item.getState().equals("online")) {
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                } else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
                Glide.with(FireWorkSearchDataActivity.this).load(item.getAvatar()).apply(options).into(image);
                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.tv_signature, item.getSignature());
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                //判断等级
               CommonUtils.setLevel(item.getLevel().getType(),level);
                if (item.getLevel().getLv() == 0) {
                    level.setVisibility(View.GONE);
                } else {
                    level.setVisibility(View.VISIBLE);
                    level.setText(String.valueOf(item.getLevel().getLv()));
                }
                // A null or empty city is shown as "未知" instead of a blank field.
                if (!TextUtils.isEmpty(item.getCity())) {
                    helper.setText(R.id.city, item.getCity());
                } else {
                    helper.setText(R.id.city, "未知");
                }
                // The uid goes into the "aid" extra; with an empty nickname the uid text is used
                // instead, e.g. uid 1024 gives "1024".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FireWorkSearchDataActivity.this, FireWorkUserInfoActivity.class);
                        intent.putExtra("aid", item.getUid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("tid", Tid);
                        if (TextUtils.isEmpty(item.getNickname())) {
                            intent.putExtra("nickname", item.getUid() + "");
                        } else {
                            intent.putExtra("nickname", item.getNickname());
                        }
                        startActivity(intent);
                    }
                });
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                        //发起聊天
                        Intent privateIntent;
                        // Tapping the chat icon on one's own row does nothing; both ids are
                        // compared as strings, so their numeric types need not match.
                        if (String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {


                        } else {
                            String nickName;
                            if (TextUtils.isEmpty(item.getNickname())) {
                                nickName = "" + item.getUid();
                            } else {
                                nickName = item.getNickname();
                            }
                            ChatInfo info = new ChatInfo();
                            info.setType(V2TIMConversation.V2TIM_C2C);
                            info.setGroupType("");
                            info.setId(String.valueOf(item.getUid()));
                            info.setChatName(nickName);
                            // The chat screen is started from the application context rather than
                            // this activity, and Android requires FLAG_ACTIVITY_NEW_TASK when
                            // starting an activity from a non-Activity context.
                            privateIntent = new Intent(MyApplication.instance(), ChatActivity.class);
                            privateIntent.putExtra("chatInfo", info);
                            privateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(privateIntent);
                        }

                    }
                });
                video_check_other_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                        // The call icon needs Config.sex "1" and REAL_NAME_STATUS 1; every other
                        // case shows the AuthTipDialog instead.
                        if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS == 1) {
                            if (String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                            } else {
                                String nickName;
                                if (TextUtils.isEmpty(item.getNickname())) {
                                    nickName = "" + item.getUid();
                                } else {
                                    nickName = item.getNickname();
                                }

                                // PERMISSIONS and mPermissionsChecker come from BaseActivity. If
                                // camera or microphone is missing, only the permission screen
                                // opens and no request is sent, so the user has to tap again after
                                // granting.
                                PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                    startPermissionsActivity();
                                } else {
                                    // Stored before the request because Chattimesuccess has no
                                    // other way to know which row started it.
                                    itemID = item.getUid();
                                    itemAvatar = item.getAvatar();
                                    itemNickname = item.getNickname();
                                    chattime(2);

                                }


                            }
                        } else {

                            AuthTipDialog.getDefault().showTipDialog(FireWorkSearchDataActivity.this);

                        }


                    }
                });


            }
        };

    }

    private void initWomanAdapter(){
        options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)//加载成功之前占位图
                .fallback(R.drawable.conversation_girl)//url为空的时候,显示的图片
                .error(R.drawable.conversation_girl);//加载失败显示的图片;
        // Binds FireWorkFriendsListRespone rows, each with a nested horizontal list of tag names.
        baseQuickAdapter = new BaseQuickAdapter<FireWorkFriendsListRespone, BaseViewHolder>(R.layout.jiaoyouitem2) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkFriendsListRespone item) {
                RecyclerView re1 = (RecyclerView) helper.itemView.findViewById(R.id.re1);
                ImageView image = (ImageView) helper.itemView.findViewById(R.id.image);
                TextView level = (TextView) helper.itemView.findViewById(R.id.level);
                TextView age = (TextView) helper.itemView.findViewById(R.id.age);
                TextView state_text = (TextView) helper.itemView.findViewById(R.id.state_text);
                ImageView video_check_im = (ImageView) helper.itemView.findViewById(R.id.video_check_im);
                if (item.getState().equals("online")) {
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                } else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
                Glide.with(FireWorkSearchDataActivity.this).load(item.getAvatar()).apply(options).into(image);
                // A new layout manager and tag adapter are created on every bind, so a recycled
                // row never shows the previous item's tags.
                re1.setLayoutManager(new LinearLayoutManager(FireWorkSearchDataActivity.this, LinearLayoutManager.HORIZONTAL, false));
                helper.setText(R.id.name, item.getNickname());
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                Log.e("level", item.getLevel().getLv() + "");
                //判断等级
                if (item.getLevel().getType()==1) {
                    level.setBackgroundResource(R.mipmap.zbdj1);
                } else if (item.getLevel().getType()==2) {
                    level.setBackgroundResource(R.mipmap.zbdj2);
                } else if (item.getLevel().getType()==3) {
                    level.setBackgroundResource(R.mipmap.zbdj3);
                } else if (item.getLevel().getType()==4) {
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }
                if (item.getLevel().getLv() == 0) {
                    level.setVisibility(View.GONE);
                } else {
                    level.setVisibility(View.VISIBLE);
                    level.setText(String.valueOf(item.getLevel().getLv()));
                }
                // Unlike the other list, the city is set as-is, with no "未知" fallback.
                helper.setText(R.id.city, item.getCity());
                BaseQuickAdapter<String, BaseViewHolder> mBaseQuickeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.neibuitem) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.text, item);
                    }
                };

                re1.setAdapter(mBaseQuickeAdapter);
                mBaseQuickeAdapter.setNewData(item.getTag_name());


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This list opens FireWorkZhuboziliaoActivity and keys everything by
                        // getAid, where the other list uses getUid.
                        Intent intent = new Intent(FireWorkSearchDataActivity.this, FireWorkZhuboziliaoActivity.class);
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("tid", Tid);
                        if (TextUtils.isEmpty(item.getNickname())) {
                            intent.putExtra("nickname", item.getAid() + "");
                        } else {
                            intent.putExtra("nickname", item.getNickname());
                        }
                        startActivity(intent);
                    }
                });
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                        //发起聊天
                        Intent privateIntent;
                        // Same own-row guard as the other list, comparing against aid instead of
                        // uid.
                        if (String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {


                        } else {
                            String nickName;
                            if (TextUtils.isEmpty(item.getNickname())) {
                                nickName = "" + item.getAid();
                            } else {
                                nickName = item.getNickname();
                            }

                            ChatInfo info = new ChatInfo();
                            info.setType(V2TIMConversation.V2TIM_C2C);
                            info.setGroupType("");
                            info.setId(String.valueOf(item.getAid()));
                            info.setChatName(nickName);
                            privateIntent = new Intent(MyApplication.instance(), ChatActivity.class);
                            privateIntent.putExtra("chatInfo", info);
                            privateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(privateIntent);
                        }
                    }
                });
            }
        };

    }
    @Override
    public void initData() {

        flatmapET();

    }

    /**
     * Debounce emits on RxJava's computation scheduler, so observeOn moves each value back to the
     * main thread before Searchlist runs and the results reach the views.
     */
    private void flatmapET() {
        // textChanges emits the field's current text as soon as it is subscribed. skip(1) drops
        // that value, so opening the screen does not fire a search. Debounce then passes on only
        // the last text after one second with no further edits.
        RxTextView.textChanges(search_et)
                .skip(1)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Whitespace-only text trims to empty and is sent as "1" instead, e.g. "
                        // " becomes "" and then "1", so a search is still requested.
                        String searchKey = charSequence.toString().trim();
                        if (searchKey.equals("")) {
                            searchKey = "1";
                        }
                        Searchlist(searchKey);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.close_search_tv})
    protected void onViewClick(View v) {
        int Id = v.getId();
        // The close button is the only view routed here by the binding.
        if (Id == R.id.close_search_tv) {
            finish();
        }

    }

    @Override
    public void Success(List<FireWorkFriendsListRespone> result) {
        // A null or empty result clears the list and shows the empty-search toast; otherwise the
        // new list replaces the old one entirely.
        if (result == null || result.size() == 0) {
            baseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        } else {
            baseQuickAdapter.setNewData(result);
        }

    }

    @Override
    public void manSuccess(List<FireWorkManFriendsListRespone> result) {
        // Same handling as Success, applied to the other list's adapter.
        if (result == null || result.size() == 0) {
            manBaseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        } else {
            manBaseQuickAdapter.setNewData(result);
        }

    }
    /**
     * type is sent as the "chat" parameter; the only caller in this class passes 2.
     */
    private void chattime(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(itemID));
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(type));
        // getCommonParams comes from BaseActivity. "type" is put into the returned map afterwards,
        // so it is not part of the map that method receives.
        Map args = getCommonParams(params);
        args.put("type", "1");
        (mPresenter).chattime(args);


    }
    @Override
    public void Chattimesuccess(FireWorkChattimeRespone result) {

        // Status 1 lets the call proceed, 2 reports that the other side is busy, and 3 shows the
        // VIP dialog; any other status does nothing.
        if (result.getStatus() == 1) {

            // Recharge opens only when both balances are zero or less. For example, second 0 with
            // coupon_second 30 still starts the call.
            if (result.getSecond() <= 0 && result.getCoupon_second() <= 0) {
                Intent intent = new Intent(this, FireWorkRechargeVideoActivity.class);
                intent.putExtra("video", "");
                intent.putExtra("avatarto", itemAvatar);
                startActivity(intent);

            } else {
                if (String.valueOf(Config.uid).equals(String.valueOf(itemID))) {

                } else {
                    // Called before the asynchronous profile lookup, so these order and time
                    // values are already set when startC2CCall runs in its callback.
                    MMconifg.TRTC_LIVEROOMParam(result.getCoupon_orderno(), result.getCoupon_second(), result.getSecond(), result.getOrderno(), result.getConsum(), String.valueOf(itemID), result.getVideo());
                    ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(itemID), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel model) {
                            List<UserModel> userModels = new ArrayList<>();
                            userModels.add(model);
                            // 2: video call
                            TUIKitLiveChatController.startC2CCall(2, userModels);

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // If the lookup fails, only the message is shown and no call is
                            // started.
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
                }
            }

        } else if (result.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else if (result.getStatus() == 3) {
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
        }

    }


    @Override
    public void Fail(String error) {
        // The presenter's error text is shown unchanged.
        ToastUtil.toastShortMessage(error);

    }


    /**
     * Builds the search request. yysign is computed over the six entries put before it; pub_key
     * and android_id are added afterwards, so moving either put above the sign line would change
     * the signed input.
     */
    private void Searchlist(String searchKey) {
        Map<String, String> params = new HashMap<>();
        params.put("search_key", searchKey);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        // Same Config.sex test as initView, so each request's result lands in the adapter that
        // exists.
        if (Config.sex.equals("0")) {
            mPresenter.Searchlist(params);
        } else {
            mPresenter.SearchManList(params);
        }


    }

}
