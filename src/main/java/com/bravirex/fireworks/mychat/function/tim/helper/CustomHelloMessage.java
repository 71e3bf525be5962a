/*
 * Mutable holder for a custom message payload with no logic of its own; the drawing controllers in
 * this package read id, num, image, url, text_ext and gift_name from it.
 */
package com.bravirex.fireworks.mychat.function.tim.helper;

public class CustomHelloMessage {
    /**
     * businessID and link have no access modifier, so only classes in this package can read them.
     */
    String businessID = "text_link";
    String link = "https://cloud.tencent.com/document/product/269/3794";
    public  String text;
    public  String image;
    public  String video;
    public  String id;
    public  String avatar;
    public  String nickname;
    public  String url;
    public  int version = 0;
    public  int matching;
    public  String type = "";
    public  String coupon_gift_avatar; //赠人者头像
    public  String coupon_gift_Nickname; //赠人者昵称
    public  String coupon_gift_Imag; //礼物图片
    public  int coupon_gift_INum; //礼物数量
    public  String coupon_orderon;    //订单号
    public  int coupon_second;    //延时多久执行任务
    public  int gift_id  = 0 ;//礼物类型
    public  String CommonInfoExtra = "";
    /**
     * CustomGifTIMUIController picks the greeting layout only when this is non-empty.
     */
    public  String text_ext = "";//文本内容
    public  String gift_name = "";//礼物名称
    public String fasongtype;   //发送人类型
    public String zhuangtai;    //当前主播状态
    public int num;  //礼物数量
    public String typeis;
    public String orderno;
    public int roomId;
    public int Second;
}
