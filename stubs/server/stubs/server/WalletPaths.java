// Stand-in for the app's backend server: wallet paths (balance, pay orders, charges, gifts, rewards).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.today;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.Order;
import stubs.server.StandInServer.User;

/**
 * Men pay in gold (shown as diamonds by the app); what they pay an anchor is added to her
 * diamonds. A charge the balance cannot cover answers the errno its screen handles: "1004" for
 * gifts, "1001" for paid photos and videos and for contacts. A call is not refused for want of
 * gold: chattime answers the seconds the gold buys (0 sends the app to recharge) and the call is
 * charged at hang-up. Pay orders are created unpaid and stay unpaid: nothing here takes money.
 * Every change of gold or diamonds made here is kept as a record (EarningsPaths), which the
 * expense calendar and the profit list show.
 */
final class WalletPaths {

    /** Price of one paid photo or video. */
    private static final int MEANS_PRICE = 20;
    private static final int GUIDE_GOLD = 30;
    private static final int GUIDE_COUPONS = 1;
    /** Seconds of video call one coupon pays for. */
    private static final int COUPON_SECONDS = 60;
    /** The order kind of a coupon held for a video call until its hang-up. */
    private static final int COUPON = 9;
    private static final int SIGN_GOLD = 10;
    private static final int DAILY_GOLD = 20;
    /** Packages: type ("1" diamonds, "2" video cards, "3" VIP), id, title, money (yuan), give, discount. */
    private static final String[][] PACKAGES = {
            {"1", "d60", "60钻石", "6", "", ""},
            {"1", "d300", "300钻石", "30", "送30钻石", ""},
            {"1", "d980", "980钻石", "98", "送150钻石", "热销"},
            {"2", "v1", "视频卡1张", "9.9", "", ""},
            {"2", "v5", "视频卡5张", "45", "送1张", "9折"},
            {"3", "vip1", "VIP一个月", "30", "", ""},
            {"3", "vip3", "VIP三个月", "78", "送7天", "8.7折"},
    };
    /** Gifts: id, name, price in gold, picture key, effect video key (none has an effect file). */
    private static final String[][] GIFTS = {
            {"1", "玫瑰", "10", "gift/1.png", ""},
            {"2", "棒棒糖", "20", "gift/2.png", ""},
            {"3", "爱心", "52", "gift/3.png", ""},
            {"4", "钻戒", "520", "gift/4.png", ""},
            {"5", "跑车", "1314", "gift/5.png", ""},
    };

    private final StandInServer s;
    private final EarningsPaths earnings;

    WalletPaths(StandInServer s) {
        this.s = s;
        earnings = new EarningsPaths(s);
        s.route("user/balance", this::balance);
        s.route("user/paylist", this::payList);
        s.route("app/getPayParm", q -> obj("appid", "", "gh_id", ""));
        s.route("pay/stop", this::payStop);
        s.route("pay/method", this::payMethod);
        s.route("pay/init", this::payInit);
        s.route("pay/order", this::payOrder);
        s.route("pay/feedback", this::payFeedback);
        s.route("sign/broadcast", this::broadcast);
        s.route("sign/show", this::signShow);
        s.route("sign/signin", this::signIn);
        s.route("activity/signgoldcheck", this::dailyGoldCheck);
        s.route("activity/signgold", this::dailyGold);
        s.route("userinfo/guide", this::guide);
        s.route("user/giftlist", this::giftList);
        s.route("user/giftById", this::giftById);
        s.route("charge/chattime", this::chatTime);
        s.route("charge/video", this::callCharge);
        s.route("charge/gift", this::giftCharge);
        s.route("charge/privacy", this::contactCharge);
        s.route("charge/means", this::meansCharge);
    }

    private Object balance(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        return obj("gold", u.gold, "vip", u.vip);
    }

    private Object payList(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (String[] p : PACKAGES) {
            if (p[0].equals(param(q, "type"))) {
                list.add(obj("id", p[1], "title", p[2], "money", p[3], "give", p[4], "discount", p[5]));
            }
        }
        return obj("list", list);
    }

    private Object payMethod(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        list.add(obj("type", "1", "name", "微信支付"));
        return obj("paylist", list);
    }

    /** Creates an unpaid order for the package and the WeChat pay request for it. */
    private Object payInit(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String[] pkg = null;
        for (String[] p : PACKAGES) {
            if (p[1].equals(param(q, "id"))) pkg = p;
        }
        if (pkg == null) {
            throw new ApiError("1032", "商品不存在");
        }
        if (!param(q, "paytype").equals("1")) {
            throw new ApiError("1033", "不支持的支付方式");
        }
        Order o = new Order();
        o.no = s.newNo("P");
        o.uid = u.uid;
        o.item = pkg[1];
        s.orders.put(o.no, o);
        String appid = "wxstandin";
        String partnerid = "standin";
        // The prepayid is random hex made here, whereas WeChat app payment expects a prepay id
        // issued by WeChat's unified order call, so the WeChat app cannot complete a payment from
        // this request.
        String prepayid = "wx" + s.hex(14);
        String noncestr = s.hex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the uppercase MD5 of the six fields in key order and nothing else; WeChat
        // Pay's MD5 signing also appends the merchant key as "&key=" before hashing.
        String sign = md5("appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay"
                + "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp).toUpperCase();
        return obj("orderid", o.no, "appid", appid, "partnerid", partnerid, "prepayid", prepayid,
                "noncestr", noncestr, "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign);
    }

    /** status 1 only for a paid order, which this stand-in never has. */
    private Object payOrder(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        Order o = s.orders.get(param(q, "orderid"));
        if (o == null || o.uid != u.uid || o.item.isEmpty()) {
            throw new ApiError("1034", "订单不存在");
        }
        return obj("orderid", o.no, "status", o.done ? 1 : 0);
    }

    /** The app gives up an unpaid pay order it handed to no payment app (nothing here pays it); a paid one stays. */
    private Object payStop(Map<String, String> q) throws ApiError {
        payOrder(q);
        Order o = s.orders.get(param(q, "orderid"));
        if (o.done) {
            throw new ApiError("1043", "订单已支付");
        }
        return obj("orderid", o.no);
    }

    private Object payFeedback(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (param(q, "content").isEmpty()) {
            throw new ApiError("1035", "请描述遇到的问题");
        }
        s.reports.add(obj("kind", "pay", "uid", u.uid, "type", param(q, "type"),
                "content", param(q, "content"), "contact", param(q, "contact")));
        return obj();
    }

    /** The latest gifts and sign-ins, newest first. */
    private Object broadcast(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (int i = s.events.size() - 1; i >= 0 && list.size() < 10; i--) list.add(s.events.get(i));
        return obj("list", list);
    }

    private Object signShow(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        boolean signed = today().equals(u.signDay);
        int days = signed || StandInServer.yesterday().equals(u.signDay) ? u.signDays : 0;
        return obj("status", signed ? 1 : 0, "days", days);
    }

    /** Once a day; consecutive days give more gold, up to 7 times the base. */
    private Object signIn(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (today().equals(u.signDay)) {
            throw new ApiError("1036", "今天已经签到过了");
        }
        u.signDays = StandInServer.yesterday().equals(u.signDay) ? u.signDays + 1 : 1;
        u.signDay = today();
        int gold = SIGN_GOLD * Math.min(7, u.signDays);
        u.gold += gold;
        earnings.record(u, false, "签到", gold);
        s.events.add(obj("nickname", u.nickname, "content", "签到领取了" + gold + "钻石"));
        return "签到成功，连续" + u.signDays + "天，获得" + gold + "钻石";
    }

    private Object dailyGoldCheck(Map<String, String> q) throws ApiError {
        return obj("status", today().equals(s.me(q).goldDay) ? 0 : 1, "gold", DAILY_GOLD);
    }

    private Object dailyGold(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        if (today().equals(u.goldDay)) {
            throw new ApiError("1037", "今天已经领取过了");
        }
        u.goldDay = today();
        u.gold += DAILY_GOLD;
        earnings.record(u, false, "每日领取", DAILY_GOLD);
        return obj("gold", DAILY_GOLD);
    }

    /** Shown once: men get a gift of gold and a video coupon, women a notice. */
    private Object guide(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        boolean first = !u.guideShown;
        u.guideShown = true;
        boolean man = u.sex.equals("0");
        if (first && man) {
            u.gold += GUIDE_GOLD;
            earnings.record(u, false, "新人礼", GUIDE_GOLD);
            u.coupons += GUIDE_COUPONS;
        }
        return obj("status", first ? 1 : 0, "coin_num", man ? GUIDE_GOLD : 0, "coupon_num", man ? GUIDE_COUPONS : 0,
                "notice", man ? "" : "请文明聊天，禁止发布违规内容，违者将被封号。");
    }

    private Object giftList(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        List<Object> gifts = new ArrayList<>();
        for (String[] g : GIFTS) {
            gifts.add(obj("gid", Integer.parseInt(g[0]), "g_name", g[1], "g_price", Integer.parseInt(g[2]),
                    "g_picture", s.url(g[3]), "g_video", s.url(g[4])));
        }
        return obj("gifs", gifts, "gold", obj("gold", u.gold));
    }

    private String[] gift(String id) throws ApiError {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) return g;
        }
        throw new ApiError("1038", "礼物不存在");
    }

    private Object giftById(Map<String, String> q) throws ApiError {
        return obj("g_video", s.url(gift(param(q, "g_id"))[4]));
    }

    /**
     * Opens an order with aid for chat kind: 2 video call, 3 voice call (half price), 5 gift,
     * 7 contact. For a call: status 2 when she is offline, second = what the man's gold buys; a man
     * holding a coupon gets its seconds on a coupon order for a video call.
     */
    private Object chatTime(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        User a = s.user(param(q, "aid"));
        if (a == u) {
            throw new ApiError("1039", "不能和自己聊天");
        }
        int chat = (int) StandInServer.parseLong(param(q, "chat"));
        boolean call = chat == 2 || chat == 3;
        if (call && !a.online) {
            return obj("status", 2, "second", 0, "coupon_second", 0, "orderno", "", "coupon_orderno", "",
                    "consum", 0, "video", "");
        }
        Order o = new Order();
        o.no = s.newNo("C");
        o.uid = u.uid;
        o.aid = a.uid;
        o.chat = chat;
        boolean payer = u.sex.equals("0") && a.sex.equals("1");
        if (call && payer) {
            o.price = chat == 3 ? (a.callPrice + 1) / 2 : a.callPrice;
        }
        s.orders.put(o.no, o);
        int second = !call ? 0 : o.price == 0 ? 3600 : u.gold / o.price * 60;
        Order coupon = null;
        if (chat == 2 && payer && u.coupons > 0) {
            coupon = new Order();
            coupon.no = s.newNo("Q");
            coupon.uid = u.uid;
            coupon.aid = a.uid;
            coupon.chat = COUPON;
            s.orders.put(coupon.no, coupon);
        }
        return obj("status", 1, "second", second, "coupon_second", coupon == null ? 0 : COUPON_SECONDS,
                "orderno", o.no, "coupon_orderno", coupon == null ? "" : coupon.no,
                "consum", o.price, "video", s.url(a.video));
    }

    /** The user's unsettled order no of one of the chat kinds, or an error. */
    private Order openOrder(User u, String no, int... chats) throws ApiError {
        Order o = s.orders.get(no);
        boolean kind = false;
        for (int chat : chats) {
            if (o != null && o.chat == chat) kind = true;
        }
        if (o == null || o.uid != u.uid || !kind) {
            throw new ApiError("1040", "订单不存在");
        }
        if (o.done) {
            throw new ApiError("1041", "订单已结算");
        }
        return o;
    }

    /** Moves gold from the payer to the anchor's diamonds, or answers errno when it is short. */
    private void pay(User u, long aid, int cost, String errno, String title) throws ApiError {
        if (u.gold < cost) {
            throw new ApiError(errno, "余额不足，请充值");
        }
        u.gold -= cost;
        u.spent += cost;
        User a = s.users.get(aid);
        if (cost > 0) earnings.record(u, false, title, -cost);
        if (a != null) {
            a.diamond += cost;
            if (cost > 0) earnings.record(a, true, title, cost);
            String key = StandInServer.pairKey(u.uid, aid);
            s.intimacy.put(key, s.intimacy.getOrDefault(key, 0) + cost);
        }
    }

    /**
     * Hang-up: each started minute at the order's price, no more than the gold left; a coupon order
     * given with it is used up and pays for its seconds first.
     */
    private Object callCharge(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        Order o = openOrder(u, param(q, "orderno"), 2, 3);
        long second = StandInServer.parseLong(param(q, "second"));
        long paid = second;
        Order coupon = s.orders.get(param(q, "coupon_orderno"));
        if (coupon != null && coupon.uid == u.uid && coupon.chat == COUPON && !coupon.done && u.coupons > 0) {
            coupon.done = true;
            u.coupons--;
            paid = Math.max(0, second - COUPON_SECONDS);
        }
        int cost = (int) Math.min(u.gold, (paid + 59) / 60 * o.price);
        pay(u, o.aid, cost, "1001", o.chat == 3 ? "语音通话" : "视频通话");
        o.done = true;
        o.second = second;
        o.time = System.currentTimeMillis();
        return obj("consum", cost, "gold", u.gold);
    }

    private Object giftCharge(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        Order o = openOrder(u, param(q, "orderno"), 5);
        String[] g = gift(param(q, "gift_id"));
        long num = Math.max(1, StandInServer.parseLong(param(q, "num")));
        pay(u, o.aid, (int) (Integer.parseInt(g[2]) * num), "1004", "礼物：" + g[1]);
        o.done = true;
        User a = s.users.get(o.aid);
        String to = a == null ? "" : a.nickname;
        s.events.add(obj("nickname", u.nickname, "content", "送给" + to + " " + num + "个" + g[1]));
        return obj("gold", u.gold);
    }

    /** status: 1 phone, 2 WeChat, 3 QQ; charged at the anchor's own price, once. */
    private Object contactCharge(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        Order o = openOrder(u, param(q, "orderno"), 7);
        User a = s.user(String.valueOf(o.aid));
        int kind = (int) StandInServer.parseLong(param(q, "status"));
        if (kind < 1 || kind > 3) {
            throw new ApiError("1042", "联系方式类型错误");
        }
        String contact = a.uid + ":" + kind;
        if (!u.unlocked.contains(contact)) {
            pay(u, a.uid, kind == 1 ? a.mobilePrice : kind == 2 ? a.wxPrice : a.qqPrice, "1001", "查看联系方式");
            u.unlocked.add(contact);
        }
        o.done = true;
        return obj("gold", u.gold);
    }

    /** One paid photo or video (the request does not say whose). */
    private Object meansCharge(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        pay(u, 0, MEANS_PRICE, "1001", "查看私密照片");
        return obj("gold", u.gold);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
