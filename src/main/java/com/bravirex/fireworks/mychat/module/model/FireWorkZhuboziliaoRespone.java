/*
 * Holds one profile record as plain mutable state: scalar fields for identity, contact details,
 * status flags and media URLs, plus nested holders for level, contact-verification statuses,
 * reviewed media entries and contact prices. Each accessor only reads or writes its field, with no
 * validation, defaults or copying, so a list handed to a setter stays shared with the caller and
 * reads as null until it is set. The nested classes are inner (non-static), so code that builds
 * one needs an enclosing instance, as in outer.new Prices(), and each such instance keeps a
 * reference to that outer object. The outer and nested classes all implement Serializable, so a
 * serialized nested object carries its outer object with it.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.io.Serializable;
import java.util.List;

public class FireWorkZhuboziliaoRespone implements Serializable{
    private long aid;
    private String image;
    private String nickname;
    /**
     * Primitive fields such as sex, age and vip default to 0, so a record whose setter was never
     * called reads 0 rather than a missing value.
     */
    private int sex;
    private int age;
    private int vip;
    private String city;
    private String signature;
    private List<String> tag_name ;
    private List<String> photos;
    private List<String> videos;

    private String wx_number;
    private String qq_number;
    private String mobile;
    /**
     * videoNum is stored on its own and nothing here keeps it equal to videos.size(); the two can
     * disagree.
     */
    private int videoNum;
    private Level level;
    private int status;
    private String voice;
    /**
     * voice and video are single strings kept apart from the videos list; setting one does not
     * touch the others.
     */
    private String video;
    /**
     * new_photos and new_videos hold newAuth entries that pair a URL with an auth int, separate
     * from the plain string lists photos and videos; nothing here keeps the two sets in step.
     */
    private List<newAuth> new_photos;
    private List<newAuth> new_videos;
    private String remark_name;
    private int ban_status;
    private int avatar_auth;//头像是否通过
    private String user_sig;
    private Prices prices;

    /**
     * level_btn is an independent int with no link to the level object.
     */
    private int level_btn;

    public int getLevel_btn() {
        return level_btn;
    }

    public void setLevel_btn(int level_btn) {
        this.level_btn = level_btn;
    }

    public int getBan_status() {
        return ban_status;
    }

    public void setBan_status(int ban_status) {
        this.ban_status = ban_status;
    }

    /**
     * The label field is declared below its accessors; Java lets methods use a field declared
     * later in the class, so this order has no effect.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;
    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<newAuth> getNew_photos() {
        return new_photos;
    }

    public void setNew_photos(List<newAuth> new_photos) {
        this.new_photos = new_photos;
    }

    public List<newAuth> getNew_videos() {
        return new_videos;
    }

    public void setNew_videos(List<newAuth> new_videos) {
        this.new_videos = new_videos;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getAvatar_auth() {
        return avatar_auth;
    }

    public void setAvatar_auth(int avatar_auth) {
        this.avatar_auth = avatar_auth;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public Auths getAuths() {
        return auths;
    }

    public void setAuths(Auths auths) {
        this.auths = auths;
    }

    /**
     * Like label, auths is declared after its accessors, and it stays null until setAuths is
     * called.
     */
    private Auths auths;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }


    public void setAid(long aid) {
        this.aid = aid;
    }
    public long getAid() {
        return aid;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }
    public int getAge() {
        return age;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
    public int getVip() {
        return vip;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getSignature() {
        return signature;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }
    public List<String> getTag_name() {
        return tag_name;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
    public List<String> getPhotos() {
        return photos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
    public List<String> getVideos() {
        return videos;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    /**
     * min_gold and max_gold are separate ints and nothing checks min_gold <= max_gold; add_time is
     * stored as raw text and never parsed.
     */
    public class Level implements Serializable {
        private int lv;
        private int type;
        private int min_gold;
        private int max_gold;
        private String add_time;

        public void setLv(int lv) {
            this.lv = lv;
        }
        public int getLv() {
            return lv;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setMin_gold(int min_gold) {
            this.min_gold = min_gold;
        }
        public int getMin_gold() {
            return min_gold;
        }

        public void setMax_gold(int max_gold) {
            this.max_gold = max_gold;
        }
        public int getMax_gold() {
            return max_gold;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
        public String getAdd_time() {
            return add_time;
        }
    }

    /**
     * The status fields are public as well as exposed through accessors, so they can be changed
     * either way; the accessors add no logic.
     */
    public class Auths implements Serializable{
        public int wx_status;
        public int mobile_status;
        public int qq_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }

        public int getMobile_status() {
            return mobile_status;
        }

        public void setMobile_status(int mobile_status) {
            this.mobile_status = mobile_status;
        }

        public int getQq_status() {
            return qq_status;
        }

        public void setQq_status(int qq_status) {
            this.qq_status = qq_status;
        }
    }

    /**
     * num starts at 0 and has no accessor, so it can only be read or changed through the public
     * field.
     */
    public class newAuth implements Serializable{
        public String url;
        public int auth;
        public int num = 0;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }
    }

    /**
     * Prices are ints with no unit or range check here, and an unset price reads 0, the same as a
     * price of zero.
     */
    public class Prices implements Serializable{
        public int mobile_price;
        public int wx_price;
        public int qq_price;

        public int getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(int mobile_price) {
            this.mobile_price = mobile_price;
        }

        public int getWx_price() {
            return wx_price;
        }

        public void setWx_price(int wx_price) {
            this.wx_price = wx_price;
        }

        public int getQq_price() {
            return qq_price;
        }

        public void setQq_price(int qq_price) {
            this.qq_price = qq_price;
        }
    }
}
