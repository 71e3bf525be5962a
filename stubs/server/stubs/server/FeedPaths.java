// Stand-in for the app's backend server: feed paths (posts, own posts, anchor videos, their likes, banners).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.param;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.Post;
import stubs.server.StandInServer.User;

final class FeedPaths {

    /**
     * Banners: positions ("0" recommend, "1" newcomers, "3" VIP) they show at, p_type (1 web page
     * in p_content, 2 in-app place named by p_content: "1" VIP, "2" recharge, "4" shake), image key.
     */
    private static final String[][] BANNERS = {
            {"0,1,3", "2", "1", "banner/vip.png"},
            {"0,1", "2", "2", "banner/recharge.png"},
            {"1", "2", "4", "banner/shake.png"},
            {"0,1,3", "1", "clause.html", "banner/clause.png"},
    };

    private final StandInServer s;

    FeedPaths(StandInServer s) {
        this.s = s;
        s.route("content/gets2", this::posts);
        s.route("content/get2", this::ownPosts);
        s.route("content/del", this::deletePost);
        s.route("content/like", this::likePost);
        s.route("content/send2", this::sendPost);
        s.route("user/v2Newvideo", this::videos);
        s.route("user/likes", this::likeVideo);
        s.route("user/getpicture2", this::banners);
    }

    /** All posts, newest first, a page at a time (pages from 1). */
    private Object posts(Map<String, String> q) throws ApiError {
        return rows(s.me(q), page(s.posts, q));
    }

    /** The user's own posts, newest first, a page at a time. */
    private Object ownPosts(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<Post> own = new ArrayList<>();
        for (Post p : s.posts) {
            if (p.aid == me.uid) own.add(p);
        }
        return rows(me, page(own, q));
    }

    private List<Object> rows(User me, List<Post> posts) {
        List<Object> rows = new ArrayList<>();
        for (Post p : posts) {
            User a = s.users.get(p.aid);
            List<Object> imgs = new ArrayList<>();
            for (String key : p.imgs) imgs.add(s.url(key));
            rows.add(obj("cid", p.cid, "aid", a.uid, "avatar", s.url(a.avatar), "nickname", a.nickname,
                    "sex", StandInServer.sexInt(a), "age", a.age, "content", p.content, "imgs", imgs,
                    "video", s.url(p.video), "like_num", p.likes.size(),
                    "is_like", p.likes.contains(me.uid) ? 1 : 0, "pub_time", ago(p.time)));
        }
        return rows;
    }

    /** Deletes a post of the user's own. */
    private Object deletePost(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        long cid = StandInServer.parseLong(param(q, "cid"));
        if (!s.posts.removeIf(p -> p.cid == cid && p.aid == me.uid)) {
            throw new ApiError("1029", "动态不存在");
        }
        return obj();
    }

    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** type 1 likes, 2 takes the like back. */
    private Object likePost(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        long cid = StandInServer.parseLong(param(q, "cid"));
        for (Post p : s.posts) {
            if (p.cid == cid) {
                if (param(q, "type").equals("2")) {
                    p.likes.remove(me.uid);
                } else {
                    p.likes.add(me.uid);
                }
                return obj("like_num", p.likes.size());
            }
        }
        throw new ApiError("1029", "动态不存在");
    }

    /** url: comma-joined keys of uploaded photos, or the key of one uploaded video. */
    private Object sendPost(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        Post p = new Post();
        p.aid = me.uid;
        p.content = param(q, "content");
        for (String key : param(q, "url").split(",")) {
            if (key.isEmpty()) continue;
            if (StandInServer.isVideo(s.uploaded(key))) {
                p.video = key;
            } else {
                p.imgs.add(key);
            }
        }
        if (p.content.isEmpty() && p.imgs.isEmpty() && p.video.isEmpty()) {
            throw new ApiError("1031", "请输入动态内容");
        }
        p.cid = s.nextId();
        p.time = System.currentTimeMillis();
        s.posts.add(0, p);
        return obj("cid", p.cid);
    }

    /** Anchors' intro videos. */
    private Object videos(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        List<User> anchors = new ArrayList<>();
        for (User u : s.people("1", me)) {
            if (!u.video.isEmpty()) anchors.add(u);
        }
        List<Object> rows = new ArrayList<>();
        for (User a : page(anchors, q)) {
            rows.add(obj("aid", a.uid, "nickname", a.nickname, "avatar", s.url(a.avatar), "age", a.age,
                    "video", s.url(a.video), "like_num", a.videoLikes.size(),
                    "is_like", a.videoLikes.contains(me.uid) ? 1 : 0));
        }
        return rows;
    }

    /** Likes (type 1) or unlikes (type 2) the intro video of aid. */
    private Object likeVideo(Map<String, String> q) throws ApiError {
        User me = s.me(q);
        User a = s.user(param(q, "aid"));
        if (param(q, "type").equals("2")) {
            a.videoLikes.remove(me.uid);
        } else {
            a.videoLikes.add(me.uid);
        }
        return obj("is_like", a.videoLikes.contains(me.uid) ? 1 : 0, "like_num", a.videoLikes.size());
    }

    private Object banners(Map<String, String> q) {
        List<Object> pictures = new ArrayList<>();
        for (String[] b : BANNERS) {
            if (!("," + b[0] + ",").contains("," + param(q, "p_position") + ",")) continue;
            String content = b[1].equals("1") ? s.url(b[2]) : b[2];
            pictures.add(obj("p_type", Integer.parseInt(b[1]), "p_content", content, "p_image", s.url(b[3])));
        }
        return obj("picture", pictures);
    }
}
