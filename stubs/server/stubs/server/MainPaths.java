// Stand-in for the app's backend server: main-screen paths (update check, new-message poll, anchors' one-click greeting, video coupons).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.today;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

final class MainPaths {

    /** A release is its package uploaded as release/CODE-VERSION.apk, e.g. release/2-1.1.0.apk. */
    private static final Pattern RELEASE = Pattern.compile("release/(\\d+)-([\\d.]+)\\.apk");
    /** Seconds an anchor waits between two one-click greetings. */
    private static final int GREET_WAIT = 600;

    private final StandInServer s;
    /** Per user: the fans already reminded of, and who could be greeted at the last poll. */
    private final Map<Long, Set<Long>> remindedFans = new HashMap<>();
    private final Map<Long, Set<Long>> greetable = new HashMap<>();
    /** Per anchor: when she may greet again (ms), and the men she greeted last. */
    private final Map<Long, Long> nextGreet = new HashMap<>();
    private final Map<Long, List<User>> lastGreeted = new HashMap<>();

    MainPaths(StandInServer s) {
        this.s = s;
        s.open("main/get", this::update);
        s.route("message/v2NewMessage", this::newMessage);
        s.route("anchor/greeTime", this::greetTime);
        s.route("anchor/greet", this::greet);
        s.route("anchor/sendvideo", this::sendVideo);
        s.route("sign/getUserCoupon", this::coupon);
    }

    /** The newest release uploaded; is_upgrade 1 when its version is above the app_version sent. */
    private Object update(Map<String, String> q) {
        int code = 0;
        String version = "";
        for (String key : s.files.keySet()) {
            Matcher m = RELEASE.matcher(key);
            if (m.matches() && Integer.parseInt(m.group(1)) > code) {
                code = Integer.parseInt(m.group(1));
                version = m.group(2);
            }
        }
        boolean newer = code > 0 && compareVersions(version, param(q, "app_version")) > 0;
        return obj("version_num", String.valueOf(code), "is_upgrade", newer ? 1 : 0,
                "url", newer ? s.url("release/" + code + "-" + version + ".apk") : "",
                "content", newer ? "新版本 " + version + " 已发布，更新后体验更多功能" : "", "type", 0);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? StandInServer.parseLong(x[i]) : 0) - (i < y.length ? StandInServer.parseLong(y[i]) : 0);
            if (d != 0) return d > 0 ? 1 : -1;
        }
        return 0;
    }

    /**
     * remind: a fan the user has not been told of yet (one a poll). greet 1: someone the greet list
     * would offer came online since the last poll (never on the first poll).
     */
    private Object newMessage(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        Set<Long> told = remindedFans.computeIfAbsent(me.uid, k -> new HashSet<>());
        Object remind = null;
        for (User u : s.users.values()) {
            if (remind == null && u.following.contains(me.uid) && told.add(u.uid)) {
                remind = obj("uid", String.valueOf(u.uid), "avatar", s.url(u.avatar), "nickname", u.nickname,
                        "content", "关注了你，快去和TA打个招呼吧");
            }
        }
        Set<Long> now = new HashSet<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (u.online && !me.friends.contains(u.uid) && !today().equals(me.greetDay)) now.add(u.uid);
        }
        Set<Long> before = greetable.put(me.uid, now);
        return obj("remind", remind, "greet", before != null && !before.containsAll(now) ? 1 : 0);
    }

    private User anchor(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        if (!"1".equals(me.sex)) {
            throw new ApiError("1050", "仅主播可以使用一键打招呼");
        }
        return me;
    }

    private int waitSeconds(User anchor) {
        long next = nextGreet.getOrDefault(anchor.uid, 0L);
        return (int) Math.max(0, (next - System.currentTimeMillis() + 999) / 1000);
    }

    private Object greetTime(Map<String, String> q) throws ApiError {
        return obj("time", waitSeconds(anchor(q)));
    }

    /** Greets every online man she has not chatted with in his inbox; then she waits GREET_WAIT seconds. */
    private Object greet(Map<String, String> q) throws ApiError {
        User me = anchor(q);
        if (waitSeconds(me) > 0) {
            throw new ApiError("1051", "请" + waitSeconds(me) + "秒后再打招呼");
        }
        List<User> men = new ArrayList<>();
        for (User u : s.people("0", me)) {
            if (u.online && !me.friends.contains(u.uid)) men.add(u);
        }
        if (men.isEmpty()) {
            throw new ApiError("1052", "暂时没有可以打招呼的用户");
        }
        String text = GreetPaths.greetingText(s, me);
        for (User u : men) {
            me.friends.add(u.uid);
            u.friends.add(me.uid);
            s.im.send(me.uid, u.uid, text.isEmpty() ? "你好" : text, null, null);
        }
        lastGreeted.put(me.uid, men);
        nextGreet.put(me.uid, System.currentTimeMillis() + GREET_WAIT * 1000L);
        return obj("num", men.size());
    }

    /** Sends her intro video into the inboxes of the men of her last greeting: the strategy then skips her for them. */
    private Object sendVideo(Map<String, String> q) throws ApiError {
        User me = anchor(q);
        List<User> men = lastGreeted.getOrDefault(me.uid, new ArrayList<>());
        if (me.video.isEmpty()) {
            men = new ArrayList<>();
        }
        for (User u : men) {
            u.greetedBy.add(me.uid);
            s.im.sendFile(me.uid, u.uid, "type07", s.url(me.video), "[视频]");
        }
        return obj("num", men.size());
    }

    private Object coupon(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        return obj("status", me.coupons > 0 ? 1 : 0, "num", me.coupons);
    }
}
