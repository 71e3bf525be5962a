// Stand-in for the app's backend server: people paths (lists, follows, profiles, swipe cards, matching).
package stubs.server;

import static stubs.server.StandInServer.level;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.onlineText;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.sexInt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
        s.route("anchor/v2GetRecommendList", this::recommendList);
        s.route("user/search", this::searchMen);
        s.route("anchor/v2Search", this::searchAnchors);
        s.route("anchor/particular", this::particular);
        s.route("user/visitorlist", this::visitors);
        s.route("user/miyoulist", this::miyouList);
        s.route("anchor/miyou", this::manMiyouList);
        s.route("user/shake", this::shake);
        s.route("anchor/v2UserHonor", this::honor);
        s.route("onlinenotification/getVideoHistory", this::callHistory);
        s.route("content/details2", this::authorPosts);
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
        return manRows(page(men, q));
    }

    /** state is "online" or "offline", as the search list reads it; online is the text shown. */
    private List<Object> manRows(List<User> men) {
        List<Object> rows = new ArrayList<>();
        for (User u : men) {
            Map<String, Object> level = level(u);
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "avatar_small", s.url(u.avatar),
                    "nickname", u.nickname, "sex", 0, "age", u.age, "city", u.city, "signature", u.signature,
                    "state", u.online ? "online" : "offline", "online", onlineText(u), "vip", u.vip,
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
        visit(me, a);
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

    /** A profile read by someone else counts as a visit; a repeated one moves to the end. */
    private static void visit(User me, User other) {
        if (me == other) return;
        other.visitors.remove(me.uid);
        other.visitors.put(me.uid, System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    /** Men for an anchor's home page: online ones first, then those who spent most. */
    private Object recommendList(Map<String, String> q) throws ApiError {
        List<User> men = s.people("0", s.me(q));
        men.sort(Comparator.comparing((User u) -> !u.online).thenComparing(u -> -u.spent));
        return manRows(page(men, q));
    }

    /** The search key matches a nickname in part or an ID in whole. */
    private List<User> search(String sex, Map<String, String> q) {
        String key = param(q, "search_key");
        List<User> found = new ArrayList<>();
        for (User u : s.people(sex, null)) {
            if (!key.isEmpty() && (u.nickname.contains(key) || key.equals(String.valueOf(u.uid)))) found.add(u);
        }
        return found;
    }

    private Object searchMen(Map<String, String> q) {
        return manRows(search("0", q));
    }

    private Object searchAnchors(Map<String, String> q) {
        List<Object> rows = anchorRows(search("1", q));
        for (Object row : rows) {
            Map<String, Object> r = (Map<String, Object>) row;
            r.put("state", s.users.get((Long) r.get("aid")).online ? "online" : "offline");
        }
        return rows;
    }

    /** A man's profile as an anchor reads it. */
    private Object particular(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User u = s.user(param(q, "aid"));
        visit(me, u);
        return obj("uid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "age", u.age, "city", u.city,
                "signature", u.signature, "vip", u.vip, "level", level(u), "tag_name", s.tagNames(u));
    }

    /** Who viewed my profile, the latest first; aid is the visitor. */
    private Object visitors(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<Long> ids = new ArrayList<>(me.visitors.keySet());
        Collections.reverse(ids);
        List<Object> rows = new ArrayList<>();
        for (long id : page(ids, q)) {
            User u = s.users.get(id);
            rows.add(obj("aid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname,
                    "add_time", time(me.visitors.get(id)), "is_online", u.online ? 1 : 0));
        }
        return rows;
    }

    /** Users of the other sex I have reached intimacy level 1 with, the closest first. */
    private List<User> close(User me) {
        List<User> list = new ArrayList<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (s.intimacyLevel(me.uid, u.uid) >= 1) list.add(u);
        }
        list.sort(Comparator.comparing((User u) -> -s.intimacyLevel(me.uid, u.uid)));
        return list;
    }

    private Object miyouList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<Object> rows = new ArrayList<>();
        for (User a : page(close(me), q)) {
            rows.add(obj("aid", a.uid, "avatar", s.url(a.avatar), "nickname", a.nickname, "sex", 1, "age", a.age,
                    "city", a.city, "signature", a.signature, "state", a.online ? "1" : "0", "online", onlineText(a),
                    "label", "", "miyou_level", s.intimacyLevel(me.uid, a.uid), "level", level(a)));
        }
        return rows;
    }

    private Object manMiyouList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<Object> rows = new ArrayList<>();
        for (User u : page(close(me), q)) {
            Map<String, Object> level = level(u);
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "age", u.age,
                    "city", u.city, "online", onlineText(u), "vip", u.vip,
                    "honor_icon", (int) level.get("type") >= 2 ? 1 : 0,
                    "miyou_level", s.intimacyLevel(me.uid, u.uid), "level", level));
        }
        return rows;
    }

    /** Up to three online users of the other sex, drawn at random. */
    private Object shake(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<User> online = new ArrayList<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (u.online) online.add(u);
        }
        Collections.shuffle(online, s.random);
        List<Object> rows = new ArrayList<>();
        for (User u : online.subList(0, Math.min(3, online.size()))) {
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "age", u.age, "city", u.city));
        }
        return rows;
    }

    /**
     * Rankings by tag: 1-3 the men by gold spent (rich list), 4-8 the anchors by diamonds earned
     * (charm list, week stars); no period is kept, so every period ranks the totals. info.rank is
     * the viewer's place, absent when the viewer is not ranked.
     */
    private Object honor(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        boolean rich = StandInServer.parseLong(param(q, "tag")) <= 3;
        List<User> ranked = s.people(rich ? "0" : "1", null);
        ranked.sort(Comparator.comparing((User u) -> rich ? -u.spent : -u.diamond));
        ranked = ranked.subList(0, Math.min(20, ranked.size()));
        List<Object> rows = new ArrayList<>();
        for (User u : ranked) {
            rows.add(obj("uid", u.uid, "avatar", s.url(u.avatar), "nickname", u.nickname, "vip", u.vip,
                    "mystery", u.mystery, "online", onlineText(u), "level", level(u)));
        }
        int place = ranked.indexOf(me);
        Map<String, Object> info = obj("tips", "距上一名还差", "diff", "");
        if (place >= 0) {
            info.put("rank", String.valueOf(place + 1));
            User above = ranked.get(Math.max(0, place - 1));
            info.put("diff", String.valueOf(rich ? above.spent - me.spent : above.diamond - me.diamond));
        }
        return obj("list", rows, "info", info);
    }

    /**
     * My charged calls, the latest first. aid is the anchor and uid the man of the call; status 1
     * I called, 3 I was called.
     */
    private Object callHistory(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<StandInServer.Order> calls = new ArrayList<>();
        for (StandInServer.Order o : s.orders.values()) {
            if (o.done && (o.chat == 2 || o.chat == 3) && (o.uid == me.uid || o.aid == me.uid)) calls.add(o);
        }
        calls.sort(Comparator.comparing((StandInServer.Order o) -> -o.time));
        List<Object> rows = new ArrayList<>();
        for (StandInServer.Order o : page(calls, q)) {
            User caller = s.users.get(o.uid);
            User callee = s.users.get(o.aid);
            User other = caller == me ? callee : caller;
            User anchor = "1".equals(caller.sex) ? caller : callee;
            rows.add(obj("aid", anchor.uid, "uid", (anchor == caller ? callee : caller).uid,
                    "avatar", s.url(other.avatar), "nickname", other.nickname,
                    "second", String.format("%02d:%02d", o.second / 60, o.second % 60), "add_time", time(o.time),
                    "is_online", other.online ? 1 : 0, "status", caller == me ? 1 : 3, "chat_type", o.chat));
        }
        return rows;
    }

    /** The posts of aid, the newest first. */
    private Object authorPosts(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User a = s.user(param(q, "aid"));
        List<StandInServer.Post> mine = new ArrayList<>();
        for (StandInServer.Post p : s.posts) {
            if (p.aid == a.uid) mine.add(p);
        }
        List<Object> rows = new ArrayList<>();
        for (StandInServer.Post p : page(mine, q)) {
            List<Object> imgs = new ArrayList<>();
            for (String key : p.imgs) imgs.add(s.url(key));
            rows.add(obj("cid", p.cid, "aid", a.uid, "avatar", s.url(a.avatar), "nickname", a.nickname,
                    "content", p.content, "imgs", imgs, "video", s.url(p.video), "like_num", p.likes.size(),
                    "is_like", p.likes.contains(me.uid) ? 1 : 0, "pub_time", time(p.time)));
        }
        return rows;
    }
}
