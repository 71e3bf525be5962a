// Stand-in for the app's backend server: earnings paths (profit, exchange, withdrawals, charm, records, invite codes).
package stubs.server;

import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.param;
import static stubs.server.StandInServer.parseLong;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.ApiError;
import stubs.server.StandInServer.User;

/**
 * An anchor's profit is her diamonds (what men paid her). She may exchange it for diamonds to
 * spend (the gold of the app's balance) or, once her real name is stored, withdraw it to an Alipay
 * account or a bank card; a withdrawal waits for review and nothing is paid out here. Every change
 * of gold or profit that the server makes is kept as a record for the expense calendar. Charm is
 * counted from her profit, profile, verification and presence, less 5 for each report against
 * her. A user's invite code is her uid.
 */
final class EarningsPaths {

    private static final int EXCHANGE_MIN = 10;
    private static final int CASH_MIN = 50;
    private static final int CASH_DAILY_MAX = 10000;
    private static final int REPORT_MARKS = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A change of a user's gold, or with coin of her profit. */
    private static final class Record {
        long uid;
        boolean coin;
        String title;
        int num;
        String time;
    }

    private final StandInServer s;
    private final List<Record> records = new ArrayList<>();
    /** Withdrawal accounts by "uid:cash_type": card_no, real name, id card, bank name. */
    private final Map<String, String[]> accounts = new HashMap<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Who bound whose invite code. */
    private final Map<Long, Long> inviters = new HashMap<>();

    EarningsPaths(StandInServer s) {
        this.s = s;
        s.route("anchor/v2Profit", this::profit);
        s.route("charge/getExchangeParm", this::exchangeParam);
        s.route("charge/exchange", this::exchange);
        s.route("invite/auth", this::auth);
        s.route("invite/getV2CashParm", this::cashParam);
        s.route("invite/addCard", this::addCard);
        s.route("invite/v2Cash", this::cash);
        s.route("invite/cashLog", this::cashLog);
        s.route("anchor/v2NewCharm", this::charm);
        s.route("anchor/charmlog", this::charmLog);
        s.route("user/goldRecord", q -> month(q, false));
        s.route("user/coinRecord", q -> month(q, true));
        s.route("invite/get", this::inviteGet);
        s.route("invite/bind", this::inviteBind);
    }

    /** Keeps a change the server made to the user's gold (coin false) or profit (coin true). */
    void record(User u, boolean coin, String title, int num) {
        Record r = new Record();
        r.uid = u.uid;
        r.coin = coin;
        r.title = title;
        r.num = num;
        r.time = LocalDateTime.now().format(TIME);
        records.add(r);
    }

    private Object profit(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        int today = 0;
        List<Object> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.uid != u.uid || !r.coin || r.num <= 0) continue;
            if (r.time.startsWith(StandInServer.today())) today += r.num;
            list.add(obj("title", r.title, "profit", String.valueOf(r.num), "add_time", r.time));
        }
        return obj("total_profit", u.diamond, "today_profit", today, "list", list);
    }

    private Object exchangeParam(Map<String, String> q) throws ApiError {
        return obj("balance", s.me(q).diamond, "min", EXCHANGE_MIN, "rule", "1收益兑换1钻石");
    }

    private Object exchange(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        long num = parseLong(param(q, "num"));
        if (num < EXCHANGE_MIN) {
            throw new ApiError("1050", "最少兑换" + EXCHANGE_MIN);
        }
        if (num > u.diamond) {
            throw new ApiError("1001", "可兑换收益不足");
        }
        u.diamond -= num;
        u.gold += num;
        record(u, true, "兑换钻石", (int) -num);
        record(u, false, "收益兑换", (int) num);
        return obj("gold", u.gold, "diamond", u.diamond);
    }

    private static void checkRealname(User u) throws ApiError {
        if (u.realname.isEmpty()) {
            throw new ApiError("1051", "请先完成实名认证");
        }
    }

    /** Whether the user may withdraw: only with her real name stored. */
    private Object auth(Map<String, String> q) throws ApiError {
        checkRealname(s.me(q));
        return "success";
    }

    private int withdrawnToday(User u) {
        int sum = 0;
        for (Map<String, Object> w : withdrawals) {
            if (w.get("uid").equals(u.uid) && ((String) w.get("add_time")).startsWith(StandInServer.today())) {
                sum += (Integer) w.get("gold");
            }
        }
        return sum;
    }

    /** cash_type "1" bank card, "2" Alipay: the account set for it ("0" when none) and the limits. */
    private Object cashParam(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String[] a = accounts.get(u.uid + ":" + param(q, "cash_type"));
        return obj("card_no", a == null ? "0" : a[0], "realname", a == null ? u.realname : a[1],
                "id_card", a == null ? u.idcard : a[2], "balance", u.diamond, "cash_min", CASH_MIN,
                "cash_max", Math.max(0, CASH_DAILY_MAX - withdrawnToday(u)), "cash_rule_link", "");
    }

    private Object addCard(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        String type = param(q, "cash_type");
        String card = param(q, "card_no");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError("1052", "提现方式错误");
        }
        if (param(q, "real_name").isEmpty() || !param(q, "id_card").matches("\\d{17}[\\dXx]")) {
            throw new ApiError("1053", "请填写正确的姓名和身份证号");
        }
        boolean valid = type.equals("1") ? card.matches("\\d{12,19}") && !param(q, "bank_name").isEmpty()
                : card.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!valid) {
            throw new ApiError("1054", type.equals("1") ? "请填写正确的银行卡号和开户行" : "请填写正确的支付宝账号");
        }
        accounts.put(u.uid + ":" + type, new String[]{card, param(q, "real_name"),
                param(q, "id_card").toUpperCase(), param(q, "bank_name")});
        return obj("card_no", card);
    }

    /**
     * A withdrawal of gold profit to card_no (the withdrawal page) or bank_card (the older page,
     * which names the user by aid); it waits for review.
     */
    private Object cash(Map<String, String> q) throws ApiError {
        User u = q.containsKey("uid") || !q.containsKey("aid") ? s.me(q) : s.user(param(q, "aid"));
        checkRealname(u);
        String card = param(q, "card_no").isEmpty() ? param(q, "bank_card") : param(q, "card_no");
        long gold = parseLong(param(q, "gold"));
        if (card.isEmpty() || card.equals("0")) {
            throw new ApiError("1055", "请添加提现账号");
        }
        if (gold < CASH_MIN) {
            throw new ApiError("1056", "最小提现金额为" + CASH_MIN);
        }
        if (gold > u.diamond) {
            throw new ApiError("1001", "可提现余额不足");
        }
        if (gold > CASH_DAILY_MAX - withdrawnToday(u)) {
            throw new ApiError("1057", "超出今日提现上限");
        }
        u.diamond -= gold;
        record(u, true, "提现", (int) -gold);
        withdrawals.add(obj("uid", u.uid, "gold", (int) gold, "card_no", card, "status", 0,
                "add_time", LocalDateTime.now().format(TIME)));
        return "提现申请已提交，等待审核";
    }

    private Object cashLog(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        List<Object> list = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Map<String, Object> w = withdrawals.get(i);
            if (w.get("uid").equals(u.uid)) {
                list.add(obj("add_time", w.get("add_time"), "gold", String.valueOf(w.get("gold")),
                        "status", w.get("status"), "card_no", w.get("card_no")));
            }
        }
        return list;
    }

    /** Reports against the anchor, newest first. */
    private List<Map<String, Object>> deductions(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : s.reports) {
            if ("report".equals(r.get("kind")) && Long.valueOf(u.uid).equals(r.get("aid"))) list.add(0, r);
        }
        return list;
    }

    /** Charm items: name, value, total. */
    private Object[][] charmItems(User u) {
        int profile = (u.avatar.isEmpty() ? 0 : 5) + (u.video.isEmpty() ? 0 : 5)
                + (u.signature.isEmpty() ? 0 : 5) + (u.photos.isEmpty() ? 0 : 5);
        return new Object[][]{
                {"income", "收益", Math.min(40, u.diamond / 100), 40},
                {"profile", "资料", profile, 20},
                {"auth", "认证", u.realnameStatus == 1 ? 20 : 0, 20},
                {"online", "在线", u.online ? 20 : 0, 20},
        };
    }

    private int grade(User u) {
        int sum = 0;
        for (Object[] item : charmItems(u)) sum += (Integer) item[2];
        return Math.max(0, sum - REPORT_MARKS * deductions(u).size());
    }

    /** charm_level 1 优质 (60 up), 2 普通 (30 up), 3 新人; rank among anchors and marks to the one above. */
    private Object charm(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        int grade = grade(u);
        int rank = 1;
        int above = -1;
        for (User a : s.people("1", u)) {
            int g = grade(a);
            if (g > grade) {
                rank++;
                if (above < 0 || g < above) above = g;
            }
        }
        List<Object> active = new ArrayList<>();
        for (Object[] item : charmItems(u)) {
            active.add(obj("charm_icon", s.url("charm/" + item[0] + ".png"), "charm_name", item[1],
                    "charm_value", item[2], "charm_total", item[3]));
        }
        return obj("total_grade", grade, "charm_level", grade >= 60 ? 1 : grade >= 30 ? 2 : 3, "rank", rank,
                "dif_grade", above < 0 ? 0 : above - grade, "is_white", u.isWhite, "active", active);
    }

    private Object charmLog(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        List<Map<String, Object>> all = deductions(u);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : StandInServer.page(all, q)) {
            list.add(obj("add_time", r.get("time"), "type", "被举报：" + r.get("reason"),
                    "reduce_grade", "-" + REPORT_MARKS));
        }
        return obj("describe", "每被举报一次扣" + REPORT_MARKS + "分，共扣" + REPORT_MARKS * all.size() + "分",
                "list", list);
    }

    /** One month ("yyyy-MM", this month when not given) of gold or profit records, newest first. */
    private Object month(Map<String, String> q, boolean coin) throws ApiError {
        User u = s.me(q);
        String month = param(q, "month").isEmpty() ? StandInServer.today().substring(0, 7) : param(q, "month");
        int income = 0;
        int expend = 0;
        List<Object> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.uid != u.uid || r.coin != coin || !r.time.startsWith(month)) continue;
            if (r.num > 0) income += r.num;
            else expend -= r.num;
            list.add(obj("title", r.title, "num", (r.num > 0 ? "+" : "") + r.num, "add_time", r.time));
        }
        return obj("income", income, "expend", expend, "list", list);
    }

    /** The code the user bound, empty when none. */
    private Object inviteGet(Map<String, String> q) throws ApiError {
        Long inviter = inviters.get(s.me(q).uid);
        return obj("invite_code", inviter == null ? "" : String.valueOf(inviter));
    }

    private Object inviteBind(Map<String, String> q) throws ApiError {
        User u = s.me(q);
        long code = parseLong(param(q, "invite_code"));
        if (inviters.containsKey(u.uid)) {
            throw new ApiError("1058", "已绑定过邀请码");
        }
        if (!s.users.containsKey(code) || code == u.uid || code == StandInServer.OFFICIAL_UID) {
            throw new ApiError("1059", "邀请码错误");
        }
        inviters.put(u.uid, code);
        return "绑定成功";
    }
}
