package com.bravirex.fireworks.mychat.function.tim.chat;

import android.Manifest;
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
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ishumei.smantifraud.SmAntiFraud;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Midialog;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.AuthTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.BannedCenterTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.ChatFragmentClassTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.ChatMoreDialog;
import com.bravirex.fireworks.mychat.common.dialog.QuickReplyPhotoTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.QuickReplyTipDialog;
import com.bravirex.fireworks.mychat.common.dialog.SetDoteDialog;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsChecker;
import com.bravirex.fireworks.mychat.function.tim.helper.ChatLayoutHelper;
import com.bravirex.fireworks.mychat.function.tim.helper.CustomHelloMessage;
import com.bravirex.fireworks.mychat.function.tim.utils.DemoLog;
import com.bravirex.fireworks.mychat.module.activity.FireWorkGongyongWebActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeVideoActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkReportActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkSwipeCardActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatMsgQuestion;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatOnlineRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkCronyRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGiflRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGiftEffectRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.pagemenu.IndicatorView;
import com.tencent.pagemenu.PageMenuLayout;
import com.tencent.pagemenu.holder.AbstractHolder;
import com.tencent.pagemenu.holder.PageMenuViewHolderCreator;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.forward.ForwardSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.forward.base.ConversationBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.SpanUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.special.download.DownTaskEntity;
import com.tencent.special.download.ResEntity;
import com.tencent.special.effect.BigGiftEffectView;
import com.tencent.special.effect.EffectEntity;
import com.tencent.special.effect.EffectShowTask;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * Chat screen built on the chat layout. Besides messaging it adds paid actions: gifts (an order
 * first, then a charge), and video and voice calls gated by permissions, real-name status and
 * balance. It also handles remarks and an unread strip for other conversations. Every server call
 * builds one parameter map, and yysign covers only the entries put before it.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener, UnreadRemindCallBack, SpanUtil.SpanBuilder.ClickSpanCallback {

    /**
     * Static, so every instance shares it. Each caller assigns the permission set just before
     * lacksPermissions, and startPermissionsActivity reads it back, so the two must stay in that
     * order.
     */
    public static String[] PERMISSIONS = {};
    public static final int REQUEST_CODE = 0;
    public PermissionsChecker mPermissionsChecker;
    private static final String TAG = ChatFragment.class.getSimpleName();
    private ChatLayout mChatLayout;
    private View mBaseView;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    /**
     * The messages and mode are saved when the forward picker opens (request 101) and used when
     * its result returns.
     */
    private List<MessageInfo> mForwardSelectMsgInfos = null;
    private int mForwardMode;
    private ApiService apiService;
    public Retrofit mRetrofit;
    /**
     * The gift selection from the dialog is set when a cell is tapped and read when the send
     * button is pressed.
     */
    private int g_price;
    private String image;
    private int GIFLEFFECT_ID;
    /**
     * The count chosen in the gift dialog: 1, 10 or 100. It is a field, so the last choice carries
     * over to the next time the dialog opens.
     */
    private int num = 1;
    private int gift_id;
    /**
     * Stays -1 until a permission request starts, then holds 2 (video) or 3 (voice).
     * onActivityResult passes that value to chattimetwo.
     */
    private int iChatFlag = -1;
    /**
     * Filled from the same list handed to the page menu, so a cell position indexes both.
     */
    private List<FireWorkGiflRespone.Gifs> gifsList;
    private TextView onine_tv;
    private TextView city_tv;
    private RelativeLayout mCenterGroup;
    private ImageView image_lift;
    private ImageView image_right;
    private TextView title_crony_num;
    private LinearLayout llClass;
    private TextView tvClass;
    private String avatar;
    private LinearLayout chat_mag_layout;
    private String nickname;
    /**
     * Created on the first effect. Its view comes from a ViewStub, which can be inflated only
     * once.
     */
    private EffectShowTask effectShowTask = null;
    /**
     * One watcher per fragment, created in onCreateView and stopped in clean().
     */
    private UnreadRemindHelper unreadRemindHelper = null;
    /**
     * Holds the inflated unread list container. getIsMiYou writes into it after an async call, so
     * it must be set before that call starts, as updateData does.
     */
    private View unreadUserView = null;
    private String GiflEffectUrl;
    /**
     * The last online status response, read by the intimacy dialog. It is null until onlineStatus
     * succeeds.
     */
    private FireWorkChatOnlineRespone anchorClassBean;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .keyboardEnable(true)
                .init();

        mBaseView = inflater.inflate(R.layout.chat_fragment_new, container, false);
        mPermissionsChecker = new PermissionsChecker(getActivity());

        Bundle bundle = getArguments();
        // Without arguments or a chatInfo, the bare layout is returned and mChatLayout,
        // apiService, the EventBus registration and the unread watcher are never set up. This is
        // why onResume, onPause and onDestroy check mChatLayout for null.
        if (bundle == null) {
            return mBaseView;
        }
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo == null) {
            return mBaseView;
        }
        avatar = bundle.getString("avatar");
        nickname = bundle.getString("nickname");
        gifsList = new ArrayList<>();
        // Each fragment creates its own ApiService from the shared Retrofit instance.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        EventBus.getDefault().register(this);
        initView();
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.setGroupId(mChatInfo.getId());
        helper.customizeChatLayout(mChatLayout);
        // The watcher gets this chat's id and a limit of 3, matching the three slots in
        // updateData. The null check keeps one watcher per fragment; clean() stops it.
        if (unreadRemindHelper == null) {
            unreadRemindHelper = new UnreadRemindHelper(mChatInfo.getId(), 3);
            unreadRemindHelper.setUnreadRemindCallBack(this);
            unreadRemindHelper.startWatch();
        }
        return mBaseView;
    }

    /**
     * Plays the full-screen gift effect for the given resource url.
     *
     * @param url effect resource url
     */
    private void showEffect(String url) {
        if (effectShowTask == null) {
            // The ViewStub replaces itself with the effect view when inflated, so this may run
            // only while effectShowTask is null. A second inflate of the same stub would throw.
            ViewStub viewStub = mBaseView.findViewById(R.id.big_effect_container);
            BigGiftEffectView giftEffectView = (BigGiftEffectView) viewStub.inflate();
            effectShowTask = new EffectShowTask(giftEffectView);
        }
        DownTaskEntity downloadEntity = new DownTaskEntity();
        ResEntity resEntity = new ResEntity();
        resEntity.setUrl(url);
        // The resource id is the gift_id field, the last gift picked in the gift dialog (0 before
        // any pick). This holds also when the url comes from giftByid.
        resEntity.setId(gift_id);
        downloadEntity.setRes(resEntity);
        EffectEntity effectEntity = new EffectEntity();
        effectEntity.setResInfo(downloadEntity);

        ArrayList<EffectEntity> effectEntityList = new ArrayList<>();
        effectEntityList.add(effectEntity);
        effectShowTask.offerEffect(effectEntityList);
    }


    /**
     * Both members may be null: the effect task exists only after the first effect, and the
     * watcher only when onCreateView got a chatInfo.
     */
    private void clean() {
        if (effectShowTask != null) {
            effectShowTask.clean();
        }

        if (unreadRemindHelper != null) {
            unreadRemindHelper.stopWatch();
        }

    }

    /**
     * Shows up to three conversations with unread messages.
     */
    @Override
    public void updateData(@org.jetbrains.annotations.Nullable ArrayList<UnreadConversationItem> datas) {
        // Does nothing while the chat layout or its unread container is missing. A null or empty
        // list hides the container.
        if (mChatLayout != null && mChatLayout.unreadUserView != null) {
            if (datas == null || datas.isEmpty()) {
                mChatLayout.unreadUserView.setVisibility(View.GONE);
                return;
            }
            // The unread list is inflated into the container only the first time; later calls find
            // it by id and reuse it.
            unreadUserView = mChatLayout.unreadUserView.findViewById(R.id.llunreadUserConntainer);
            if (unreadUserView == null) {
                unreadUserView = getLayoutInflater().inflate(R.layout.layout_chat_unreadlist, mChatLayout.unreadUserView, true);
            }
            if (unreadUserView == null) {
                mChatLayout.unreadUserView.setVisibility(View.GONE);
                return;
            }

            mChatLayout.clickSpanCallback = this;
            mChatLayout.unreadUserView.setVisibility(View.VISIBLE);
            // datas is non-empty here, so the first slot is always shown. Each icon loads the
            // first url of getIconUrlList(), so every item needs at least one icon url.
            if (datas.size() > 0) {
                unreadUserView.findViewById(R.id.unreadItemOne).setVisibility(View.VISIBLE);
                ImageView view = unreadUserView.findViewById(R.id.conversation_icon_one);
                // The handler captures datas and the index, so it opens the conversation that held
                // that slot when this update ran.
                view.setOnClickListener(view1 -> {
                    switchToNewChatSession(datas.get(0));
                });
                Glide.with(getContext()).load(datas.get(0).getIconUrlList().get(0).toString()).into(view);
            }

            if (datas.size() > 1) {
                unreadUserView.findViewById(R.id.unreadItemTwo).setVisibility(View.VISIBLE);
                ImageView view = unreadUserView.findViewById(R.id.conversation_icon_two);
                view.setOnClickListener(view12 -> {
                    switchToNewChatSession(datas.get(1));
                });
                Glide.with(getContext()).load(datas.get(1).getIconUrlList().get(0).toString()).into(view);
            } else {
                unreadUserView.findViewById(R.id.unreadItemTwo).setVisibility(View.GONE);
                unreadUserView.findViewById(R.id.unreadItemThree).setVisibility(View.GONE);
            }

            if (datas.size() > 2) {
                unreadUserView.findViewById(R.id.unreadItemThree).setVisibility(View.VISIBLE);
                ImageView view = unreadUserView.findViewById(R.id.conversation_icon_three);
                view.setOnClickListener(view13 -> {
                    switchToNewChatSession(datas.get(2));
                });
                Glide.with(getContext()).load(datas.get(2).getIconUrlList().get(0).toString()).into(view);
            } else {
                unreadUserView.findViewById(R.id.unreadItemThree).setVisibility(View.GONE);
            }

            // The crony marks are filled into unreadUserView asynchronously, after this method
            // returns.
            if (datas.size() > 0) {
                getIsMiYou(datas);
            }

        }
    }

    /**
     * Joins the user ids of the given conversations with commas.
     *
     * @param commons unread conversations
     */
    private String getCronyIDs(ArrayList<UnreadConversationItem> commons) {
        // Example: user ids 12, 34 and 56 give "12,34,56", and an empty list gives an empty
        // string. Duplicates are kept.
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < commons.size(); i++) {
            String id = commons.get(i).getUserId();
            if (i == 0) {
                ids.append(id);
            } else {
                ids.append("," + id);
            }
        }
        return ids.toString();
    }


    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. The new chat is
     * always one-to-one with an empty group type.
     */
    private void switchToNewChatSession(UnreadConversationItem item) {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setGroupType("");
        info.setId(String.valueOf(item.getUserId()));
        info.setChatName(item.getNickName());
        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.instance().startActivity(intent);
    }

    /**
     * The title bar is read into mTitleBar here, and initStatus, called last, depends on it. The
     * chat info must be set on the layout before anything reads it.
     */
    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(String.valueOf(Config.uid), mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mChatLayout.clickSpanCallback = this;
        InputLayout inputLayout = mChatLayout.getInputLayout();
        initCustomInputListener(inputLayout);

        // Custom action in the input's more panel. It opens the gift list under the same rules as
        // the gift button: never in the VIP_NUM chat, and for sex "1" only after real-name status
        // 1.
        InputMoreActionUnit action = new InputMoreActionUnit() {
        };
        action.setIconResId(R.drawable.custom);
        action.setTitleId(R.string.test_custom_action);
        action.setOnClickListener(action.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                    if (Config.sex.equals("1")) {
                        if (Config.REAL_NAME_STATUS == 1) {
                            giflist();
                        } else {
                            AuthTipDialog.getDefault().showTipDialog(getActivity());
                        }
                    } else {
                        giflist();
                    }

                }
            }
        });
        inputLayout.addAction(action);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The more menu on the right is offered only in one-to-one chats. Its handler still
        // ignores clicks in the VIP_NUM chat.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            mTitleBar.getRightIcon().setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_more));
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mChatInfo.getId().equals(Config.VIP_NUM)) {

                        ChatMoreDialog.getDefault().showChatMoreDialog(getActivity(), new ChatMoreDialog.OnClickMoreListener() {
                            @Override
                            public void onSetBoteClick() {
                                // Remarks are allowed only when isFriendFlag is 1, which
                                // onlineStatus sets from follow_status. Before that response it is
                                // 2, and the toast is shown instead.
                                if (isFriendFlag == 1) {
                                    SetDoteDialog.getDefault().showTipDialog(getActivity(), new SetDoteDialog.OnClickListener() {
                                        @Override
                                        public void onRightBtnClick(String txt) {

                                            // Empty input is ignored. Anything else goes to IM
                                            // first and reaches the server only after IM succeeds.
                                            if (!TextUtils.isEmpty(txt)) {
                                                modifyRemark(txt);
                                            }
                                        }

                                        @Override
                                        public void onLeftBtnClick() {

                                        }
                                    });
                                } else {
                                    ToastUtil.toastLongMessage("\u5173\u6ce8\u5bf9\u65b9\u91cd\u65b0\u6253\u5f00\u804a\u5929\u7a97\u53e3\u624d\u80fd\u5907\u6ce8~");
                                }
                            }

                            @Override
                            public void onCheckOutMaterialClick() {
                                Intent intent = new Intent(MyApplication.instance(), FireWorkZhuboziliaoActivity.class);
                                // Integer.parseInt needs a decimal chat id. A non-numeric id
                                // throws NumberFormatException here and in the report intents.
                                intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                                intent.putExtra("tid", "3");
                                intent.putExtra("nickname", mChatInfo.getChatName());
                                startActivity(intent);

                            }

                            @Override
                            public void onInformClick() {
                                if (!TextUtils.isEmpty(mChatInfo.getId())) {
                                    Intent intent = new Intent(mBaseView.getContext(), FireWorkReportActivity.class);
                                    intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onCloseClick() {
                            }
                        });
                    }
                }
            });
        }

        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        mChatLayout.setForwardSelectActivityListener(new AbsChatLayout.onForwardSelectActivityListener() {
            @Override
            public void onStartForwardSelectActivity(int forwardMode, List<MessageInfo> msgInfos) {
                mForwardMode = forwardMode;
                mForwardSelectMsgInfos = msgInfos;
                Intent intent = new Intent(MyApplication.instance(), ForwardSelectActivity.class);
                intent.putExtra("forward_mode", forwardMode);
                // onActivityResult matches request code 101 together with result code 101.
                startActivityForResult(intent, 101);
            }
        });

        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Own messages and messages from VIP_NUM open nothing. For any other sender, the
                // profile opened belongs to this chat's peer, taken from mChatInfo rather than
                // from the message.
                if (!String.valueOf(Config.uid).equals(messageInfo.getFromUser())) {
                    if (!messageInfo.getFromUser().equals(Config.VIP_NUM)) {
                        Intent intent = new Intent(MyApplication.instance(), FireWorkZhuboziliaoActivity.class);
                        intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                        intent.putExtra("tid", "3");
                        intent.putExtra("nickname", mChatInfo.getChatName());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onMessageNewClickTask(View view, int position, MessageInfo messageInfo) {
                Intent intent1 = new Intent(mBaseView.getContext(), FireWorkGongyongWebActivity.class);
                intent1.putExtra("content", Config.TASK_LINK);
                intent1.putExtra("experience", 1);
                startActivity(intent1);
            }

            @Override
            public void onMessageNewClickGold(View view, int position, MessageInfo messageInfo) {
                Map eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "\u804a\u5929\u9650\u5236\u5145\u503c");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "\u804a\u5929\u9650\u5236\u5145\u503c", eventParams);
                startActivity(new Intent(mBaseView.getContext(), FireWorkRechargeFloatActivity.class));
            }

            @Override
            public void onMessageNewClickVip(View view, int position, MessageInfo messageInfo) {
                Map eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "vip\u804a\u5929\u9650\u5236\u5145\u503c");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip\u804a\u5929\u9650\u5236\u5145\u503c", eventParams);
                Intent intent1 = new Intent(mBaseView.getContext(), FireWorkRechargeFragmentActivity.class);
                intent1.putExtra("viptype", 0);
                intent1.putExtra("goodstype", 3);
                startActivity(intent1);
            }

            @Override
            public void onMessageNewClickVideoOff(View view, int position, MessageInfo messageInfo) {
                if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                    // Camera and microphone are required for both video (2) and voice (3) calls.
                    // When either is missing, the call type is parked in iChatFlag and retried
                    // from onActivityResult; otherwise the call starts at once.
                    PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        int isPermission = 2;
                        iChatFlag = isPermission;
                        startPermissionsActivity();
                    } else {
                        chattimetwo(2);
                    }
                }
            }

            @Override
            public void onMessageNewClickQuestion(View view, int position, int id) {
                ServiceQuestionMake(id);
            }
        });

        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.OnStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(MyApplication.instance(), StartGroupMemberSelectActivity.class);
                GroupInfo info = new GroupInfo();
                info.setId(mChatInfo.getId());
                info.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", info);
                // Request code 1. onActivityResult expects result code 3 from the member picker
                // and inserts the chosen name and id into the input.
                startActivityForResult(intent, 1);
            }
        });
        initStatus();
    }


    /**
     * Wires the custom buttons of the input bar.
     */
    private void initCustomInputListener(InputLayout inputLayout) {
        // All six buttons go to onClick(View) first. For the photo button, that listener is
        // replaced further down, except in the VIP_NUM chat.
        LinearLayout voice = inputLayout.getLlVoice();
        LinearLayout chat = inputLayout.getLlChat();
        LinearLayout luck = inputLayout.getLlLuck();
        LinearLayout gift = inputLayout.getLlGift();
        LinearLayout video = inputLayout.getLlVideo();
        LinearLayout photo = inputLayout.getLlPhoto();
        LinearLayout more = inputLayout.getLlMore();
        voice.setOnClickListener(this);
        chat.setOnClickListener(this);
        luck.setOnClickListener(this);
        gift.setOnClickListener(this);
        video.setOnClickListener(this);
        photo.setOnClickListener(this);
        // The VIP_NUM chat returns here. The chat and luck visibility, the send hook and the photo
        // handler below are never installed for it.
        if (Config.VIP_NUM.equals(mChatInfo.getId())) {
            more.setVisibility(View.GONE);
            return;
        }
        // The quick reply button shows only for sex "1" with real-name status 1; every other case
        // hides it.
        if (Config.sex.equals("1")) {
            if (Config.REAL_NAME_STATUS == 1) {
                chat.setVisibility(View.VISIBLE);
            } else {
                chat.setVisibility(View.GONE);
            }
        } else {
            chat.setVisibility(View.GONE);
        }

        if (Config.sex.equals("0")) {
            luck.setVisibility(View.GONE);
        } else {
            luck.setVisibility(View.GONE);
        }
        // Each send click also reports to the server through onSendClickRequest.
        inputLayout.setSendBtnClickListener(new InputLayout.OnSendBtnClickListener() {
            @Override
            public void onSendClick() {
                onSendClickRequest();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex "1" needs real-name status 1 and sends a URL picked in the quick reply
                // dialog as a custom message. Other sexes need vip == 1 and use the input layout's
                // own picker.
                if (Config.sex.equals("1")) {
                    if (Config.REAL_NAME_STATUS == 1) {
                        startSendPhoto();
                    } else {
                        ToastUtil.toastLongMessage("\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u8be5\u529f\u80fd\u54e6~");
                    }
                } else {
                    if (Config.vip == 1) {
                        inputLayout.startSendPhoto();
                    } else {
                        setDiaologVip(getActivity(), "\u53ea\u6709VIP\u7528\u6237\u624d\u80fd\u4f7f\u7528\u8be5\u529f\u80fd\u54e6");
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every handled button is first reported through SmAntiFraud.track with its view id.
        // ll_photo has no case here.
        switch (v.getId()) {
            case R.id.ll_chat:
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                // Quick replies need sex "1" and real-name status 1; otherwise the click is only
                // tracked.
                if (Config.sex.equals("1")) {
                    if (Config.REAL_NAME_STATUS == 1) {
                        QuickReplyTipDialog.getDefault().showTipDialog(getActivity(), new QuickReplyTipDialog.OnClickListener() {
                            @Override
                            public void onSendClick(String txt) {
                                mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(txt), false);
                            }
                        });

                    }
                }
                break;
            case R.id.ll_video:
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                    PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        int isPermission = 2;
                        iChatFlag = isPermission;
                        startPermissionsActivity();
                    } else {
                        chattimetwo(2);
                    }
                }
                break;
            case R.id.ll_voice:
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                    // The voice call asks for the same set as video, camera included.
                    PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        int isPermission = 3;
                        iChatFlag = isPermission;
                        startPermissionsActivity();
                    } else {
                        chattimetwo(3);
                    }
                }
                break;
            case R.id.ll_gift:
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                    if (Config.sex.equals("1")) {
                        if (Config.REAL_NAME_STATUS == 1) {
                            giflist();
                        } else {
                            AuthTipDialog.getDefault().showTipDialog(getActivity());
                        }
                    } else {
                        giflist();
                    }
                }
                break;
            case R.id.ll_luck:
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                // The luck button has no VIP_NUM or real-name check.
                startActivity(new Intent(getActivity(), FireWorkSwipeCardActivity.class));
                break;
        }
    }

    private void startSendPhoto() {
        QuickReplyPhotoTipDialog.getDefault().showTipDialog(getActivity(), new QuickReplyPhotoTipDialog.OnClickListener() {
            @Override
            public void onSendClick(String txt) {
                // A null or empty URL sends nothing.
                if (txt != null && !txt.isEmpty()) {
                    sendImage(txt);
                }
            }
        });
    }

    /**
     * Builds a custom message of type type05 whose url field carries the image. The same label is
     * used for text, CommonInfoExtra and the message description, and id and nickname are the
     * current user's values from Config.
     */
    private void sendImage(String url) {
        Gson gson = new Gson();
        CustomHelloMessage message = new CustomHelloMessage();
        message.version = TUIKitConstants.version;
        message.text = "[\u56fe\u7247]";
        message.type = "type05";
        message.url = url;
        message.id = String.valueOf(Config.uid);
        message.nickname = Config.nickname;
        message.CommonInfoExtra = "[\u56fe\u7247]";
        String data = gson.toJson(message);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data, "[\u56fe\u7247]");
        mChatLayout.sendMessage(info, false);
    }


    /**
     * Captures the title and status views that onlineStatus writes. These assignments must stay
     * before the onlineStatus call at the end.
     */
    private void initStatus() {
        LinearLayout linearLayoutOnine = mChatLayout.getLlOnline();
        onine_tv = mChatLayout.getTvOnline();
        LinearLayout linearLayoutCity = mChatLayout.getLlCity();
        city_tv = mChatLayout.getTvCity();
        LinearLayout llGiftFirstRecharge = mChatLayout.getLlGiftFirstRecharge();
        LinearLayout llGirlInvitation = mChatLayout.getLlInvitate();
        if (Config.INVITE_SWITCH == 1) {
            llGirlInvitation.setVisibility(View.GONE);
            llGirlInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FireWorkGongyongWebActivity.class);
                    intent.putExtra("content", Config.INVITE_LINK);
                    intent.putExtra("experience", 1);
                    startActivity(intent);
                }
            });
        } else {
            llGirlInvitation.setVisibility(View.GONE);
        }

        if (Config.is_show_videochat_btn == 1) {
            if (Config.sex.equals("0")) {
                llGiftFirstRecharge.setVisibility(View.GONE);
                llGiftFirstRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map eventParams = new HashMap<>();
                        eventParams.put("uid", Config.uid);
                        eventParams.put("event", "\u804a\u5929\u9996\u5145\u5927\u793c\u5305");
                        TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "\u804a\u5929\u9996\u5145\u5927\u793c\u5305", eventParams);
                        startActivity(new Intent(getActivity(), FireWorkRechargeFragmentActivity.class).putExtra("goodstype", 2));
                    }
                });


            } else {
                llGiftFirstRecharge.setVisibility(View.GONE);
            }
        } else {
            llGiftFirstRecharge.setVisibility(View.GONE);
        }
        llClass = mChatLayout.getLlClass();
        llClass.setVisibility(View.GONE);
        mCenterGroup = mTitleBar.getmCenterGroup();
        image_lift = mTitleBar.getLeftIM();
        image_right = mTitleBar.getRightIM();
        title_crony_num = mTitleBar.getCronyNum();
        tvClass = mChatLayout.getTvClass();
        chat_mag_layout = mChatLayout.getLlChatMsg();

        // The VIP_NUM chat skips onlineStatus. As a result mCenterGroup never gets its click
        // handler, isFriendFlag stays 2 and anchorClassBean stays null. The service question list
        // is loaded instead.
        if (mChatInfo.getId().equals(Config.VIP_NUM)) {
            // customer service chat: hide the status bar items
            linearLayoutOnine.setVisibility(View.GONE);
            linearLayoutCity.setVisibility(View.GONE);

            llClass.setVisibility(View.GONE);
            llGirlInvitation.setVisibility(View.GONE);
            llGiftFirstRecharge.setVisibility(View.GONE);
            mCenterGroup.setVisibility(View.GONE);
            ServiceQuestion();
        } else {
            onlineStatus();
        }

    }

    /**
     * Shows the @ banner text chosen by getAtInfoType; 0 or any other value hides it.
     */
    private void updateAtInfoLayout() {
        List<V2TIMGroupAtInfo> atInfo = mChatInfo.getAtInfoList();
        int AtType = getAtInfoType(atInfo);
        switch (AtType) {
            case 1: {
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(MyApplication.instance().getString(R.string.ui_at_me));
            }
            break;
            case 2: {
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(MyApplication.instance().getString(R.string.ui_at_all));
            }
            break;
            case 3: {
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(MyApplication.instance().getString(R.string.ui_at_all_me));
            }
            break;
            default: {
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges all entries. Example: entries of types 1 and 2 give 3, a single type 2 gives 2, and
     * null or empty gives 0; types other than 1 to 3 count for nothing.
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        int atType = 0; // 0: none, 1: @me, 2: @all, 3: @all and @me
        boolean atMe = false;
        boolean atAll = false;
        for (V2TIMGroupAtInfo info : atInfoList) {
            if (info.getAtType() == 1) {
                atMe = true;
            } else if (info.getAtType() == 2) {
                atAll = true;
            } else if (info.getAtType() == 3) {
                atMe = true;
                atAll = true;
            }
        }
        if (atMe && atAll) {
            atType = 3;
        } else if (atMe) {
            atType = 1;
        } else if (atAll) {
            atType = 2;
        }
        return atType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the group member picker started with request code 1.
        if (requestCode == 1 && resultCode == 3) {
            String selectID = data.getStringExtra("user_id_select");
            String selectName = data.getStringExtra("user_namecard_select");
            InputLayout inputLayout = mChatLayout.getInputLayout();
            inputLayout.updateInputText(selectName, selectID);
        } else if (requestCode == 101 && resultCode == 101 && data != null) {
            // There is nothing to forward if the saved selection is gone or empty, or if no target
            // conversation came back.
            if (mForwardSelectMsgInfos == null || mForwardSelectMsgInfos.isEmpty()) {
                return;
            }
            ArrayList<ConversationBean> selectList = data.getParcelableArrayListExtra("forward_select_conversation_key");
            if (selectList == null || selectList.isEmpty()) {
                return;
            }

            for (int i = 0; i < selectList.size(); i++) {
                // Each selected conversation gets its own forward call. The title names this chat:
                // the group id for a group, or the login user plus the peer id for a one-to-one
                // chat.
                boolean isGroup = selectList.get(i).getIsGroup() == 1 ? true : false;
                String conversationId = selectList.get(i).getConversationID();
                String title = "";
                if(mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                    title = mChatInfo.getId() + getString(R.string.forward_chats);
                }else {
                    String nickName = V2TIMManager.getInstance().getLoginUser()
                            + getString(R.string.and_text)
                            + mChatInfo.getId()
                            + getString(R.string.forward_chats_c2c);
                    title = nickName;
                }
                boolean fromSelf = false;
                // fromSelf marks a forward into the conversation that is open right now.
                if(conversationId != null && conversationId.equals(mChatInfo.getId())){
                    fromSelf = true;
                }
                mChatLayout.getChatManager().forwardMessage(mForwardSelectMsgInfos, isGroup, conversationId,title, mForwardMode, fromSelf,false,new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        DemoLog.v(TAG, "sendMessage onSuccess:");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        DemoLog.v(TAG, "sendMessage fail:" + errCode + "=" + errMsg);
                    }
                });
            }
        }
        // This is keyed on resultCode equal to REQUEST_CODE (0), not on requestCode. The call
        // replayed is whatever iChatFlag last held: 2 for video or 3 for voice. Nothing in this
        // class sets it back to -1.
        if (resultCode == REQUEST_CODE) {
            if (iChatFlag != -1) {
                int isPermission = iChatFlag;
                chattimetwo(isPermission);
            }
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input. Order is kept.
     */
    private List<V2TIMMessage> MessgeInfo2TIMMessage(List<MessageInfo> messageInfos) {
        if (messageInfos == null || messageInfos.isEmpty()) {
            return null;
        }
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = 0; i < messageInfos.size(); i++) {
            list.add(messageInfos.get(i).getTimMessage());
        }
        return list;
    }

    /**
     * Tells the chat manager whether this chat is on screen, and onPause clears it. Both skip when
     * onCreateView returned without a chat layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mChatLayout != null && mChatLayout.getChatManager() != null) {
            mChatLayout.getChatManager().setChatFragmentShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mChatLayout != null) {
            if (mChatLayout.getInputLayout() != null) {
                // The unsent input is stored as a draft whenever the fragment pauses.
                mChatLayout.getInputLayout().setDraft();
            }
            if (mChatLayout.getChatManager() != null) {
                mChatLayout.getChatManager().setChatFragmentShow(false);
            }
        }

        // Voice playback is stopped on every pause, even without a chat layout.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // Leaves the chat before clean() stops the effect task and the unread watcher; the
            // EventBus subscription is dropped last.
            mChatLayout.exitChat();
        }
        clean();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Click on a span in the chat: opens the report page for the peer.
     */
    @Override
    public void onClick() {
        // Guarded on chatInfo and its id, then uses the same numeric parse as the report menu
        // item.
        if (mChatInfo != null && !TextUtils.isEmpty(mChatInfo.getId())) {
            Intent intent = new Intent(mBaseView.getContext(), FireWorkReportActivity.class);
            intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
            startActivity(intent);
        }
    }

    /**
     * Loads the gift list and shows the gift dialog.
     */
    private void giflist() {
        // The list is fetched on every open. gifsList is replaced only on errno "0", and the
        // dialog is built from the same data.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        // The sign covers uid, identifier, app_version, chid, imei and yytime only. Entries put
        // below this line are not part of it.
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.giflist(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkGiflRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkGiflRespone> fireWorkSmsRespon) {
                        // gifsList is cleared and refilled before setDiaolog. A position in the
                        // dialog then matches an index in this list.
                        if (fireWorkSmsRespon.getErrno().equals("0")) {
                            gifsList.clear();
                            gifsList.addAll(fireWorkSmsRespon.getData().getGifs());
                            setDiaolog(fireWorkSmsRespon.getData());
                        } else {
                            if (!fireWorkSmsRespon.getErrno().equals("0")) {
                                Toast.makeText(MyApplication.getApplication(), fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + fireWorkSmsRespon.getErrno() + fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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

    /**
     * Shows the bottom gift dialog.
     *
     * @param data gift list and balance
     */
    public void setDiaolog(FireWorkGiflRespone data) {
        // The dialog reads and writes the fields num, image, gift_id and GiflEffectUrl, so a
        // choice made here stays after the dialog closes.
        final Midialog dialog = new Midialog(mBaseView.getContext(), R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.giftdialog, null);
        final IndicatorView entranceIndicatorView = root.findViewById(R.id.main_home_entrance_indicator);
        final PageMenuLayout mPageMenuLayout = (PageMenuLayout) root.findViewById(R.id.pagemenu);
        TextView zuanshi = (TextView) root.findViewById(R.id.zuanshinum);
        TextView xuanze = root.findViewById(R.id.xuanze);
        TextView zengsong = root.findViewById(R.id.zengsong);
        TextView tv_num1 = root.findViewById(R.id.textnum1);
        TextView tv_num10 = root.findViewById(R.id.textnum10);
        TextView tv_num100 = root.findViewById(R.id.textnum100);
        LinearLayout linnum = root.findViewById(R.id.linnum);
        TextView chognzhi = root.findViewById(R.id.chongzhitext);
        LinearLayout line = root.findViewById(R.id.gift_put_layout);
        // Shows the count kept from the last choice; num starts at 1.
        xuanze.setText("x" + num);
        chognzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mBaseView.getContext(), FireWorkRechargeFloatActivity.class).putExtra("title", "\u5145\u94bb\u77f3\u62ff\u8fd4\u5229"));
                dialog.dismiss();
            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linnum.setVisibility(View.VISIBLE);
            }
        });
        tv_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        tv_num10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 10;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        tv_num100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 100;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no gift was tapped in this dialog, the fields still hold the previous choice;
                // before the first choice, gift_id is 0 and image is null. num is passed twice:
                // once as the count to charge and once as the count put into the gift message.
                int numAll = num;
                Log.e("numAll", numAll + "");
                // This call sends chat "5"; chattimetwo sends 2 or 3 to the same endpoint.
                chattime(numAll, mChatInfo.getId(), "5", image, num, gift_id, GiflEffectUrl);
                dialog.dismiss();
            }
        });
        // The balance shown is the one in this response. It is not refreshed while the dialog
        // stays open.
        zuanshi.setText(String.valueOf(data.getGold().getGold()));

        mPageMenuLayout.setPageDatas(
                data.getGifs(),
                new PageMenuViewHolderCreator() {
                    @Override
                    public AbstractHolder createHolder(View itemView) {
                        return new AbstractHolder<FireWorkGiflRespone.Gifs>(itemView) {
                            TextView name;
                            TextView zuanshi;
                            ImageView image_bg;
                            LinearLayout lin_cheak;

                            @Override
                            protected void initView(View itemView) {
                                image_bg = itemView.findViewById(R.id.image);
                                lin_cheak = itemView.findViewById(R.id.lincheak);
                                name = (TextView) itemView.findViewById(R.id.name);
                                zuanshi = (TextView) itemView.findViewById(R.id.zuanshi);
                            }

                            @Override
                            public void bindView(final RecyclerView.ViewHolder holder, final FireWorkGiflRespone.Gifs o, final int pos) {
                                if (o.isIsselect()) {
                                    lin_cheak.setVisibility(View.VISIBLE);
                                } else {
                                    lin_cheak.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(o.getG_picture())) {
                                    Glide.with(getActivity()).load(o.getG_picture()).into(image_bg);
                                }
                                name.setText(o.getG_name());
                                zuanshi.setText(o.getG_price() + "\u94bb\u77f3");
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // pos indexes gifsList, which mirrors data.getGifs(). Only
                                        // one gift is selected at a time.
                                        g_price = gifsList.get(pos).getG_price();
                                        image = gifsList.get(pos).getG_picture();
                                        gift_id = gifsList.get(pos).getGid();
                                        GiflEffectUrl = gifsList.get(pos).getG_video();
                                        for (int i = 0; i < gifsList.size(); i++) {
                                            if (i == pos) {
                                                gifsList.get(i).setIsselect(true);
                                            } else {
                                                gifsList.get(i).setIsselect(false);
                                            }
                                }
                                // each page holds ten gifts
                                if (pos <= 9) {
                                    // Only the adapter of the page holding pos is refreshed.
                                    // Example: pos 3 refreshes this adapter, pos 15 refreshes
                                    // entranceAdapter2, and pos 25 or any higher position
                                    // refreshes entranceAdapter3.
                                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                                } else if (pos > 9 && pos <= 19) {
                                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                                } else {
                                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                                }

                                    }
                                });
                            }

                        };
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.giftreitem;
                    }
                });

        // The indicator is hidden when there is only a single page.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        if (mPageMenuLayout.getPageCount() == 1) {
            entranceIndicatorView.setVisibility(View.GONE);
        } else {
            entranceIndicatorView.setVisibility(View.VISIBLE);
        }
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
                // Page 0, page 1 and every later page map to entranceAdapter, entranceAdapter2 and
                // entranceAdapter3. This is the same split as the tap handler, so selection marks
                // are redrawn when a page comes into view.
                if (position == 0) {
                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                } else {
                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                }
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) measures with MeasureSpec.UNSPECIFIED in both directions. The height is
        // therefore the layout's natural height before it is attached.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Creates the gift order and then charges it.
     */
    private void chattime(final int num, final String aid, final String chat, final String image, final int onenum, final int gift_id, final String GifltUrl) {
        // Step one of a gift: creates an order. On errno "0" its orderno goes to giftcharge with
        // all other arguments unchanged. giftcharge is never called when this step fails.
        Map<String, String> maps = new HashMap<>();
        maps.put("aid", aid);
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("ts", String.valueOf(Config.ts));
        maps.put("token", Config.token);
        maps.put("chat", chat);
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        // getSign sees only the entries put so far. pub_key and android_id are added after it, so
        // they are sent but take no part in yysign. Moving a put across this line changes the
        // signed set.
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.chattime(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkChattimeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkChattimeRespone> fireWorkSmsRespon) {
                        if (fireWorkSmsRespon.getErrno().equals("0")) {
                            giftcharge(fireWorkSmsRespon.getData().getOrderno(), num, aid, chat, image, onenum, gift_id, GifltUrl);
                        } else {
                            if (!fireWorkSmsRespon.getErrno().equals("0")) {
                                Toast.makeText(MyApplication.getApplication(), fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + fireWorkSmsRespon.getErrno() + fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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

    /**
     * Pays for a gift order and sends the gift message on success.
     *
     * @param orderno order number
     * @param num     gift count
     * @param idto    receiver id
     */
    private void giftcharge(final String orderno, final int num, final String idto, final String chat, final String image, final int onenum, final int gift_id, final String GifltUrl) {
        // The num sent here is the count to charge, and onenum is the count written into the gift
        // message. The gift dialog passes the same value for both.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("ts", String.valueOf(Config.ts));
        maps.put("token", Config.token);
        maps.put("gift_id", String.valueOf(gift_id));
        maps.put("orderno", orderno);
        maps.put("aid", idto);
        maps.put("chat", chat);
        maps.put("num", String.valueOf(num));
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.giftcharge(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> fireWorkSmsRespon) {
                        // On success the toast, the effect (only when the gift has an effect url)
                        // and the gift message follow in that order. errno "1004" logs a tracking
                        // event and opens the recharge page instead.
                        if (fireWorkSmsRespon.getErrno().equals("0")) {
                            Toast.makeText(MyApplication.getApplication(), "\u53d1\u9001\u793c\u7269\u6210\u529f", Toast.LENGTH_SHORT).show();
                            if (!TextUtils.isEmpty(GifltUrl)) {
                                showEffect(GifltUrl);
                            }
                            send(onenum, image, idto, gift_id);
                        } else if (fireWorkSmsRespon.getErrno().equals("1004")) {
                            Map eventParams = new HashMap<>();
                            eventParams.put("uid", Config.uid);
                            eventParams.put("event", "\u804a\u5929\u793c\u7269\u5145\u503c");
                            TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "\u804a\u5929\u793c\u7269\u5145\u503c", eventParams);
                            setDiaolog();
                        } else {
                            if (!fireWorkSmsRespon.getErrno().equals("0")) {
                                Toast.makeText(MyApplication.getApplication(), fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + fireWorkSmsRespon.getErrno() + fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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


    /**
     * Starts a video (2) or voice (3) call after checking the balance.
     */
    private void chattimetwo(final int chat) {
        // The tracking event is sent before the real-name check, so a blocked attempt is still
        // logged. For sex "1" without real-name status 1, only the auth dialog is shown and no
        // request is made.
        Map eventParams = new HashMap<>();
        eventParams.put("uid", Config.uid);
        eventParams.put("event", "\u804a\u5929\u9875\u53d1\u8d77\u89c6\u9891");
        TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIDEO_ID, "\u804a\u5929\u9875\u53d1\u8d77\u89c6\u9891", eventParams);
        if (Config.sex.equals("1")) {
            if (Config.REAL_NAME_STATUS != 1) {
                AuthTipDialog.getDefault().showTipDialog(getActivity());
                return;
            }
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("aid", mChatInfo.getId());
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("ts", String.valueOf(Config.ts));
        maps.put("token", Config.token);
        maps.put("chat", String.valueOf(chat));
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        // type is put after yysign is computed, so it is sent with the request but is not part of
        // the signed entries.
        maps.put("type", "1");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.chattime(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkChattimeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkChattimeRespone> fireWorkSmsRespon) {
                        if (fireWorkSmsRespon.getErrno().equals("0")) {
                            // Status 1 with paid or coupon seconds left starts the call. With
                            // neither, video leads to the video recharge page and voice to the VIP
                            // dialog. Statuses 2 and 3 only show a message, and any other status
                            // does nothing.
                            if (fireWorkSmsRespon.getData().getStatus() == 1) {
                                if (fireWorkSmsRespon.getData().getSecond() > 0 || fireWorkSmsRespon.getData().getCoupon_second() > 0) {

                                    // No call is placed when the peer id equals the current user's
                                    // id.
                                    if (!String.valueOf(Config.uid).equals(String.valueOf(mChatInfo.getId()))) {
                                        // The billing parameters are stored before the profile
                                        // lookup. They are therefore already set when startC2CCall
                                        // runs in its callback.
                                        MMconifg.TRTC_LIVEROOMParam(fireWorkSmsRespon.getData().getCoupon_orderno(),
                                                fireWorkSmsRespon.getData().getCoupon_second(),
                                                fireWorkSmsRespon.getData().getSecond(),
                                                fireWorkSmsRespon.getData().getOrderno(),
                                                fireWorkSmsRespon.getData().getConsum(),
                                                mChatInfo.getId(),
                                                fireWorkSmsRespon.getData().getVideo());
                                        ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(mChatInfo.getId()), new ProfileManager.GetUserInfoCallback() {
                                            @Override
                                            public void onSuccess(UserModel userModel) {
                                                List<UserModel> userModels = new ArrayList<>();
                                                userModels.add(userModel);
                                                // A video request (2) goes to the call controller as
                                                // 2, and a voice request (3) goes as 1.
                                                if (chat == 2) {
                                                    TUIKitLiveChatController.startC2CCall(2, userModels);
                                                } else {
                                                    TUIKitLiveChatController.startC2CCall(1, userModels);
                                                }
                                            }

                                            @Override
                                            public void onFailed(int errCode, String errMsg) {
                                                ToastUtil.toastShortMessage(errMsg);
                                            }
                                        });
                                    }

                                } else {
                                    if (chat == 2) {
                                        // The isAdded check guards startActivity, which a detached
                                        // fragment cannot call. avatar from the arguments is
                                        // passed as both video and avatarto.
                                        if (ChatFragment.this.isAdded()) {
                                            Intent intent2 = new Intent(mBaseView.getContext(), FireWorkRechargeVideoActivity.class);
                                            intent2.putExtra("video", avatar);
                                            intent2.putExtra("avatarto", avatar);
                                            startActivity(intent2);
                                        } else {
                                            Toast.makeText(MyApplication.getApplication(), "\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Map eventParams = new HashMap<>();
                                        eventParams.put("uid", Config.uid);
                                        eventParams.put("event", "\u804a\u5929\u89c6\u9891\u5145\u503c");
                                        TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "\u804a\u5929\u89c6\u9891\u5145\u503c", eventParams);
                                        setDiaologVip("\u94bb\u77f3\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5145\u503c");
                                    }
                                }
                            } else if (fireWorkSmsRespon.getData().getStatus() == 2) {
                                Toast.makeText(MyApplication.getApplication(), "\u8be5\u59d1\u5a18\u5df2\u79bb\u7ebf", Toast.LENGTH_SHORT).show();
                            } else if (fireWorkSmsRespon.getData().getStatus() == 3) {
                                setDiaologVip("\u8be5\u59b9\u5b50\u53ea\u5141\u8bb8vip\u7528\u6237\u4e0e\u5979\u901a\u8bdd");
                            }
                        } else {
                            if (!fireWorkSmsRespon.getErrno().equals("0")) {
                                // errno "1003" opens the VIP dialog; any other nonzero code shows
                                // the server message.
                                if (fireWorkSmsRespon.getErrno().equals("1003")) {
                                    setDiaologVip("\u60a8\u4eca\u65e5\u89e3\u9501\u7684\u804a\u5929\u4eba\u6570\u5df2\u8fbe\u4e0a\u9650,\u8bf7\u5347\u7ea7VIP");
                                } else {
                                    Toast.makeText(MyApplication.getApplication(), fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + fireWorkSmsRespon.getErrno() + fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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

    /**
     * The update is skipped when the activity is gone or finishing, because it writes to title and
     * status views.
     */
    private void onlineStatus() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("counterparty_id", mChatInfo.getId());
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.onlineStatus(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkChatOnlineRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkChatOnlineRespone> fireWorkSmsRespon) {
                        if (fireWorkSmsRespon.getErrno().equals("0") && getActivity() != null && !getActivity().isFinishing()) {
                                // Status 1 hides the chat and shows a blocking dialog whose button
                                // leaves the chat and closes the activity. The fields below are
                                // still filled in.
                                if (fireWorkSmsRespon.getData().getStatus() == 1) {
                                    // the peer account is banned
                                    mTitleBar.getMiddleTitle().setText("\u7528\u6237\u5df2\u88ab\u5c01\u53f7");
                                    mTitleBar.getRightIcon().setVisibility(View.GONE);
                                    mChatLayout.setVisibility(View.GONE);
                                    BannedCenterTipDialog.getDefault().showTipDialog(getActivity(), new BannedCenterTipDialog.OnClickListener() {
                                        @Override
                                        public void onBannedBtnClick() {
                                            mChatLayout.exitChat();
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                getActivity().finish();
                                            }
                                        }
                                    });

                                }
                                // follow_status becomes isFriendFlag, which gates the remark
                                // action. initCrony runs only after a successful response.
                                isFriendFlag = fireWorkSmsRespon.getData().getFollow_status();
                                initCrony();
                                if (!TextUtils.isEmpty(fireWorkSmsRespon.getData().getCounterparty_avatar())) {
                                    Glide.with(getActivity()).load(fireWorkSmsRespon.getData().getCounterparty_avatar()).into(image_lift);
                                }
                                if (!TextUtils.isEmpty(fireWorkSmsRespon.getData().getMy_avatar())) {
                                    Glide.with(getActivity()).load(fireWorkSmsRespon.getData().getMy_avatar()).into(image_right);
                                }


                                title_crony_num.setText(fireWorkSmsRespon.getData().getLevel() + "\u7ea7");

                                onine_tv.setText(fireWorkSmsRespon.getData().getOnline() + "");
                                city_tv.setText(fireWorkSmsRespon.getData().getCity() + "");
                                // Stored for the dialog opened from the title center group.
                                anchorClassBean = fireWorkSmsRespon.getData();
                                chat_mag_layout.setVisibility(View.GONE);

                        } else {
                            if (!fireWorkSmsRespon.getErrno().equals("0")) {
                                Toast.makeText(MyApplication.getApplication(), fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + fireWorkSmsRespon.getErrno() + fireWorkSmsRespon.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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



    /**
     * Makes the title center group open the intimacy dialog.
     */
    private void initCrony() {
        // Makes the title group visible and clickable. The dialog's video and voice buttons follow
        // the same permission path as the input bar buttons.
        mCenterGroup.setVisibility(View.VISIBLE);
        mCenterGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatFragmentClassTipDialog.getDefault().showTipDialog(getActivity(), anchorClassBean, new ChatFragmentClassTipDialog.OnClickListener() {
                    @Override
                    public void onVideoClick() {
                        if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                            PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                int isPermission = 2;
                                iChatFlag = isPermission;
                                startPermissionsActivity();
                            } else {
                                chattimetwo(2);
                            }
                        }
                    }

                    @Override
                    public void onVoiceClick() {
                        if (!mChatInfo.getId().equals(Config.VIP_NUM)) {
                            PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                int isPermission = 3;
                                iChatFlag = isPermission;
                                startPermissionsActivity();
                            } else {
                                chattimetwo(3);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Stays 2 until onlineStatus or addFriend sets it; only 1 allows setting a remark.
     */
    private int isFriendFlag = 2;

    /**
     * Opens the recharge page.
     */
    public void setDiaolog() {
        // Used when giftcharge reports errno "1004".
        startActivity(new Intent(mBaseView.getContext(), FireWorkRechargeFloatActivity.class));

    }

    /**
     * Shows a centered tip dialog that leads to the VIP recharge page.
     */
    public void setDiaologVip(final String text) {

        // A new dialog is created on every call and not tracked, unlike the vipDialog field used
        // by the Context overload.
        final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.tishiwenzi, null);
        TextView tets_view = (TextView) root.findViewById(R.id.text);
        TextView sure = (TextView) root.findViewById(R.id.queding);
        TextView cancel = (TextView) root.findViewById(R.id.quxiao);
        tets_view.setText(text);
        RelativeLayout re = root.findViewById(R.id.rebg);
        re.setBackgroundResource(R.mipmap.viptanchuang);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "vip\u89c6\u9891\u804a\u5929\u5145\u503c");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip\u89c6\u9891\u804a\u5929\u5145\u503c", eventParams);
                Intent intent = new Intent(mBaseView.getContext(), FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Sends the gift as a custom message.
     *
     * @param numT    gift count
     * @param idtoT   receiver id
     */
    public void send(int numT, String image, String idtoT, int gift_id) {
        // Builds a custom message of type type03 carrying the count, picture and gift id, with the
        // current user's id and nickname from Config.
        Gson gson = new Gson();
        CustomHelloMessage message = new CustomHelloMessage();
        message.version = TUIKitConstants.version;
        message.text = "[\u793c\u7269]";
        message.type = "type03";
        message.num = numT;
        message.image = image;
        message.id = String.valueOf(Config.uid);
        message.nickname = Config.nickname;
        message.CommonInfoExtra = "[\u793c\u7269]";
        message.gift_id = gift_id;
        String data = gson.toJson(message);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data, "[\u793c\u7269]");
        mChatLayout.sendMessage(info, false);


    }

    /**
     * Asks for the permissions in {@link #PERMISSIONS}.
     */
    public void startPermissionsActivity() {
        // PERMISSIONS must be assigned before this call. The request code is REQUEST_CODE (0), and
        // onActivityResult replays the call from iChatFlag.
        Intent intent = new Intent(getActivity(), PermissionsActivity.class);
        intent.putExtra("me.chunyu.clwang.permission.extra_permission", PERMISSIONS);
        startActivityForResult(intent, REQUEST_CODE, null);
    }


    /**
     * An empty chat id sends nothing. Otherwise isFriendFlag becomes 1 on success and 2 on any
     * error.
     */
    private void addFriend() {
        String addFriendUid = mChatInfo.getId();
        if (TextUtils.isEmpty(addFriendUid)) {
            return;
        }
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(addFriendUid);
        v2TIMFriendAddApplication.setAddWording("");
        v2TIMFriendAddApplication.setAddSource("android");
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                DemoLog.i(TAG, "addFriend success");
                isFriendFlag = 1;
            }

            @Override
            public void onError(int code, String desc) {
                isFriendFlag = 2;
            }
        });
    }


    /**
     * String events arrive on the main thread and are compared exactly; unknown strings are
     * ignored. For sex "1", the first code only prompts for real-name auth when it is missing;
     * other sexes get the recharge page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String event) {
        if (event.equals("120001")) {
            if (Config.sex.equals("1")) {
                if (Config.REAL_NAME_STATUS != 1) {
                    AuthTipDialog.getDefault().showTipDialog(getActivity());
                }
            } else {
                Map eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "\u804a\u5929\u540e\u53f0\u9650\u5236");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "\u804a\u5929\u540e\u53f0\u9650\u5236", eventParams);
                setDiaolog(mBaseView.getContext(), "\u94bb\u77f3\u4f59\u989d\u4e0d\u8db3,\u8bf7\u524d\u5f80\u5145\u503c");
            }
        } else if (event.equals("120002")) {
            Map eventParams = new HashMap<>();
            eventParams.put("uid", Config.uid);
            eventParams.put("event", "vip\u804a\u5929\u540e\u53f0\u9650\u5236");
            TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip\u804a\u5929\u540e\u53f0\u9650\u5236", eventParams);
            setDiaologVip(mBaseView.getContext(), "\u60a8\u5f53\u65e5\u89e3\u9501\u804a\u5929\u4eba\u6570\u8d85\u8fc7\u9650\u5236\uff0c\u5347\u7ea7VIP\u65e0\u9650\u7545\u804a~");
        } else if (event.equals("120003")) {
            Toast.makeText(getActivity(), "\u8be5\u5ba2\u670d\u4e3a\u4ed8\u8d39\u7528\u6237\u4e13\u5c5e\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u53cd\u9988\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
        } else if (event.equals("120004")) {
            if (Config.sex.equals("1")) {
                if (Config.REAL_NAME_STATUS != 1) {
                    AuthTipDialog.getDefault().showTipDialog(getActivity());
                }
            }
        } else if (event.equals("miyou00006")) {
            setDiaologVip(getActivity(), "\u53ea\u6709VIP\u7528\u6237\u624d\u80fd\u4f7f\u7528\u8be5\u529f\u80fd\u54e6");
        } else if (event.equals("120005")) {
            Toast.makeText(getActivity(), "\u540c\u6027\u522b\u7981\u6b62\u804a\u5929\uff01", Toast.LENGTH_SHORT).show();
        } else if (event.equals("120006")) {
            Toast.makeText(getActivity(), "\u8be5\u7528\u6237\u642d\u8baa\u6b21\u6570\u4e0d\u591f\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No threadMode is given, so this runs on the posting thread. giftByid moves its own request
     * to io and its result to the main thread.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.GIFLEFFECT_MSG) {
            GIFLEFFECT_ID = event.GiflEffectID;
            giftByid(GIFLEFFECT_ID);
        }
    }

    /**
     * Opens the recharge page; the text is not shown.
     */
    public void setDiaolog(Context context, final String text) {
        startActivity(new Intent(context, FireWorkRechargeFloatActivity.class));

    }

    /**
     * At most one VIP dialog is referenced; each call to the Context overload drops the previous
     * one first.
     */
    private Dialog vipDialog;


    public void setDiaologVip(Context context, final String text) {
        // getActivity() may be null here. The catch swallows that, and finally clears the field
        // either way, so a new dialog is always built.
        try {
            if (!getActivity().isFinishing() && vipDialog != null && vipDialog.isShowing()) {
                vipDialog.dismiss();
                vipDialog = null;
            }
        } catch (Exception e) {
        } finally {
            vipDialog = null;
        }

        vipDialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tishiwenzivip, null);
        TextView tets_view = (TextView) root.findViewById(R.id.text);
        TextView sure = (TextView) root.findViewById(R.id.queding);
        TextView cancel = (TextView) root.findViewById(R.id.quxiao);
        tets_view.setText(text);
        RelativeLayout re = (RelativeLayout) root.findViewById(R.id.rebg);
        re.setBackgroundResource(R.mipmap.viptanchuang);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                // The listeners read the field at click time, so they dismiss whichever dialog it
                // holds then.
                vipDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });

        vipDialog.setContentView(root);
        Window dialogWindow = vipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        vipDialog.show();

    }


    /**
     * Sets the friend remark in IM and reports it to the server.
     */
    private void modifyRemark(String name) {
        // The title and the server update happen only after IM accepts the remark. An IM error is
        // silent and nothing is sent to the server.
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(mChatInfo.getId());
        info.setFriendRemark(name);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mTitleBar.getMiddleTitle().setText(name);
                Toast.makeText(getActivity(), "\u4fee\u6539\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                addRemark(name);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Loads a gift by id and plays its effect.
     */
    private void giftByid(int gid) {
        // Plays an effect only when the response has data with a non-empty g_video; errno is not
        // checked.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("aid", String.valueOf(mChatInfo.getId()));
        maps.put("g_id", String.valueOf(gid));
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.giftByid(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkGiftEffectRespon>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkGiftEffectRespon> fireWorkSmsRespon) {
                        if (fireWorkSmsRespon.getData() != null && !TextUtils.isEmpty(fireWorkSmsRespon.getData().getG_video())) {
                            showEffect(fireWorkSmsRespon.getData().getG_video());
                        }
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

    /**
     * Reports the remark name to the server.
     */
    private void addRemark(String name) {
        // The response is ignored; only transport errors are shown.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("other_uid", String.valueOf(mChatInfo.getId()));
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("remark_name", name);
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.addRemark(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> fireWorkSmsRespon) {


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

    // Loads the customer service questions.
    private void ServiceQuestion() {
        // The result goes into the static Config.chatMsgQuestion on errno "0" with data, so it
        // outlives this fragment.
        Map<String, String> maps = new HashMap<>();
        maps.put("sex", Config.sex);
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.ServiceQuestion(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<FireWorkChatMsgQuestion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<FireWorkChatMsgQuestion> response) {
                        if (response.getErrno().equals("0")) {

                            if (response.getData() != null) {
                                Config.chatMsgQuestion = response.getData();
                                // The question list already shown is drawn again with the questions.
                                mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();

                            }
                        } else {
                            if (!response.getErrno().equals("0")) {
                                Toast.makeText(MyApplication.getApplication(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.getApplication(), "\u672a\u77e5\u9519\u8bef:" + response.getErrno() + response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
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

    // Reports the chosen customer service question.
    private void ServiceQuestionMake(int id) {
        // Uses getActivity() for the request fields instead of mBaseView. The response is not
        // used.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("id", String.valueOf(id));
        maps.put("identifier", Utils.getPackageName(getActivity()));
        maps.put("app_version", Utils.getVersionName(getActivity()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(getActivity()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(getActivity()));
        apiService.ServiceQuestionMake(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> response) {
                        response.getErrno();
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

    // Marks which unread conversations are close friends.
    private void getIsMiYou(ArrayList<UnreadConversationItem> commons) {
        // Runs after updateData has inflated unreadUserView, and writes into it when the response
        // arrives. The i-th entry of the response is taken to belong to the i-th id sent. Only
        // indexes 0 to 2 have a mark, so any extra entries are ignored.
        Map<String, String> maps = new HashMap<>();
        maps.put("my_id", String.valueOf(Config.uid));
        maps.put("uids", getCronyIDs(commons));
        maps.put("identifier", Utils.getPackageName(getActivity()));
        maps.put("app_version", Utils.getVersionName(getActivity()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(getActivity()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(getActivity()));
        apiService.getIsMiyou(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<List<FireWorkCronyRespone>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<List<FireWorkCronyRespone>> response) {

                        if (response.getData() != null) {
                            if (response.getData().size() > 0) {
                                for (int i = 0; i <= response.getData().size() - 1; i++) {
                                    if (response.getData().get(i).getClose_friend() == 1) {
                                        if (i == 0) {
                                            unreadUserView.findViewById(R.id.conversation_icon_crony_one).setVisibility(View.VISIBLE);
                                        } else if (i == 1) {
                                            unreadUserView.findViewById(R.id.conversation_icon_crony_two).setVisibility(View.VISIBLE);
                                        } else if (i == 2) {
                                            unreadUserView.findViewById(R.id.conversation_icon_crony_three).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }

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

    /**
     * Only transport errors are shown; the response is ignored.
     */
    private void onSendClickRequest() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("opposite_id", mChatInfo.getId());
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));
        apiService.sendReply(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> response) {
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

    /**
     * Reports a recharge tracking point.
     * classify_2: recharge type
     * classify_3: channel
     */
    private void rechargeBuryPoint(String type, String channel) {
        Map<String, String> maps = new HashMap<>();
        maps.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        maps.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(mBaseView.getContext()));
        maps.put("yytime", Utils.getTime());
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(mBaseView.getContext()));

        // The classify_* keys and uid come after yysign, so none of them feed the sign.
        maps.put("classify_1", "pay");
        maps.put("classify_2", type);
        maps.put("classify_3", channel);
        maps.put("uid", String.valueOf(Config.uid));
        apiService.rechargeBuryPoint(maps)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> response) {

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

    /**
     * Input panel bound with ButterKnife in onCreateView; unbinder keeps the binding. Of its
     * buttons, only tv_photo does anything, and it only calls getChatLayout().
     */
    public static class CustomInputFragment extends BaseInputFragment {

        @BindView(R.id.tv_video)
        LinearLayout tv_video;
        @BindView(R.id.tv_voice)
        LinearLayout tv_voice;
        @BindView(R.id.tv_gift)
        LinearLayout tv_gift;
        @BindView(R.id.tv_chat)
        LinearLayout tv_chat;
        @BindView(R.id.tv_photo)
        LinearLayout tv_photo;
        @BindView(R.id.tv_luck)
        LinearLayout tv_luck;
        private Unbinder unbinder;

        @Override
        @Nullable
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_custom_inputs_layout, container, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @OnClick({R.id.tv_video, R.id.tv_voice, R.id.tv_gift, R.id.tv_chat, R.id.tv_photo, R.id.tv_luck})
        protected void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.tv_video:
                    break;
                case R.id.tv_voice:
                    break;
                case R.id.tv_gift:
                    break;
                case R.id.tv_chat:
                    break;
                case R.id.tv_photo:
                    getChatLayout();
                    break;
                case R.id.tv_luck:
                    break;
                default:
                    break;
            }
        }
    }
}
