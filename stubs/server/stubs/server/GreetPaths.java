// Stand-in for the app's backend server: greeting paths (chatted users, greetings, service questions).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.today;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.Greeting;
import stubs.server.StandInServer.User;

final class GreetPaths {

    /** Seconds between two greetings of the strategy. */
    private static final int GREET_INTERVAL = 60;
    private static final int GREET_LIST_SIZE = 6;
    private static final String[][] MAN_QUESTIONS = {
            {"1", "如何充值钻石？"}, {"2", "视频通话怎么计费？"}, {"3", "如何开通VIP？"}};
    private static final String[][] WOMAN_QUESTIONS = {
            {"11", "如何提现？"}, {"12", "怎样提升魅力等级？"}, {"13", "如何设置打招呼内容？"}};

    private final StandInServer s;

    GreetPaths(StandInServer s) {
        this.s = s;
        s.route("message/getfriend", this::friends);
        s.route("message/addfriend", this::addFriend);
        s.route("greet/list", this::greetList);
        s.route("greet/userGreet", this::userGreet);
        s.route("greet/v2Greet", this::strategy);
        s.route("greet/recommend", this::recommend);
        s.route("greet/greetmsg", this::greetMessage);
        s.route("message/getGreet", this::savedGreetings);
        s.route("message/getgreet", this::savedGreetings);
        s.route("message/greet", this::saveGreeting);
        s.route("message/delgreet", this::deleteGreeting);
        s.route("userinfo/question", this::questions);
        s.route("userinfo/answer", this::answer);
        s.route("userinfo/reply", this::reply);
    }

    /** Ids of the users this one has chatted with. */
    private Object friends(Map<String, String> q) throws ApiError {
        List<Long> ids = new ArrayList<>();
        for (long id : s.me(q).friends) {
            if (s.users.containsKey(id)) ids.add(id);
        }
        return ids;
    }

    private Object addFriend(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "friend_uid"));
        me.friends.add(other.uid);
        other.friends.add(me.uid);
        return obj("friend_uid", other.uid);
    }

    /** Once a day, online users of the other sex this user has not chatted with yet. */
    private Object greetList(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<Object> list = new ArrayList<>();
        for (User u : s.people(StandInServer.oppositeSex(me), me)) {
            if (u.online && !me.friends.contains(u.uid) && list.size() < GREET_LIST_SIZE) {
                list.add(obj("uid", u.uid, "nickname", u.nickname, "avatar", s.url(u.avatar)));
            }
        }
        boolean show = !today().equals(me.greetDay) && !list.isEmpty();
        return obj("status", show ? 1 : 0, "list", list);
    }

    /** aids is a JSON list of ids, e.g. [20001,20002]; each becomes a chatted user. */
    private Object userGreet(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        int greeted = 0;
        for (String id : param(q, "aids").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            User other = s.users.get(StandInServer.parseLong(id));
            if (other == null || other == me) continue;
            me.friends.add(other.uid);
            other.friends.add(me.uid);
            greeted++;
        }
        if (greeted == 0) {
            throw new ApiError("1024", "请至少选择一个人搭讪");
        }
        me.greetDay = today();
        return obj("num", greeted);
    }

    /**
     * The greeting strategy for men: each call has the next online anchor who has not greeted
     * this user yet greet him. The first greeting opens her video (type 2), later ones only
     * restart the timer (type 1); with nobody left the timer stops (type 0).
     */
    private Object strategy(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User anchor = null;
        if (me.sex.equals("0")) {
            for (User u : s.people("1", me)) {
                if (anchor == null && u.online && !me.greetedBy.contains(u.uid)) anchor = u;
            }
        }
        if (anchor == null) {
            return obj("greet_type", 0, "greet_time", 0, "greet_num", 0, "aid", 0, "anchor_info", null);
        }
        me.greetedBy.add(anchor.uid);
        me.friends.add(anchor.uid);
        anchor.friends.add(me.uid);
        int num = (int) StandInServer.parseLong(param(q, "greet_num"));
        return obj("greet_type", num == 0 ? 2 : 1, "greet_time", GREET_INTERVAL, "greet_num", num + 1,
                "aid", anchor.uid, "anchor_info", obj("video", s.url(anchor.video),
                        "avatar", s.url(anchor.avatar), "nickname", anchor.nickname));
    }

    /**
     * For men: type 1 while he holds a video coupon (the app offers to use it), else type 2 with an
     * online anchor not chatted with yet, the times-th in turn.
     */
    private Object recommend(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        if (me.sex.equals("0") && me.coupons > 0) {
            return obj("status", 1, "type", 1, "info", null);
        }
        List<User> candidates = new ArrayList<>();
        if (me.sex.equals("0")) {
            for (User u : s.people("1", me)) {
                if (u.online && !me.friends.contains(u.uid)) candidates.add(u);
            }
        }
        if (candidates.isEmpty()) {
            return obj("status", 0, "type", 0, "info", null);
        }
        User a = candidates.get((int) (StandInServer.parseLong(param(q, "times")) % candidates.size()));
        return obj("status", 1, "type", 2, "info", obj("uid", a.uid, "nickname", a.nickname,
                "avatar", s.url(a.avatar), "age", a.age, "content", greetingText(s, a), "video", s.url(a.video)));
    }

    /** An anchor's greeting: her last approved text greeting, else her signature. */
    static String greetingText(StandInServer s, User a) {
        String content = a.signature;
        for (Greeting g : s.greetings) {
            if (g.uid == a.uid && g.type == 1 && g.status == 1) content = g.content;
        }
        return content;
    }

    /** The strategy's anchor aid greets the man in his inbox; the two become chatted users. */
    private Object greetMessage(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User anchor = s.user(param(q, "aid"));
        me.friends.add(anchor.uid);
        anchor.friends.add(me.uid);
        String text = greetingText(s, anchor);
        s.im.send(anchor.uid, me.uid, text.isEmpty() ? "你好" : text, null, null);
        return obj();
    }

    /**
     * The user's saved greetings of one type (1 text, 2 voice, 3 image, 4 video). The user is
     * named by aid (greeting pages) or uid (quick replies). Files come back as URLs.
     */
    private Object savedGreetings(Map<String, String> q) throws ApiError {
        User me = q.containsKey("aid") ? s.user(param(q, "aid")) : s.me(q);
        int type = (int) StandInServer.parseLong(param(q, "type"));
        List<Object> list = new ArrayList<>();
        for (Greeting g : s.greetings) {
            if (g.uid == me.uid && g.type == type) {
                String content = type == 1 ? g.content : s.url(g.content);
                list.add(obj("id", g.id, "content", content, "status", g.status));
            }
        }
        return list;
    }

    /** content is the text, or the storage key of an uploaded file; this stand-in approves at once. */
    private Object saveGreeting(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        int type = (int) StandInServer.parseLong(param(q, "type"));
        String content = param(q, "content");
        if (type < 1 || type > 4) {
            throw new ApiError("1025", "招呼类型错误");
        }
        if (content.isEmpty()) {
            throw new ApiError("1026", "请输入招呼内容");
        }
        if (type != 1) {
            s.uploaded(content);
        }
        Greeting g = new Greeting();
        g.id = s.nextId();
        g.uid = me.uid;
        g.type = type;
        g.content = content;
        g.status = 1;
        s.greetings.add(g);
        return obj("id", g.id);
    }

    private Object deleteGreeting(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        long id = StandInServer.parseLong(param(q, "id"));
        for (Greeting g : s.greetings) {
            if (g.id == id && g.uid == me.uid) {
                s.greetings.remove(g);
                return obj();
            }
        }
        throw new ApiError("1027", "招呼不存在");
    }

    private static String[][] questionsFor(String sex) {
        return "1".equals(sex) ? WOMAN_QUESTIONS : MAN_QUESTIONS;
    }

    private Object questions(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (String[] question : questionsFor(param(q, "sex"))) {
            list.add(obj("id", Integer.parseInt(question[0]), "question", question[1]));
        }
        return obj("title", "您好，请问有什么可以帮您？", "list", list);
    }

    /**
     * The question picked in the service chat: the official account becomes a chatted user and
     * confirms the question in the chat.
     */
    private Object answer(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        for (String[] question : questionsFor(me.sex)) {
            if (question[0].equals(param(q, "id"))) {
                me.friends.add(StandInServer.OFFICIAL_UID);
                s.im.send(StandInServer.OFFICIAL_UID, me.uid, "已收到您的问题：" + question[1] + "客服稍后为您解答。", null, null);
                return obj();
            }
        }
        throw new ApiError("1028", "问题不存在");
    }

    /** A reply in a chat makes the two chatted users. */
    private Object reply(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User other = s.user(param(q, "opposite_id"));
        me.friends.add(other.uid);
        other.friends.add(me.uid);
        return obj();
    }
}
