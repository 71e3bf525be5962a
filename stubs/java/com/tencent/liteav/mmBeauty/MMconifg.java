// Stand-in for the call SDK (com.tencent.liteav): keeps the billing and gift parameters of the current call.
package com.tencent.liteav.mmBeauty;

public class MMconifg {
    public static String couponOrderno;
    public static int couponSecond;
    public static int second;
    public static String orderno;
    public static int consum;
    public static String forID;
    public static String video;

    public static String giftAvatar;
    public static String giftImage;
    public static int giftNum;
    public static String giftNickname;
    public static int giftId;

    /** Order numbers, paid and coupon seconds and consumption of the call with peer forID. */
    public static void TRTC_LIVEROOMParam(String couponOrderno, int couponSecond, int second, String orderno,
                                          int consum, String forID, String video) {
        MMconifg.couponOrderno = couponOrderno;
        MMconifg.couponSecond = couponSecond;
        MMconifg.second = second;
        MMconifg.orderno = orderno;
        MMconifg.consum = consum;
        MMconifg.forID = forID;
        MMconifg.video = video;
    }

    /** The gift received during a call. */
    public static void setTRTVGIFTprams(String avatar, String image, int num, String nickname, int giftId) {
        MMconifg.giftAvatar = avatar;
        MMconifg.giftImage = image;
        MMconifg.giftNum = num;
        MMconifg.giftNickname = nickname;
        MMconifg.giftId = giftId;
    }

    public static String getForID() {
        return forID;
    }
}
