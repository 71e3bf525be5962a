// Stand-in for the app's backend server: mass accost paths (men online, striking them up, accost voices).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.Greeting;
import stubs.server.StandInServer.User;

/**
 * An anchor (named by aid) sees the men online today as one group and strikes them up with her
 * chosen greetings, which reach each man's inbox from her; a man she has struck up shows status 1.
 * Her accost voices are kept as greetings of their own type, approved at once.
 */
final class AccostPaths {

    /** The greeting type the accost voices are kept under (1-4 are the greeting screens' types). */
    private static final int ACCOST_VOICE = 5;

    private final StandInServer s;

    AccostPaths(StandInServer s) {
        this.s = s;
        s.route("onlinenotification/getOnlineNotificationList", this::onlineMen);
        s.route("onlinenotification/v2StrikeUpAll", this::strikeUp);
        s.route("onlinenotification/getStrikeUpVoiceList", this::voices);
        s.route("onlinenotification/uploadStrikeUpVoice", this::addVoice);
        s.route("onlinenotification/delStrikeUpVoice", this::deleteVoice);
    }

    private Object onlineMen(Map<String, String> q) throws ApiError {
        User anchor = s.user(param(q, "aid"));
        List<Object> men = new ArrayList<>();
        for (User u : s.people("0", anchor)) {
            if (u.online) {
                men.add(obj("uid", u.uid, "nickname", u.nickname, "status", u.greetedBy.contains(anchor.uid) ? 1 : 0));
            }
        }
        List<Object> groups = new ArrayList<>();
        if (StandInServer.parseLong(param(q, "page")) <= 1 && !men.isEmpty()) {
            groups.add(obj("add_date", StandInServer.today(), "male_list", men));
        }
        return groups;
    }

    /** uid: the men's ids, m_ids: her greetings' ids, each list joined by commas. */
    private Object strikeUp(Map<String, String> q) throws ApiError {
        User anchor = s.user(param(q, "aid"));
        List<Greeting> chosen = new ArrayList<>();
        for (String id : param(q, "m_ids").split(",")) {
            for (Greeting g : s.greetings) {
                if (g.uid == anchor.uid && g.status == 1 && String.valueOf(g.id).equals(id.trim())) chosen.add(g);
            }
        }
        if (chosen.isEmpty()) {
            throw new ApiError("1043", "请选择搭讪信息");
        }
        for (String id : param(q, "uid").split(",")) {
            User man = s.users.get(StandInServer.parseLong(id.trim()));
            if (man == null || !man.sex.equals("0")) continue;
            man.greetedBy.add(anchor.uid);
            man.friends.add(anchor.uid);
            anchor.friends.add(man.uid);
            for (Greeting g : chosen) {
                if (g.type == 1) {
                    s.im.send(anchor.uid, man.uid, g.content, null, null);
                } else {
                    String kind = g.type == 3 ? "type05" : g.type == 4 ? "type07" : "type06";
                    String text = g.type == 3 ? "[图片]" : g.type == 4 ? "[视频]" : "[语音]";
                    s.im.sendFile(anchor.uid, man.uid, kind, s.url(g.content), text);
                }
            }
        }
        return "搭讪成功";
    }

    private Object voices(Map<String, String> q) throws ApiError {
        User anchor = s.me(q);
        List<Object> list = new ArrayList<>();
        for (Greeting g : s.greetings) {
            if (g.uid == anchor.uid && g.type == ACCOST_VOICE) {
                list.add(obj("id", g.id, "content", s.url(g.content), "status", g.status));
            }
        }
        return list;
    }

    /** content: the storage key of the uploaded recording. */
    private Object addVoice(Map<String, String> q) throws ApiError {
        Greeting g = new Greeting();
        g.uid = s.me(q).uid;
        g.content = s.uploaded(param(q, "content"));
        g.id = s.nextId();
        g.type = ACCOST_VOICE;
        g.status = 1;
        s.greetings.add(g);
        return "上传成功";
    }

    private Object deleteVoice(Map<String, String> q) throws ApiError {
        User anchor = s.me(q);
        for (Greeting g : s.greetings) {
            if (g.uid == anchor.uid && g.type == ACCOST_VOICE && String.valueOf(g.id).equals(param(q, "id"))) {
                s.greetings.remove(g);
                return "删除成功";
            }
        }
        throw new ApiError("1044", "语音不存在");
    }
}
