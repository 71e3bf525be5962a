// Stand-in for the app's backend server: profile paths (own album and videos, system messages, certification).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.param;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

final class ProfilePaths {

    /** Guilds an anchor may join: id and name. */
    private static final String[][] GUILDS = {{"8001", "星河公会"}, {"8002", "花火公会"}, {"8003", "月光公会"}};

    private final StandInServer s;

    ProfilePaths(StandInServer s) {
        this.s = s;
        s.route("anchor/video", this::album);
        s.route("anchor/upload", this::upload);
        s.route("anchor/delVideoOrImg", this::delete);
        s.route("anchor/editUpload", this::setVip);
        s.route("anchor/setimage", this::setAvatar);
        s.route("message/v2USystemMsg", this::notices);
        s.route("message/isread", this::readNotices);
        s.route("anchor/authinfo", this::authInfo);
        s.route("anchor/gname", this::guildName);
        s.route("anchor/guild", this::joinGuild);
        s.route("anchor/getrealman", this::realman);
        s.route("anchor/realman", this::submitRealman);
        s.route("faceapi/getParams", this::faceParams);
        s.route("anchor/faceAuth", this::faceAuth);
    }

    /** Adds a system message for the user. */
    static void notice(User u, String content) {
        u.notices.add(obj("content", content,
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
    }

    /** The id of a photo or video: stable for its key, so that ids stay valid while others are deleted. */
    private static int id(String key) {
        return key.hashCode() & 0x7fffffff;
    }

    private List<Object> media(Map<String, Integer> items, String kind) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            rows.add(obj(kind + "Id", id(e.getKey()), kind + "Url", s.url(e.getKey()), "is_vip", e.getValue()));
        }
        return rows;
    }

    private Object album(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        return obj("photoData", media(u.photos, "photo"), "videoData", media(u.videos, "video"));
    }

    /** photos or videos: the key of an uploaded file; is_vip 1 makes it paid to view. */
    private Object upload(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        boolean photo = q.containsKey("photos");
        Map<String, Integer> items = photo ? u.photos : u.videos;
        items.put(s.uploaded(param(q, photo ? "photos" : "videos")), param(q, "is_vip").equals("1") ? 1 : 0);
        return obj("count", items.size());
    }

    /** type 1 photo, 2 video. */
    private Object delete(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        Map<String, Integer> items = param(q, "type").equals("2") ? u.videos : u.photos;
        if (!items.keySet().removeIf(key -> String.valueOf(id(key)).equals(param(q, "deleteId")))) {
            throw new ApiError("1101", "内容不存在");
        }
        return obj("count", items.size());
    }

    /** photoId names a photo or a video of the user. */
    private Object setVip(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        for (Map<String, Integer> items : List.of(u.photos, u.videos)) {
            for (Map.Entry<String, Integer> e : items.entrySet()) {
                if (String.valueOf(id(e.getKey())).equals(param(q, "photoId"))) {
                    e.setValue(param(q, "is_vip").equals("1") ? 1 : 0);
                    return obj("is_vip", e.getValue());
                }
            }
        }
        throw new ApiError("1101", "内容不存在");
    }

    /** image: the URL of one of the user's photos, which becomes the avatar. */
    private Object setAvatar(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        for (String key : u.photos.keySet()) {
            if (s.url(key).equals(param(q, "image")) || key.equals(param(q, "image"))) {
                u.avatar = key;
                return obj("avatar", s.url(key));
            }
        }
        throw new ApiError("1101", "内容不存在");
    }

    /** Newest first, a page at a time. */
    private Object notices(Map<String, String> q) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>(s.me(q).notices);
        Collections.reverse(list);
        return obj("list", page(list, q));
    }

    private Object readNotices(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.noticesRead = u.notices.size();
        return obj("unread", 0);
    }

    /** The real-name state in the login answer's shape; gname holds the guild id. */
    private Object authInfo(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        return obj("uid", u.uid, "sex", u.sex, "realname_status", u.realnameStatus, "means_status", u.meansStatus,
                "realnameAuth", obj("realname", u.realname, "idcard", u.idcard,
                        "mobile", u.realMobile.isEmpty() ? u.mobile : u.realMobile, "gname", u.gname));
    }

    private static String guild(String gid) throws ApiError {
        for (String[] g : GUILDS) {
            if (g[0].equals(gid)) return g[1];
        }
        throw new ApiError("1102", "公会不存在");
    }

    private Object guildName(Map<String, String> q) throws ApiError {
        s.me(q);
        return obj("gid", param(q, "gid"), "gname", guild(param(q, "gid")));
    }

    private Object joinGuild(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String name = guild(param(q, "gid"));
        u.gname = param(q, "gid");
        notice(u, "你已加入" + name + "。");
        return obj("gid", u.gname, "gname", name);
    }

    private Object realman(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        return obj("status", u.realmanStatus, "photo", s.url(u.realmanPhoto));
    }

    /** An uploaded photo of the anchor herself; the face check follows. */
    private Object submitRealman(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        u.realmanPhoto = s.uploaded(param(q, "photo"));
        u.realmanStatus = 2;
        return obj("status", 2);
    }

    /** A new check id for the face check of the photo sent. */
    private Object faceParams(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (u.realmanStatus != 2) {
            throw new ApiError("1103", u.realmanStatus == 1 ? "已通过真人认证" : "请先上传本人照片");
        }
        u.faceCertifyId = s.hex(8);
        return obj("certify_id", u.faceCertifyId, "photo", s.url(u.realmanPhoto));
    }

    private Object faceAuth(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (u.faceCertifyId.isEmpty() || !u.faceCertifyId.equals(param(q, "certify_id"))) {
            throw new ApiError("1104", "人脸认证失败，请重试");
        }
        u.faceCertifyId = "";
        u.realmanStatus = 1;
        notice(u, "你已通过真人认证。");
        return obj("status", 1);
    }
}
