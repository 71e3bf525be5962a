// Stand-in for the IM service: each user's inbox of one-to-one messages, kept by the stand-in server.
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

/**
 * The IM client (stubs/java/com/tencent/imsdk/v2) signs every request with the user's uid and the
 * user_sig that sign-in answered. A message is a text, or a custom message: data (the app's JSON)
 * with a description shown in lists. Sending puts it into the recipient's inbox; the recipient's
 * client collects its inbox with im/pull while logged in, which empties it. Login answers the
 * history: the user's messages either way that were collected already. The backend's own messages
 * (greetings, the service questions) go into inboxes the same way, through send.
 */
final class ImPaths {

    /** The customer-service question list that the official account sends each user once. */
    static final String QUESTIONS = "{\"type\":\"\",\"text\":\"您好，请问有什么可以帮您？\"}";

    private final StandInServer s;
    private final Map<Long, List<Map<String, Object>>> inboxes = new HashMap<>();
    /** Every message, oldest first. */
    private final List<Map<String, Object>> log = new ArrayList<>();
    private final Set<Long> welcomed = new HashSet<>();
    private long nextSeq = 1;

    ImPaths(StandInServer s) {
        this.s = s;
        s.open("im/login", this::login);
        s.open("im/send", this::send);
        s.open("im/pull", this::pull);
        s.open("im/profile", this::profile);
    }

    /** The user the request is signed by, else errno 70001 (the IM client stops on it). */
    private User signer(Map<String, String> q) throws ApiError {
        User u = s.users.get(StandInServer.parseLong(param(q, "uid")));
        if (u == null || !s.sessions.containsKey(u.uid) || !s.userSig(u.uid).equals(param(q, "sig"))) {
            throw new ApiError("70001", "UserSig 无效，请重新登录");
        }
        return u;
    }

    /**
     * Checks the signature and answers the history; the official account greets a user with its
     * question list once.
     */
    private Object login(Map<String, String> q) throws ApiError {
        User u = signer(q);
        List<Map<String, Object>> inbox = inboxes.getOrDefault(u.uid, new ArrayList<>());
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> m : log) {
            if ((m.get("from").equals(u.uid) || m.get("to").equals(u.uid)) && !inbox.contains(m)) history.add(m);
        }
        if (welcomed.add(u.uid)) {
            send(StandInServer.OFFICIAL_UID, u.uid, null, QUESTIONS, "您好，请问有什么可以帮您？");
        }
        return obj("history", history);
    }

    /** to, and text or data (with desc). */
    private Object send(Map<String, String> q) throws ApiError {
        User from = signer(q);
        User to = s.users.get(StandInServer.parseLong(param(q, "to")));
        if (to == null || to == from) {
            throw new ApiError("20003", "接收方不存在");
        }
        String text = q.containsKey("text") ? param(q, "text") : null;
        if (text == null ? param(q, "data").isEmpty() : text.isEmpty()) {
            throw new ApiError("20004", "消息内容为空");
        }
        return send(from.uid, to.uid, text, q.get("data"), param(q, "desc"));
    }

    /** Puts a message into to's inbox: a text when text is not null, else a custom message. */
    Map<String, Object> send(long from, long to, String text, String data, String desc) {
        User sender = s.users.get(from);
        Map<String, Object> m = obj("seq", nextSeq++, "from", from, "to", to, "time", System.currentTimeMillis() / 1000,
                "nickname", sender.nickname, "avatar", s.url(sender.avatar));
        if (text != null) {
            m.put("text", text);
        } else {
            m.put("data", data);
            m.put("desc", desc);
        }
        inboxes.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        log.add(m);
        return obj("seq", m.get("seq"), "time", m.get("time"));
    }

    /** Puts a file message of the kind (type05 image, type06 voice, type07 video) at url into to's inbox. */
    void sendFile(long from, long to, String kind, String url, String text) {
        send(from, to, null, "{\"type\":\"" + kind + "\",\"url\":\"" + url + "\",\"text\":\"" + text + "\"}", text);
    }

    /** Hands over and empties the signer's inbox, oldest first. */
    private Object pull(Map<String, String> q) throws ApiError {
        List<Map<String, Object>> inbox = inboxes.remove(signer(q).uid);
        return inbox == null ? new ArrayList<>() : inbox;
    }

    /** ids: comma-separated user ids; answers each known one's nickname and avatar. */
    private Object profile(Map<String, String> q) throws ApiError {
        signer(q);
        List<Object> list = new ArrayList<>();
        for (String id : param(q, "ids").split(",")) {
            User u = s.users.get(StandInServer.parseLong(id.trim()));
            if (u != null) {
                list.add(obj("id", String.valueOf(u.uid), "nickname", u.nickname, "avatar", s.url(u.avatar)));
            }
        }
        return list;
    }
}
