// Stand-in for the app's backend server: JSON answers over HTTP from in-memory state seeded from stubs/server/seed.txt.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every API request is a POST to a relative path with its parameters in the query string. Every
 * answer is {"errno": "0", "errmsg": "", "data": ...}; errno "0" means success. A failure has no
 * "data": Gson refuses a JSON null where the app expects a JsonObject, so none is ever sent. Paths
 * registered with open() need no session; paths registered with route() answer errno "1099" when
 * the request carries a token that is not the current session of its uid (or, without a uid, of
 * any user).
 * To add a path, write a handler method taking the query map and returning the data (maps, lists,
 * strings, numbers, booleans), throwing ApiError for a failure, and register it with one line.
 * The sign-in paths live here; the others are grouped by area in AccountPaths, PeoplePaths,
 * GreetPaths, FeedPaths, WalletPaths, MainPaths and ProfilePaths. POST upload?key=K stores the body as file K; GET serves
 * the agreement pages, stored files and, for other image paths, a generated one-colour PNG.
 */
public class StandInServer {

    static final String SEED_FILE = "stubs/server/seed.txt";
    static final int PAGE_SIZE = 10;
    static final long OFFICIAL_UID = 10000;
    static final String[] TAGS = {"温柔", "可爱", "御姐", "活泼", "知性", "高冷", "文艺", "运动", "吃货", "旅行"};

    interface Handler {
        Object handle(Map<String, String> q) throws ApiError;
    }

    static class ApiError extends Exception {
        final String errno;

        ApiError(String errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    static class User {
        long uid;
        String sex = "";
        String nickname = "";
        int age;
        String city = "";
        String avatar = "";
        String video = "";
        int gold;
        int diamond;
        /** Video-chat coupons (体验券). */
        int coupons;
        int vip;
        String mobile = "";
        String openid = "";
        String device = "";
        int meansStatus;
        int realnameStatus;
        int loginNum;
        boolean online;
        String signature = "";
        int callPrice = 60;
        List<Integer> tags = new ArrayList<>();
        String wx = "";
        String qq = "";
        int mobilePrice;
        int wxPrice;
        int qqPrice;
        /** Object key to auth: 1 = paid to view, 0 = free. */
        Map<String, Integer> photos = new LinkedHashMap<>();
        Map<String, Integer> videos = new LinkedHashMap<>();
        String wxNickname = "";
        String realname = "";
        String idcard = "";
        String gname = "";
        String realMobile = "";
        int protect;
        int prevent;
        int mystery;
        int levelBtn;
        String isWhite = "0";
        int spent;
        boolean guideShown;
        String signDay = "";
        int signDays;
        String goldDay = "";
        String greetDay = "";
        String swipeDay = "";
        int swipes;
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> friends = new LinkedHashSet<>();
        final Set<Long> greetedBy = new HashSet<>();
        final Set<Long> swiped = new HashSet<>();
        final Set<Long> liked = new HashSet<>();
        /** Who liked this user's video. */
        final Set<Long> videoLikes = new HashSet<>();
        /** Contacts paid for, as "aid:kind" (kind 1 phone, 2 WeChat, 3 QQ). */
        final Set<String> unlocked = new HashSet<>();
        final Map<Long, String> remarks = new HashMap<>();
        /** Who viewed this user's profile (uid to time), the latest last. */
        final Map<Long, Long> visitors = new LinkedHashMap<>();
        String birthday = "";
        /** Video verification: 3 never submitted, 0 under review, 1 passed; with the photo and video sent. */
        int videoStatus = 3;
        String authPhoto = "";
        String authVideo = "";
        /** Real-person certification: 0 none, 2 photo sent (face check to do), 1 passed. */
        int realmanStatus;
        String realmanPhoto = "";
        String faceCertifyId = "";
        /** 1 for a new registration until teenager mode is first switched: Main then offers it. */
        int protectPop;
        /** System messages, oldest first: content and add_time; the first noticesRead were read. */
        final List<Map<String, Object>> notices = new ArrayList<>();
        int noticesRead;
    }

    static class Session {
        final long ts;
        final String token;

        Session(long ts, String token) {
            this.ts = ts;
            this.token = token;
        }
    }

    static class Post {
        int cid;
        long aid;
        String content = "";
        List<String> imgs = new ArrayList<>();
        String video = "";
        long time;
        final Set<Long> likes = new HashSet<>();
    }

    static class Greeting {
        int id;
        long uid;
        int type;
        String content;
        int status;
    }

    /** A chat order (call, gift, contact) or a pay order; done = settled, or paid for pay orders. */
    static class Order {
        String no;
        long uid;
        long aid;
        int chat;
        int price;
        String item = "";
        boolean done;
        /** For a call, once charged: its length in seconds and when it was charged. */
        long second, time;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    /** The IM service's inboxes, which other paths send the backend's messages through. */
    final ImPaths im;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Session> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Greeting> greetings = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Integer> intimacy = new HashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private long nextUid = 30001;
    private int nextId = 1;
    private String base = "";
    private byte[] body = new byte[0];
    private HttpServer http;

    StandInServer() throws IOException {
        loadSeed();
        open("app/v2Uinit", this::v2Uinit);
        open("mobile/getvericode", this::getvericode);
        open("login/guest", this::guestLogin);
        open("login/umobile", this::mobileLogin);
        open("login/weixin", this::weixinLogin);
        open("login/aliMobileLogin", this::aliMobileLogin);
        open("upload", this::upload);
        route("login/uauto", this::autoLogin);
        route("userinfo/newedit", this::completeUserInfo);
        new AccountPaths(this);
        new PeoplePaths(this);
        new GreetPaths(this);
        new FeedPaths(this);
        new WalletPaths(this);
        new MainPaths(this);
        new ProfilePaths(this);
        new AccostPaths(this);
        im = new ImPaths(this);
    }

    void open(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, false);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, true);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts a server with freshly seeded state on the loopback address. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for the number, or null if none was. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    // ---- sign-in handlers -----------------------------------------------------------------

    private Object v2Uinit(Map<String, String> q) {
        return obj("big_img", 0, "secret_key", "stand-in-auth-secret", "appid", "", "gh_id", "", "is_frame", 0);
    }

    private Object getvericode(Map<String, String> q) throws ApiError {
        String mobile = param(q, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("1002", "手机号格式错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return obj();
    }

    private Object guestLogin(Map<String, String> q) throws ApiError {
        String device = param(q, "imei").isEmpty() ? param(q, "android_id") : param(q, "imei");
        if (device.isEmpty()) {
            throw new ApiError("1003", "设备信息缺失");
        }
        User user = null;
        for (User u : users.values()) {
            if (device.equals(u.device)) user = u;
        }
        if (user == null) {
            user = newUser();
            user.device = device;
        }
        return login(user);
    }

    private Object mobileLogin(Map<String, String> q) throws ApiError {
        String mobile = param(q, "mobile");
        checkCode(mobile, param(q, "code"));
        return login(userByMobile(mobile));
    }

    private Object weixinLogin(Map<String, String> q) throws ApiError {
        String openid = param(q, "unionid").isEmpty() ? param(q, "openid") : param(q, "unionid");
        if (openid.isEmpty()) {
            throw new ApiError("1005", "微信授权失败");
        }
        User user = null;
        for (User u : users.values()) {
            if (openid.equals(u.openid)) user = u;
        }
        if (user == null) {
            user = newUser();
            user.openid = openid;
            if (!param(q, "nickname").isEmpty()) user.nickname = param(q, "nickname");
            user.wxNickname = user.nickname;
            user.avatar = param(q, "headimgurl");
            user.city = param(q, "city");
        }
        return login(user);
    }

    /** The carrier stand-in's token is "onekey-" followed by the phone number it vouches for. */
    private Object aliMobileLogin(Map<String, String> q) throws ApiError {
        String token = param(q, "aliToken");
        if (!token.startsWith("onekey-")) {
            throw new ApiError("1006", "一键登录失败，请使用其他方式登录");
        }
        String mobile = token.substring("onekey-".length());
        if (!mobile.matches("1\\d{10}")) {
            mobile = "139" + String.format("%08d", (token.hashCode() & 0x7fffffff) % 100000000);
        }
        return login(userByMobile(mobile));
    }

    /** Answers the user of the current session, keeping its ts and token. */
    private Object autoLogin(Map<String, String> q) throws ApiError {
        User user = sessionUser(q);
        user.loginNum++;
        user.online = true;
        return loginData(user);
    }

    /** Sets the sex chosen on the gender screen ("0" man, "1" woman). */
    private Object completeUserInfo(Map<String, String> q) throws ApiError {
        User user = me(q);
        String sex = param(q, "sex");
        if (!sex.equals("0") && !sex.equals("1")) {
            throw new ApiError("1008", "性别参数错误");
        }
        user.sex = sex;
        return obj("list", obj("uid", user.uid, "sex", Integer.parseInt(user.sex)));
    }

    /** Keeps the request body under the key; GET /key serves it back. */
    private Object upload(Map<String, String> q) throws ApiError {
        String key = param(q, "key").replaceFirst("^/+", "");
        if (key.isEmpty() || body.length == 0) {
            throw new ApiError("1009", "上传内容为空");
        }
        files.put(key, body);
        return obj("key", key, "url", url(key));
    }

    // ---- state ----------------------------------------------------------------------------

    private User newUser() {
        User user = new User();
        user.uid = nextUid++;
        user.nickname = "用户" + user.uid;
        user.protectPop = 1;
        ProfilePaths.notice(user, "欢迎来到火花爱聊天！请文明交友，完善资料后会有更多人看到你。");
        users.put(user.uid, user);
        return user;
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        User user = newUser();
        user.mobile = mobile;
        return user;
    }

    /** Issues a new session for the user and answers the login data. */
    private Object login(User user) {
        sessions.put(user.uid, new Session(System.currentTimeMillis() / 1000, hex(16)));
        user.loginNum++;
        user.online = true;
        return loginData(user);
    }

    private User sessionUser(Map<String, String> q) throws ApiError {
        long uid = parseLong(param(q, "uid"));
        if (uid == 0) {
            for (Map.Entry<Long, Session> e : sessions.entrySet()) {
                if (e.getValue().token.equals(param(q, "token"))) uid = e.getKey();
            }
        }
        Session session = sessions.get(uid);
        if (session == null || !String.valueOf(session.ts).equals(param(q, "ts"))
                || !session.token.equals(param(q, "token"))) {
            throw new ApiError("1099", "登录已过期，请重新登录");
        }
        return users.get(uid);
    }

    /** The user the request is made for: its uid, or else the owner of its session token. */
    User me(Map<String, String> q) throws ApiError {
        if (!q.containsKey("uid") && q.containsKey("token")) {
            return sessionUser(q);
        }
        return user(param(q, "uid"));
    }

    /** The IM signature of the user's current session, as sign-in hands it out. */
    String userSig(long uid) {
        return "sig-" + uid + "-" + sessions.get(uid).token.substring(0, 8);
    }

    User user(String id) throws ApiError {
        User u = users.get(parseLong(id));
        if (u == null) {
            throw new ApiError("1007", "用户不存在");
        }
        return u;
    }

    /** The key of a file uploaded to this server (or a full URL), else an error. */
    String uploaded(String key) throws ApiError {
        if (!files.containsKey(key) && !key.startsWith("http")) {
            throw new ApiError("1030", "文件未上传: " + key);
        }
        return key;
    }

    void checkCode(String mobile, String code) throws ApiError {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError("1004", "验证码错误");
        }
    }

    /** Users of the given sex other than the viewer, in seed/registration order. */
    List<User> people(String sex, User viewer) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (sex.equals(u.sex) && u != viewer && u.uid != OFFICIAL_UID) list.add(u);
        }
        return list;
    }

    static String oppositeSex(User u) {
        return "1".equals(u.sex) ? "0" : "1";
    }

    static int sexInt(User u) {
        return "1".equals(u.sex) ? 1 : 0;
    }

    static String onlineText(User u) {
        return u.online ? "在线" : "离线";
    }

    /** Level from gold spent (men) or diamonds earned (anchors): lv 0 hides it, type is the badge tier 1-4. */
    static Map<String, Object> level(User u) {
        int points = "1".equals(u.sex) ? u.diamond : u.spent;
        int lv = points <= 0 ? 0 : Math.min(50, points / 200 + 1);
        return obj("lv", lv, "type", lv == 0 ? 0 : Math.min(4, 1 + (lv - 1) / 10));
    }

    List<String> tagNames(User u) {
        List<String> names = new ArrayList<>();
        for (int tid : u.tags) {
            if (tid >= 1 && tid <= TAGS.length) names.add(TAGS[tid - 1]);
        }
        return names;
    }

    static String pairKey(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Intimacy level of two users: one level for every 100 gold spent between them. */
    int intimacyLevel(long a, long b) {
        Integer spent = intimacy.get(pairKey(a, b));
        return spent == null ? 0 : spent / 100;
    }

    String newNo(String prefix) {
        return prefix + System.currentTimeMillis() / 1000 + String.format("%04d", nextId++);
    }

    int nextId() {
        return nextId++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String yesterday() {
        return LocalDate.now().minusDays(1).toString();
    }

    static <T> List<T> page(List<T> all, Map<String, String> q) {
        int page = Math.max(1, (int) parseLong(param(q, "page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private Map<String, Object> loginData(User u) {
        Session s = sessions.get(u.uid);
        Map<String, Object> data = obj(
                "uid", u.uid, "ts", s.ts, "token", s.token, "uuid", "u" + u.uid,
                "user_sig", userSig(u.uid),
                "sex", u.sex, "mobile", u.mobile.isEmpty() ? 0L : Long.parseLong(u.mobile), "wx", u.wxNickname,
                "is_mobile", u.mobile.isEmpty() ? 0 : 1, "is_avatar", u.avatar.isEmpty() ? 1 : 0,
                "is_vip", u.vip == 1, "protect_status", u.protect, "is_protect", u.protectPop,
                "means_status", u.meansStatus, "realname_status", u.realnameStatus,
                "realnameAuth", obj("realname", u.realname, "idcard", u.idcard,
                        "mobile", u.realMobile.isEmpty() ? u.mobile : u.realMobile, "gname", u.gname),
                "isTrue", 1, "greet_auth", 1, "accost_controller", 0, "is_show_videochat_btn", 1,
                "userLoginNum", u.loginNum, "ui", 1, "invite_switch", 0,
                "task_link", base + "h5/task", "invite_link", base + "h5/invite?uid=" + u.uid,
                "white_list", obj("status", 0, "is_white", u.isWhite));
        data.put("info", obj("uid", u.uid, "nickname", u.nickname, "avatar", url(u.avatar),
                "video", url(u.video), "vip", u.vip, "gold", u.gold, "diamond", u.diamond,
                "age", u.age, "city", u.city, "sex", u.sex));
        return data;
    }

    /**
     * Each table of the seed starts with a header line naming its columns (its first field is not
     * a number). Tables headed "uid" create or extend users; the table headed "author" holds posts.
     */
    private void loadSeed() throws IOException {
        String[] columns = null;
        for (String line : Files.readAllLines(Paths.get(SEED_FILE), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] fields = line.split("\\|", -1);
            if (!fields[0].trim().matches("\\d+")) {
                columns = fields;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i].trim(), fields[i].trim());
            if (columns[0].trim().equals("uid")) {
                seedUser(row);
            } else {
                seedPost(row);
            }
        }
    }

    private void seedUser(Map<String, String> row) {
        long uid = Long.parseLong(row.get("uid"));
        User u = users.get(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            users.put(uid, u);
            nextUid = Math.max(nextUid, uid + 1);
        }
        for (Map.Entry<String, String> e : row.entrySet()) {
            String v = e.getValue();
            if (v.isEmpty()) continue;
            switch (e.getKey()) {
                case "sex": u.sex = v; break;
                case "nickname": u.nickname = v; break;
                case "age": u.age = Integer.parseInt(v); break;
                case "city": u.city = v; break;
                case "avatar": u.avatar = v; break;
                case "video": u.video = v; break;
                case "gold": u.gold = Integer.parseInt(v); break;
                case "diamond": u.diamond = Integer.parseInt(v); break;
                case "vip": u.vip = Integer.parseInt(v); break;
                case "mobile": u.mobile = v; break;
                case "openid": u.openid = v; break;
                case "means_status": u.meansStatus = Integer.parseInt(v); break;
                case "realname_status": u.realnameStatus = Integer.parseInt(v); break;
                case "online": u.online = v.equals("1"); break;
                case "signature": u.signature = v; break;
                case "call_price": u.callPrice = Integer.parseInt(v); break;
                case "wx": u.wx = v; break;
                case "qq": u.qq = v; break;
                case "tags":
                    for (String t : v.split(",")) {
                        if (!t.isEmpty()) u.tags.add(Integer.parseInt(t));
                    }
                    break;
                case "prices":
                    String[] p = v.split("/");
                    u.mobilePrice = Integer.parseInt(p[0]);
                    u.wxPrice = Integer.parseInt(p[1]);
                    u.qqPrice = Integer.parseInt(p[2]);
                    break;
                case "photos": seedMedia(u.photos, v); break;
                case "videos": seedMedia(u.videos, v); break;
                case "video_status":
                    u.videoStatus = Integer.parseInt(v);
                    u.authPhoto = u.avatar;
                    u.authVideo = u.video;
                    break;
                default: break;
            }
        }
    }

    /** Comma-separated object keys; a trailing "*" marks one that is paid to view. */
    private static void seedMedia(Map<String, Integer> media, String keys) {
        for (String key : keys.split(",")) {
            if (key.isEmpty()) continue;
            boolean paid = key.endsWith("*");
            media.put(paid ? key.substring(0, key.length() - 1) : key, paid ? 1 : 0);
        }
    }

    private void seedPost(Map<String, String> row) {
        Post p = new Post();
        p.cid = nextId++;
        p.aid = Long.parseLong(row.get("author"));
        p.content = row.get("content");
        p.time = System.currentTimeMillis() - Long.parseLong(row.get("hours_ago")) * 3600000L;
        for (String key : row.get("media").split(",")) {
            if (isVideo(key)) p.video = key;
            else if (!key.isEmpty()) p.imgs.add(key);
        }
        posts.add(0, p);
    }

    static boolean isVideo(String key) {
        return key.matches("(?i).+\\.(mp4|mov|3gp|avi|mkv)");
    }

    // ---- HTTP and JSON --------------------------------------------------------------------

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestMethod().equals("GET")) {
            serveFile(ex, path);
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Map<String, Object> answer;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new ApiError("404", "unknown path: " + path);
            }
            if (needsSession.get(path) && q.containsKey("token")) {
                sessionUser(q);
            }
            answer = obj("errno", "0", "errmsg", "", "data", handler.handle(q));
        } catch (ApiError e) {
            answer = obj("errno", e.errno, "errmsg", e.getMessage());
        }
        if (answer.get("data") == null) {
            answer.remove("data");
        }
        StringBuilder sb = new StringBuilder();
        json(sb, answer);
        send(ex, 200, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Agreement pages, uploaded files, a generated PNG for any other image path, else 404. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.equals("clause.html") || path.equals("privacy.html")) {
            send(ex, 200, "text/html; charset=utf-8", agreement(path.startsWith("clause")));
        } else if (files.containsKey(path)) {
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type == null ? "application/octet-stream" : type, files.get(path));
        } else if (path.matches("(?i).+\\.(png|jpe?g|gif|webp)")) {
            send(ex, 200, "image/png", png(path.hashCode() & 0xffffff));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] agreement(boolean clause) {
        String title = clause ? "用户协议" : "隐私政策";
        String text = clause
                ? "<p>欢迎使用本应用。注册或使用即表示您同意本协议。</p>"
                + "<p>您应文明交友，不得发布违法、色情、暴力或骚扰他人的内容。</p>"
                + "<p>充值所得钻石仅用于应用内消费，不可转让。违反本协议的账号将被限制使用。</p>"
                : "<p>我们仅收集提供服务所需的信息：手机号、设备标识、您上传的头像、照片和视频。</p>"
                + "<p>这些信息只用于登录、匹配与安全保障，不会出售给第三方。</p>"
                + "<p>您可以在设置中注销账号，注销后您的资料将被删除。</p>";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 64x64 PNG of one RGB colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 8 bits a sample, colour type 2 (RGB), default compression, filter and interlace
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    static String param(Map<String, String> q, String name) {
        String value = q.get(name);
        return value == null ? "" : value.trim();
    }

    static long parseLong(String s) {
        return s.matches("\\d{1,18}") ? Long.parseLong(s) : 0;
    }

    /** An object key becomes a URL on this server; full URLs and empty values pass unchanged. */
    String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static void json(StringBuilder sb, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) v) {
                sb.append(sep);
                json(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
