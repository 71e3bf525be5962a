// Stand-in for the app's backend server: JSON answers over HTTP from in-memory state seeded from stubs/server/seed.txt.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request is a POST to a relative path with its parameters in the query string. Every answer
 * is {"errno": "0", "errmsg": "", "data": ...}; errno "0" means success. Paths registered with
 * open() need no session; paths registered with route() answer errno "1099" when the request
 * carries a token that is not the current session of its uid. To add a path, write a handler
 * method taking the query map and returning the data (maps, lists, strings, numbers, booleans),
 * throwing ApiError for a failure, and register it with one line in the constructor.
 */
public class StandInServer {

    static final String SEED_FILE = "stubs/server/seed.txt";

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
        int vip;
        String mobile = "";
        String openid = "";
        String device = "";
        int meansStatus;
        int realnameStatus;
        int loginNum;
    }

    static class Session {
        final long ts;
        final String token;

        Session(long ts, String token) {
            this.ts = ts;
            this.token = token;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 30001;
    private String base = "";
    private HttpServer http;

    StandInServer() throws IOException {
        loadSeed();
        open("app/v2Uinit", this::v2Uinit);
        open("main/get", this::update);
        open("mobile/getvericode", this::getvericode);
        open("login/guest", this::guestLogin);
        open("login/umobile", this::mobileLogin);
        open("login/weixin", this::weixinLogin);
        open("login/aliMobileLogin", this::aliMobileLogin);
        route("login/uauto", this::autoLogin);
        route("userinfo/newedit", this::completeUserInfo);
    }

    private void open(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, false);
    }

    private void route(String path, Handler handler) {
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

    // ---- handlers -------------------------------------------------------------------------

    private Object v2Uinit(Map<String, String> q) {
        return obj("big_img", 0, "secret_key", "stand-in-auth-secret", "appid", "", "gh_id", "", "is_frame", 0);
    }

    /** A version_num of 0 is never above the installed version code, so this says "no update". */
    private Object update(Map<String, String> q) {
        return obj("version_num", "0", "is_upgrade", 0, "url", "", "content", "", "type", 0);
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
        String code = codes.get(mobile);
        if (code == null || !code.equals(param(q, "code"))) {
            throw new ApiError("1004", "验证码错误");
        }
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
        return loginData(user);
    }

    /** Sets the sex chosen on the gender screen ("0" man, "1" woman). */
    private Object completeUserInfo(Map<String, String> q) throws ApiError {
        User user = users.get(parseLong(param(q, "uid")));
        if (user == null) {
            throw new ApiError("1007", "用户不存在");
        }
        String sex = param(q, "sex");
        if (!sex.equals("0") && !sex.equals("1")) {
            throw new ApiError("1008", "性别参数错误");
        }
        user.sex = sex;
        return obj("list", obj("uid", user.uid, "sex", Integer.parseInt(user.sex)));
    }

    // ---- state ----------------------------------------------------------------------------

    private User newUser() {
        User user = new User();
        user.uid = nextUid++;
        user.nickname = "用户" + user.uid;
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
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(user.uid, new Session(System.currentTimeMillis() / 1000, token.toString()));
        user.loginNum++;
        return loginData(user);
    }

    private User sessionUser(Map<String, String> q) throws ApiError {
        long uid = parseLong(param(q, "uid"));
        Session session = sessions.get(uid);
        if (session == null || !String.valueOf(session.ts).equals(param(q, "ts"))
                || !session.token.equals(param(q, "token"))) {
            throw new ApiError("1099", "登录已过期，请重新登录");
        }
        return users.get(uid);
    }

    private Map<String, Object> loginData(User u) {
        Session s = sessions.get(u.uid);
        Map<String, Object> data = obj(
                "uid", u.uid, "ts", s.ts, "token", s.token, "uuid", "u" + u.uid,
                "user_sig", "sig-" + u.uid + "-" + s.token.substring(0, 8),
                "sex", u.sex, "mobile", u.mobile.isEmpty() ? 0L : Long.parseLong(u.mobile), "wx", "",
                "is_mobile", u.mobile.isEmpty() ? 0 : 1, "is_avatar", u.avatar.isEmpty() ? 0 : 1,
                "is_vip", u.vip == 1, "protect_status", 0, "is_protect", 0,
                "means_status", u.meansStatus, "realname_status", u.realnameStatus,
                "realnameAuth", obj("realname", "", "idcard", "", "mobile", u.mobile, "gname", ""),
                "isTrue", 1, "greet_auth", 1, "accost_controller", 0, "is_show_videochat_btn", 1,
                "userLoginNum", u.loginNum, "ui", 1, "invite_switch", 0,
                "task_link", base + "h5/task", "invite_link", base + "h5/invite?uid=" + u.uid,
                "white_list", obj("status", 0, "is_white", "0"));
        data.put("info", obj("uid", u.uid, "nickname", u.nickname, "avatar", url(u.avatar),
                "video", url(u.video), "vip", u.vip, "gold", u.gold, "diamond", u.diamond,
                "age", u.age, "city", u.city, "sex", u.sex));
        return data;
    }

    private void loadSeed() throws IOException {
        String[] columns = null;
        for (String line : Files.readAllLines(Paths.get(SEED_FILE), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] fields = line.split("\\|", -1);
            if (columns == null) {
                columns = fields;
                continue;
            }
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i].trim(), fields[i].trim());
            User u = new User();
            u.uid = Long.parseLong(row.get("uid"));
            u.sex = row.get("sex");
            u.nickname = row.get("nickname");
            u.age = Integer.parseInt(row.get("age"));
            u.city = row.get("city");
            u.avatar = row.get("avatar");
            u.video = row.get("video");
            u.gold = Integer.parseInt(row.get("gold"));
            u.diamond = Integer.parseInt(row.get("diamond"));
            u.vip = Integer.parseInt(row.get("vip"));
            u.mobile = row.get("mobile");
            u.openid = row.get("openid");
            u.meansStatus = Integer.parseInt(row.get("means_status"));
            u.realnameStatus = Integer.parseInt(row.get("realname_status"));
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
    }

    // ---- HTTP and JSON --------------------------------------------------------------------

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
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
            answer = obj("errno", e.errno, "errmsg", e.getMessage(), "data", null);
        }
        StringBuilder sb = new StringBuilder();
        json(sb, answer);
        byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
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

    private static String param(Map<String, String> q, String name) {
        String value = q.get(name);
        return value == null ? "" : value;
    }

    private static long parseLong(String s) {
        return s.matches("\\d{1,18}") ? Long.parseLong(s) : 0;
    }

    /** A seed path becomes a URL on this server; full URLs and empty values pass unchanged. */
    private String url(String path) {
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
