// Stand-in for the app's backend server: account paths (profile, real name, tags, bindings, settings).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

final class AccountPaths {

    private static final String[] NICK_FIRST = {"安静的", "快乐的", "温柔的", "爱笑的", "追风的", "慵懒的", "勇敢的", "迷路的"};
    private static final String[] NICK_LAST = {"小熊", "橘子", "星星", "鲸鱼", "月亮", "柠檬", "云朵", "兔子"};

    private final StandInServer s;

    AccountPaths(StandInServer s) {
        this.s = s;
        s.route("app/getCosUploadKey", this::cosUploadKey);
        s.route("userinfo/getRandNickname", this::randNickname);
        s.route("userinfo/v2Edit", this::manEdit);
        s.route("userinfo/editInfo", this::womanEdit);
        s.route("userinfo/editSex", this::editSex);
        s.route("user/realnameauth", this::realname);
        s.route("userinfo/protect", this::protect);
        s.route("user/editinfo", this::editInfo);
        s.route("user/realnameAuth", this::videoAuth);
        s.route("user/gettags", this::tags);
        s.route("user/choicetags", this::choiceTags);
        s.route("anchor/gettags", this::tags);
        s.route("anchor/choicetags", this::choiceTags);
        s.route("user/v3Particular", this::particular);
        s.route("anchor/checkrealman", this::checkRealman);
        s.route("active/foreground", this::foreground);
        s.route("anchor/updateWhiteStatus", this::whiteStatus);
        s.route("anchor/log", this::log);
        s.route("anchor/getLevelBtn", this::levelBtn);
        s.route("anchor/setLevel", this::setLevel);
        s.route("userinfo/preventstatus", this::preventStatus);
        s.route("userinfo/prevent", this::prevent);
        s.route("userinfo/getmystery", this::mysteryStatus);
        s.route("userinfo/mystery", this::mystery);
        s.route("weixin/bind", this::weixinBind);
        s.route("mobile/bind", this::mobileBind);
        s.route("userinfo/logout", this::logout);
    }

    /** Temporary storage credentials; uploads go to this server's upload path. */
    private Object cosUploadKey(Map<String, String> q) {
        long now = System.currentTimeMillis() / 1000;
        return obj("tmpSecretId", "tmp-" + s.hex(8), "tmpSecretKey", s.hex(16), "sessionToken", s.hex(24),
                "startTime", now, "expiredTime", now + 1800, "requestId", s.hex(8),
                "bucket", "stand-in", "region", "local");
    }

    private Object randNickname(Map<String, String> q) {
        while (true) {
            String name = NICK_FIRST[s.random.nextInt(NICK_FIRST.length)]
                    + NICK_LAST[s.random.nextInt(NICK_LAST.length)];
            boolean taken = false;
            for (User u : s.users.values()) {
                if (u.nickname.equals(name)) taken = true;
            }
            if (!taken) return obj("nickname", name);
        }
    }

    /** The man's profile screen: avatar key (may be empty), birthday "yyyy-M-d" and nickname. */
    private Object manEdit(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String nickname = nickname(q);
        int age = age(param(q, "birthday"));
        if (!param(q, "avatar").isEmpty()) u.avatar = s.uploaded(param(q, "avatar"));
        u.nickname = nickname;
        u.age = age;
        u.birthday = param(q, "birthday");
        u.meansStatus = 1;
        return "资料已保存";
    }

    /** The age of a birthday "yyyy-M-d", refused under 18. */
    private static int age(String birthday) throws ApiError {
        String[] date = birthday.split("-");
        int age;
        try {
            age = Period.between(LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]),
                    Integer.parseInt(date[2])), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            throw new ApiError("1012", "生日格式错误");
        }
        if (age < 18) {
            throw new ApiError("1013", "未满18岁不能使用");
        }
        return age;
    }

    /** The profile editor: saves whichever of nickname, birthday, signature and avatar is sent. */
    private Object editInfo(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (q.containsKey("nickname")) {
            u.nickname = nickname(q);
        }
        if (q.containsKey("birthday")) {
            u.age = age(param(q, "birthday"));
            u.birthday = param(q, "birthday");
        }
        if (q.containsKey("signature")) {
            u.signature = param(q, "signature");
        }
        if (q.containsKey("avatar")) {
            u.avatar = s.uploaded(param(q, "avatar"));
        }
        return obj("nickname", u.nickname, "avatar", s.url(u.avatar), "birthday", u.birthday,
                "signature", u.signature);
    }

    /** The woman's avatar screen: avatar key and nickname, both required. */
    private Object womanEdit(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (param(q, "avatar").isEmpty()) {
            throw new ApiError("1014", "请上传头像");
        }
        String nickname = nickname(q);
        u.avatar = s.uploaded(param(q, "avatar"));
        u.nickname = nickname;
        u.meansStatus = 1;
        return "资料已保存";
    }

    private static String nickname(Map<String, String> q) throws ApiError {
        String nickname = param(q, "nickname");
        if (nickname.isEmpty() || nickname.length() > 12) {
            throw new ApiError("1015", "昵称应为1-12个字");
        }
        return nickname;
    }

    private Object editSex(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String sex = param(q, "sex");
        if (!sex.equals("0") && !sex.equals("1")) {
            throw new ApiError("1008", "性别参数错误");
        }
        u.sex = sex;
        return obj("sex", sex);
    }

    /** Name and ID card; the woman's form also sends a phone number with its SMS code, and a guild id. */
    private Object realname(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (q.containsKey("mobile")) {
            s.checkCode(param(q, "mobile"), param(q, "code"));
        }
        if (param(q, "realname").isEmpty()) {
            throw new ApiError("1016", "请输入真实姓名");
        }
        if (!param(q, "idcard").matches("\\d{17}[\\dXx]")) {
            throw new ApiError("1017", "身份证号格式错误");
        }
        u.realname = param(q, "realname");
        u.idcard = param(q, "idcard").toUpperCase();
        u.realMobile = param(q, "mobile");
        u.gname = param(q, "gid");
        u.realnameStatus = 1;
        return obj("realname_status", 1);
    }

    /** Video verification: an uploaded photo and video, kept under review; a sent ID number must be valid. */
    private Object videoAuth(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String photo = s.uploaded(param(q, "photo"));
        String video = s.uploaded(param(q, "video"));
        if (!param(q, "idcard").isEmpty() && !param(q, "idcard").matches("\\d{17}[\\dXx]")) {
            throw new ApiError("1017", "身份证号格式错误");
        }
        u.authPhoto = photo;
        u.authVideo = video;
        u.videoStatus = 0;
        ProfilePaths.notice(u, "你的真人视频认证已提交，请耐心等待审核。");
        return obj("video_status", 0);
    }

    /** Teenager mode on ("1") or off ("0"), confirmed with an SMS code. */
    private Object protect(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        s.checkCode(param(q, "mobile"), param(q, "code"));
        u.protect = param(q, "status").equals("1") ? 1 : 0;
        u.protectPop = 0;
        return obj("protect_status", u.protect);
    }

    private Object tags(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < StandInServer.TAGS.length; i++) {
            list.add(obj("tid", i + 1, "tag_name", StandInServer.TAGS[i]));
        }
        return list;
    }

    /** tid is "4,9" or "-1" for none; a nickname, when sent, is changed too. */
    private Object choiceTags(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        List<Integer> tags = new ArrayList<>();
        for (String t : param(q, "tid").split(",")) {
            long tid = StandInServer.parseLong(t.trim());
            if (tid >= 1 && tid <= StandInServer.TAGS.length && !tags.contains((int) tid)) tags.add((int) tid);
        }
        if (!param(q, "nickname").isEmpty()) u.nickname = nickname(q);
        u.tags = tags;
        return obj("tag_name", s.tagNames(u));
    }

    private Object particular(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        int follows = 0;
        int fans = 0;
        for (long id : u.following) {
            if (s.users.containsKey(id)) follows++;
        }
        for (User other : s.users.values()) {
            if (other.following.contains(u.uid)) fans++;
        }
        return obj("uid", u.uid, "nickname", u.nickname, "avatar", s.url(u.avatar), "vip", u.vip,
                "gold", u.gold, "diamond", u.diamond, "follow_num", follows, "fans_num", fans,
                "realname", u.realname, "idcard", u.idcard, "cash_status", u.realname.isEmpty() ? 0 : 1, "bank_name", "", "bank_card", "",
                "cash_ratio", "100", "signature", u.signature, "birthday", u.birthday, "videoauth",
                obj("video_status", u.videoStatus, "photo", s.url(u.authPhoto), "video", s.url(u.authVideo)));
    }

    private Object checkRealman(Map<String, String> q) throws ApiError {
        return obj("status", s.me(q).realnameStatus == 1 ? 1 : 0);
    }

    private Object foreground(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.online = param(q, "foreground").equals("1");
        return obj("online", u.online ? 1 : 0);
    }

    /** The white-list notice was read. */
    private Object whiteStatus(Map<String, String> q) throws ApiError {
        s.me(q).isWhite = "0";
        return obj("is_white", "0");
    }

    /** A crash log was uploaded under the key in url. */
    private Object log(Map<String, String> q) throws ApiError {
        User u = s.user(param(q, "aid"));
        if (!s.files.containsKey(param(q, "url"))) {
            throw new ApiError("1018", "日志文件不存在");
        }
        s.reports.add(obj("kind", "log", "uid", u.uid, "url", param(q, "url")));
        return obj();
    }

    private Object levelBtn(Map<String, String> q) throws ApiError {
        return obj("level_btn", s.me(q).levelBtn);
    }

    private Object setLevel(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.levelBtn = "1".equals(param(q, "level_btn")) ? 1 : 0;
        return obj("level_btn", u.levelBtn);
    }

    private Object preventStatus(Map<String, String> q) throws ApiError {
        return obj("status", s.me(q).prevent);
    }

    private Object prevent(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.prevent = param(q, "status").equals("1") ? 1 : 0;
        return obj("status", u.prevent);
    }

    private Object mysteryStatus(Map<String, String> q) throws ApiError {
        return obj("mystery", s.me(q).mystery);
    }

    private Object mystery(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.mystery = param(q, "status").equals("1") ? 1 : 0;
        return obj("mystery", u.mystery);
    }

    /** Binds a WeChat account (unionid if sent, else openid) that no other user holds. */
    private Object weixinBind(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String openid = param(q, "unionid").isEmpty() ? param(q, "openid") : param(q, "unionid");
        if (openid.isEmpty()) {
            throw new ApiError("1005", "微信授权失败");
        }
        for (User other : s.users.values()) {
            if (other != u && openid.equals(other.openid)) {
                throw new ApiError("1019", "该微信已绑定其他账号");
            }
        }
        u.openid = openid;
        u.wxNickname = param(q, "nickname").isEmpty() ? "微信用户" : param(q, "nickname");
        return obj("wx", u.wxNickname);
    }

    private Object mobileBind(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String mobile = param(q, "mobile");
        s.checkCode(mobile, param(q, "code"));
        for (User other : s.users.values()) {
            if (other != u && mobile.equals(other.mobile)) {
                throw new ApiError("1020", "该手机号已绑定其他账号");
            }
        }
        u.mobile = mobile;
        return obj("mobile", mobile);
    }

    /** Deletes the account: its session, its follows by others and its posts go with it. */
    private Object logout(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        s.users.remove(u.uid);
        s.sessions.remove(u.uid);
        for (User other : s.users.values()) {
            other.following.remove(u.uid);
            other.friends.remove(u.uid);
        }
        for (int i = s.posts.size() - 1; i >= 0; i--) {
            if (s.posts.get(i).aid == u.uid) s.posts.remove(i);
        }
        return obj();
    }
}
