/*
 * Holds the app's mutable global state in static fields that any class reads and writes directly,
 * with no synchronisation of its own. Session, user and switch fields start empty, zero or at the
 * defaults given here until other code fills them. The message codes and analytics ids are
 * constants, and the title arrays fix the number and order of pages in the pager adapters that
 * read them.
 */
package com.bravirex.fireworks.mychat.basics;

/**
 * App-wide state: the signed-in session and the switches the server hands out at start-up and
 * login, plus the fixed keys and titles the screens share.
 */
public class Config {
    // Session (saved in the "Mychat2" preferences).
    public static long uid;
    public static long ts;
    public static String token;
    public static String uuid;
    public static String user_sig;
    /**
     * Unlike the numeric fields, which default to 0, type starts as the string "0".
     */
    public static String type = "0";
    public static boolean Tourist;

    // The signed-in user.
    public static String sex = "";
    public static String nickname;
    public static String avatar;
    public static String video;
    public static int vip;
    public static int gold;
    public static long mobile;
    public static String wx;
    public static int REAL_NAME_STATUS;

    // Switches from app/v2Uinit and login.
    public static int is_show_videochat_btn;
    public static int isTrue;
    public static int greet_auth;
    public static int ACCOST_CONTROLLER;
    public static int BIG_IMG;
    public static int INVITE_SWITCH;
    public static String INVITE_LINK;
    public static String TASK_LINK;
    public static int IS_AVATAR;
    public static int IS_MOBILE;
    public static String IS_WHITE = "0";
    public static int IS_CHECK_LOOK_ALBUM_VIDEO;
    public static int IS_TEENAGERDLG_POP;
    public static int is_frame;
    public static int UI;
    public static int userLoginNum;
    public static String Applets_appid;
    public static String Applets_gh_id;
    public static String secretket;
    public static String SHAREINSTALL_channel_key = "";
    public static String OAID;
    public static double LONGITUDE;
    public static double LATITUDE;
    public static String ADDRESS = "";
    public static boolean firtEnterApp = true;
    public static String login_privacy_dlg = "";

    // Pages and the server address, set from the resources at start-up.
    public static String url;
    public static String clause;
    public static String privacy;

    // Storage upload keys (getCosUploadKey).
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;
    public static long beginTime;
    public static long expiredTime;
    public static String cosPathname4;

    // The official VIP account's IM id.
    public static String VIP_NUM = "10000";

    // Greeting timers and floating message state in the main screen.
    public static final int STRATEGY_MSG = 1001;
    public static final int GREETRECOMMEND_MSG = 1002;
    public static final int GREETRECOMMEND_TWO_MSG = 1003;
    public static int STRATEGY_TIME = 1;
    public static int STRATEGY_NUM;
    public static String STRATEGY_AID = "0";
    public static int GREETRECOMMEND_TIME = 120;
    public static int MSG_EASYFLOAT;
    public static int MSG_EASYFLOAT_ISSHOW;
    public static int handlertype;
    public static com.bravirex.fireworks.mychat.module.model.FireWorkChatMsgQuestion chatMsgQuestion;

    // Recharge routing.
    public static String zongtype = "0";
    public static String chongzhitype = "0";
    public static String viptype = "0";
    public static int videotype;
    /**
     * Limits start at 9 for photomaxnum and 3 for videpmaxnum.
     */
    public static int photomaxnum = 9;
    public static int videpmaxnum = 3;

    // Analytics event ids.
    public static final String TD_EVENT_RECHARGE_ID = "recharge";
    public static final String TD_EVENT_VIP_RECHARGE_ID = "vip_recharge";
    public static final String TD_EVENT_VIDEO_ID = "video";

    // Tab titles.
    public static String[] DynamicTitle = new String[]{"动态", "视频"};
    public static String[] FollowTitle = new String[]{"关注", "粉丝"};
    public static String[] MessageFollowTitle = new String[]{"关注", "粉丝"};
    public static String[] GreetMessageTitle = new String[]{"文字", "视频"};
    public static String[] RechargeTitle = new String[]{"钻石", "视频卡", "VIP"};
}
