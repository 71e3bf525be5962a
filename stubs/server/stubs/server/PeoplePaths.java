// Stand-in for the app's backend server: people paths (lists, follows, profiles, swipe cards, matching).
package stubs.server;

import static stubs.server.StandInServer.level;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.onlineText;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.sexInt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

final class PeoplePaths {

    /** Swipe cards a day for users without VIP. */
    private static final int FREE_SWIPES = 20;

    private final StandInServer s;

    PeoplePaths(StandInServer s) {
        this.s = s;
        s.route("user/v2GetWomanList", this::womanList);
        s.route("user/v2GetNewWomanList", this::newWomanList);
        s.route("anchor/v2GetManList", this::manList);
        s.route("anchor/v2FollowList", this::followList);
        s.route("anchor/v2FansList", this::fansList);
        s.route("user/follow", this::follow);
        s.route("user/followstatus", this::followStatus);
        s.route("user/details", this::details);
        s.route("userinfo/fateList", this::fateList);
        s.route("userinfo/fate", this::fate);
        s.route("user/match", this::match);
        s.route("anchor/info", this::anchorInfo);
        s.route("user/v2ChatRoom", this::chatRoom);
        s.route("userinfo/addRemark", this::addRemark);
        s.route("userinfo/getIsMiyou", this::isMiyou);
        s.route("user/report", this::report);
    }

    /** Anchors, online ones first. */
    private Object womanList(Map<String, String> q) throws ApiError {
        List<User> anchors = s.people("1", s.me(q));
        anchors.sort(Comparator.comparing((User u) -> !u.online));
        return anchorRows(page(anchors, q));
    }

    /** Anchors, newest first. */
    private Object newWomanList(Map<String, String> q) throws ApiError {
        List<User> anchors = s.people("1", s.me(q));
        anchors.sort(Comparator.comparing((User u) -> -u.uid));
        return anchorRows(page(anchors, q));
    }

    private List<Object> anchorRows(List<User> anchors) {
        List<Object> rows = new ArrayList<>();
        for (User u : anchors) {
            rows.add(obj("aid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "sex", 1,
                    "age", u.age, "city", u.city, "state", onlineText(u), "tag_name", s.tagNames(u),
                    "level", level(u)));
        }
        return rows;
    }

    /** Men, online ones first. */
    private Object manList(Map<String, String> q) throws ApiError {
        List<User> men = s.people("0", s.me(q));
        men.sort(Comparator.comparing((User u) -> !u.online));
        List<Object> rows = new ArrayList<>();
        for (User u : page(men, q)) {
            Map<String, Object> level = level(u);
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "avatar_small", s.url(u.avatar),
                    "nickname", u.nickname, "sex", 0, "age", u.age, "city", u.city, "signature", u.signature,
                    "state", u.online ? "1" : "0", "online", onlineText(u), "vip", u.vip,
                    "honor_icon", (int) level.get("type") >= 2 ? 1 : 0, "level", level));
        }
        return rows;
    }

    private Object followList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<User> list = new ArrayList<>();
        for (long id : me.following) {
            if (s.users.containsKey(id)) list.add(s.users.get(id));
        }
        return followRows(me, page(list, q));
    }

    private Object fansList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.following.contains(me.uid)) list.add(u);
        }
        return followRows(me, page(list, q));
    }

    /** mutual_status 1 when both follow each other. */
    private List<Object> followRows(User me, List<User> list) {
        List<Object> rows = new ArrayList<>();
        for (User u : list) {
            boolean mutual = me.following.contains(u.uid) && u.following.contains(me.uid);
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "sex", sexInt(u),
                    "age", u.age, "city", u.city, "signature", u.signature, "is_online", u.online ? 1 : 0,
                    "state", onlineText(u), "level", level(u), "mutual_status", mutual ? 1 : 0));
        }
        return rows;
    }

    /** status is the current state (1 followed), which the server turns over. */
    private Object follow(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "aid"));
        if (other == me) {
            throw new ApiError("1021", "不能关注自己");
        }
        if (param(q, "status").equals("1")) {
            me.following.remove(other.uid);
        } else {
            me.following.add(other.uid);
        }
        return obj("status", me.following.contains(other.uid) ? 1 : 0);
    }

    private Object followStatus(Map<String, String> q) throws ApiError {
        User other = s.user(param(q, "aid"));
        return obj("status", s.me(q).following.contains(other.uid) ? 1 : 0);
    }

    /**
     * A profile as its viewer sees it: contact numbers show only once paid for (masked before),
     * photos and videos carry auth 1 when they are paid to view.
     */
    private Object details(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User a = s.user(param(q, "aid"));
        List<Object> newPhotos = new ArrayList<>();
        List<Object> photos = new ArrayList<>();
        for (Map.Entry<String, Integer> e : a.photos.entrySet()) {
            newPhotos.add(obj("url", s.url(e.getKey()), "auth", e.getValue()));
            if (e.getValue() == 0) photos.add(s.url(e.getKey()));
        }
        List<Object> newVideos = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        for (Map.Entry<String, Integer> e : a.videos.entrySet()) {
            newVideos.add(obj("url", s.url(e.getKey()), "auth", e.getValue()));
            videos.add(s.url(e.getKey()));
        }
        boolean mobileOpen = open(me, a, 1);
        boolean wxOpen = open(me, a, 2);
        boolean qqOpen = open(me, a, 3);
        String remark = me.remarks.get(a.uid);
        return obj("aid", a.uid, "image", s.url(a.avatar), "nickname", a.nickname, "sex", sexInt(a),
                "age", a.age, "vip", a.vip, "city", a.city, "signature", a.signature, "tag_name", s.tagNames(a),
                "photos", photos, "videos", videos, "new_photos", newPhotos, "new_videos", newVideos,
                "videoNum", videos.size(), "video", s.url(a.video), "level", level(a), "level_btn", a.levelBtn,
                "remark_name", remark == null ? "" : remark,
                "wx_number", shown(a.wx, wxOpen), "qq_number", shown(a.qq, qqOpen),
                "mobile", shown(a.mobile, mobileOpen),
                "auths", obj("wx_status", wxOpen ? 1 : 0, "qq_status", qqOpen ? 1 : 0,
                        "mobile_status", mobileOpen ? 1 : 0),
                "prices", obj("wx_price", a.wxPrice, "qq_price", a.qqPrice, "mobile_price", a.mobilePrice));
    }

    /** A contact is open to its owner, when it costs nothing, or once the viewer paid for it. */
    private static boolean open(User me, User a, int kind) {
        int price = kind == 1 ? a.mobilePrice : kind == 2 ? a.wxPrice : a.qqPrice;
        return me == a || price == 0 || me.unlocked.contains(a.uid + ":" + kind);
    }

    private static String shown(String value, boolean open) {
        if (open || value.isEmpty()) return value;
        return value.substring(0, Math.min(2, value.length())) + "****";
    }

    /**
     * Cards of the other sex not yet swiped. The inner errno says what the screen should ask for:
     * "2001" an avatar first, "2002" VIP once the free swipes of the day are used.
     */
    private Object fateList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        String[] refusal = refusal(me);
        List<Object> list = new ArrayList<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (me.swiped.contains(u.uid) || list.size() == StandInServer.PAGE_SIZE) continue;
            list.add(obj("uid", u.uid, "photo", s.url(u.avatar), "nickname", u.nickname,
                    "online", onlineText(u), "auth", u.realnameStatus == 1 ? 1 : 0, "age", u.age,
                    "city", u.city, "signature", u.signature));
        }
        return obj("errno", refusal[0], "errmsg", refusal[1], "list", list);
    }

    private String[] refusal(User me) {
        if (!StandInServer.today().equals(me.swipeDay)) {
            me.swipeDay = StandInServer.today();
            me.swipes = 0;
        }
        if (me.avatar.isEmpty()) {
            return new String[]{"2001", "上传头像后才能遇见缘分"};
        }
        if (me.vip != 1 && me.swipes >= FREE_SWIPES) {
            return new String[]{"2002", "今日免费次数已用完，升级VIP无限畅玩"};
        }
        return new String[]{"0", ""};
    }

    /** type 1 passes, 2 likes; two likes make the pair friends. */
    private Object fate(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "aid"));
        String[] refusal = refusal(me);
        if (!refusal[0].equals("0")) {
            return obj("errno", refusal[0], "errmsg", refusal[1]);
        }
        me.swipes++;
        me.swiped.add(other.uid);
        String message = "";
        if (param(q, "type").equals("2")) {
            me.liked.add(other.uid);
            if (other.liked.contains(me.uid)) {
                me.friends.add(other.uid);
                other.friends.add(me.uid);
                message = "你们互相喜欢，快去聊天吧";
            }
        }
        return obj("errno", "0", "errmsg", message);
    }

    /** A random online user of the other sex. */
    private Object match(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<User> online = new ArrayList<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (u.online) online.add(u);
        }
        if (online.isEmpty()) {
            throw new ApiError("1022", "暂时没有可匹配的人，请稍后再试");
        }
        User u = online.get(s.random.nextInt(online.size()));
        return obj("uid", u.uid, "nickname", u.nickname, "avatar", s.url(u.avatar));
    }

    /** The user named by aid (or uid when aid is absent). */
    private Object anchorInfo(Map<String, String> q) throws ApiError {
        User u = s.user(q.containsKey("aid") ? param(q, "aid") : param(q, "uid"));
        return obj("avatar", s.url(u.avatar), "nickname", u.nickname);
    }

    private Object chatRoom(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "counterparty_id"));
        return obj("status", 0, "follow_status", me.following.contains(other.uid) ? 1 : 0,
                "counterparty_avatar", s.url(other.avatar), "my_avatar", s.url(me.avatar),
                "level", s.intimacyLevel(me.uid, other.uid), "online", onlineText(other), "city", other.city);
    }

    private Object addRemark(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "other_uid"));
        if (param(q, "remark_name").isEmpty()) {
            me.remarks.remove(other.uid);
        } else {
            me.remarks.put(other.uid, param(q, "remark_name"));
        }
        return obj("remark_name", param(q, "remark_name"));
    }

    /** For each id of uids, close_friend 1 when the intimacy with my_id has reached level 1. */
    private Object isMiyou(Map<String, String> q) throws ApiError {
        User me = s.user(param(q, "my_id"));
        List<Object> list = new ArrayList<>();
        for (String id : param(q, "uids").split(",")) {
            if (id.trim().isEmpty()) continue;
            long uid = StandInServer.parseLong(id.trim());
            list.add(obj("close_friend", s.intimacyLevel(me.uid, uid) >= 1 ? 1 : 0));
        }
        return list;
    }

    private Object report(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "aid"));
        if (param(q, "reason").isEmpty()) {
            throw new ApiError("1023", "请选择举报原因");
        }
        s.reports.add(obj("kind", "report", "uid", me.uid, "aid", other.uid,
                "reason", param(q, "reason"), "content", param(q, "content"), "time", StandInServer.today()));
        return obj();
    }
}
