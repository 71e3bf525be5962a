/*
 * Exercises the money screens reached from the Me tab, for an anchor and for a man, using the
 * WalletScreens helpers to sign in, open a Me entry and read list rows. A test first sets up the
 * server state it needs through direct API calls: a gift, a real-name record, a saved account or a
 * report. The screen is then opened and polled until it shows the server's numbers. Where a screen
 * changes something, the result is read back through the API, so a screen change alone does not
 * pass. Each test stays with one account.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkAliWithDrawFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An anchor's earnings (profit, exchange, withdrawals, charm) and a man's records and invite code. */
public class FireWorkEarningsTest extends WalletScreens {
    /**
     * Phone and uid of the same anchor; the uid also serves as a valid invite code in
     * anInviteCodeIsBoundOnce.
     */
    private static final String ANCHOR = "13900000001";
    private static final String ANCHOR_UID = "20001";

    /** The man 10001 sends her a rose of 10 diamonds, as the chat does. */
    private static void roseForHer() {
        // A chattime order is opened first, and its order number ties the gift charge to this man
        // and anchor.
        String order = api().chattime(params("uid", "10001", "aid", ANCHOR_UID, "chat", "5")).blockingFirst()
                .getData().getOrderno();
        api().giftcharge(params("uid", "10001", "orderno", order, "gift_id", "1", "num", "1")).blockingFirst();
    }

    private static void herRealName() {
        // Her real-name record is filed through the API, so a test can start past the real-name
        // step.
        api().realnameauth(mine("realname", "林小鹿", "idcard", "310101199901010022")).blockingFirst();
    }

    private static void typeIn(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills in her bank card on the withdrawal page and taps 提现. */
    private static void withdrawToBank(Activity withdraw) {
        // The fields are found from the decor view because typeIn takes any root view.
        typeIn(withdraw.getWindow().getDecorView(), R.id.et_bank, "招商银行");
        typeIn(withdraw.getWindow().getDecorView(), R.id.et_bank_card, "6225880100001234");
        click(withdraw, R.id.tv_withdraw);
    }

    /** The Alipay tab of the withdrawal page My money opens. */
    private static View alipayTab() throws Exception {
        click(fromMe(R.id.my_money, FireWorkMymoneyActivity.class), R.id.money_withdraw);
        FragmentActivity page = open(FireWorkWithDrawFragmentActivity.class);
        // The Alipay tab is found by fragment type among those the page holds, not by position; an
        // AssertionError means none is present.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FireWorkAliWithDrawFragment) return f.getView();
        }
        throw new AssertionError("no Alipay tab");
    }

    @Test
    public void myMoneyShowsHerProfitAndWhatItCameFrom() throws Exception {
        roseForHer();
        signIn(ANCHOR);
        Activity money = fromMe(R.id.my_money, FireWorkMymoneyActivity.class);
        // The test expects 1210, ten more than the 1200 the profit page shows without a rose, and
        // the first profit row must name the gift.
        waitFor("her profit", () -> text(money, R.id.money_profit_total).equals("1210")
                && rowText(money.getWindow().getDecorView(), R.id.money_profit_list, 0, R.id.record_title).equals("礼物：玫瑰"));
        assertEquals("0", text(money, R.id.money_balance));
    }

    @Test
    public void theProfitPageExchangesProfitForDiamonds() throws Exception {
        signIn(ANCHOR);
        click(fromMe(R.id.my_money, FireWorkMymoneyActivity.class), R.id.money_profit_page);
        Activity profit = open(FireWorkMyProfitNewActivity.class);
        waitFor("her profit", () -> text(profit, R.id.profit_balance).equals("1200"));
        typeIn(profit.getWindow().getDecorView(), R.id.profit_exchange_num, "200");
        click(profit, R.id.profit_exchange);
        // Exchanging 200 takes her profit from 1200 to 1000, and the gold balance read from the
        // server must be 200.
        waitFor("the exchange", () -> toastShown("兑换成功") && text(profit, R.id.profit_balance).equals("1000"));
        assertEquals(200, api().balance(mine()).blockingFirst().getData().getGold());
    }

    @Test
    public void aWithdrawalAccountIsSavedFromTheWithdrawalPage() throws Exception {
        signIn(ANCHOR);
        herRealName();
        // The account row on the Alipay tab opens the account screen, whose real name is expected
        // to be filled in from the record herRealName made.
        click(alipayTab().findViewById(R.id.llAccount));
        Activity account = open(FireWorkWithdrawAccountActivity.class);
        waitFor("her name filled in", () -> text(account, R.id.account_realname).equals("林小鹿"));
        typeIn(account.getWindow().getDecorView(), R.id.account_card_no, "13900000001");
        click(account, R.id.account_save);
        waitFor("the account saved", () -> toastShown("保存成功") && account.isFinishing());
        // The saved card number is read back from getCashRule with the same cash_type that was
        // used to save it.
        assertEquals("13900000001", api().getCashRule(mine("cash_type", "2")).blockingFirst().getData().getCard_no());
    }

    @Test
    public void withdrawingToHerAccountEndsOnTheSuccessPage() throws Exception {
        signIn(ANCHOR);
        herRealName();
        // The account is saved through the API, so the tab can show it without going through the
        // account screen.
        api().saveAccount(mine("cash_type", "2", "card_no", "lu@example.com", "real_name", "林小鹿",
                "id_card", "310101199901010022")).blockingFirst();
        View tab = alipayTab();
        waitFor("her account", () -> ((TextView) tab.findViewById(R.id.tvAccount)).getText().toString()
                .equals("lu@example.com"));
        typeIn(tab, R.id.etWithdrawNum, "100");
        click(tab.findViewById(R.id.tv_withdraw));
        Activity success = open(FireWorkWithdrawSuccessActivity.class);
        assertEquals("提现数量：100", text(success, R.id.success_num));
        // Withdrawing 100 leaves 1100 of her 1200.
        assertEquals(1100, api().getCashRule(mine("cash_type", "2")).blockingFirst().getData().getBalance());
    }

    /** Me -> 提现 asks for her real name first; once it is given, 提现 on Me takes the withdrawal, listed in the detail. */
    @Test
    public void aWithdrawalFromMeAfterHerRealNameShowsInTheDetail() throws Exception {
        signIn(ANCHOR);
        FireWorkMainActivity main = meTab(R.id.my_withdraw);
        click(main, R.id.my_withdraw);
        // The first withdrawal screen opens before her real name exists, and the bank withdrawal
        // there leads to the real-name screen; once that is submitted, the first screen is
        // finished by hand.
        Activity first = open(FireWorkWithDrawActivity.class);
        withdrawToBank(first);
        Activity realname = open(FireWorkRealnameActivity.class);
        typeIn(realname.getWindow().getDecorView(), R.id.realname_name, "林小鹿");
        typeIn(realname.getWindow().getDecorView(), R.id.realname_idcard, "310101199901010022");
        click(realname, R.id.realname_submit);
        waitFor("her real name taken", realname::isFinishing);
        first.finish();

        Intent[] again = new Intent[1];
        // The tap is repeated until the started intent carries cash_status 1; the intents taken
        // off the queue before that one are dropped.
        waitFor("提现 on Me knowing her real name", () -> {
            main.findViewById(R.id.my_withdraw).performClick();
            again[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return again[0] != null && again[0].getIntExtra("cash_status", -1) == 1;
        });
        // The withdrawal screen is built from the matching intent, so it starts with cash_status
        // 1.
        Activity withdraw = Robolectric.buildActivity(FireWorkWithDrawActivity.class, again[0]).setup().get();
        withdrawToBank(withdraw);
        // All 1200 are withdrawn, so 0 is left on screen and the detail's first row lists 1200
        // with its status.
        waitFor("the withdrawal", () -> toastShown("提现成功！") && text(withdraw, R.id.tv_num).equals("0"));
        click(withdraw, R.id.tv_detail);
        Activity detail = open(FireWorkWithDrawDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("the detail", () -> rowText(root, R.id.withdraw_detail_list, 0, R.id.detail_num).equals("提现 1200"));
        assertEquals("审核中", rowText(root, R.id.withdraw_detail_list, 0, R.id.detail_status));
    }

    @Test
    public void herCharmShowsHerGradeLevelAndItems() throws Exception {
        signIn(ANCHOR);
        Activity charm = fromMe(R.id.my_charm, FireWorkMyCharmActivity.class);
        View root = charm.getWindow().getDecorView();
        // The total and row 3 of the list are polled in one condition, so neither is read before
        // it has loaded.
        waitFor("her charm", () -> text(charm, R.id.total_grade_tv).equals("72分")
                && rowText(root, R.id.active_re, 3, R.id.active_value).equals("20/20 分"));
        assertEquals("优质", text(charm, R.id.charm_level_tv));
    }

    @Test
    public void aReportAgainstHerIsListedAsDeductedMarks() throws Exception {
        // The report is filed with params as the man, not with mine(), because it comes from him.
        api().report(params("uid", "10001", "aid", ANCHOR_UID, "reason", "骚扰")).blockingFirst();
        signIn(ANCHOR);
        Activity marks = fromMe(R.id.my_deduct, FireWorkDeductMarksActivity.class);
        View root = marks.getWindow().getDecorView();
        waitFor("the deduction", () -> rowText(root, R.id.re, 0, R.id.marks_leixing).equals("被举报：骚扰"));
        // The report is expected to cost her 5 marks.
        assertEquals("-5", rowText(root, R.id.re, 0, R.id.marks_jine));
    }

    @Test
    public void theExpenseCalendarListsWhatHeSpent() throws Exception {
        roseForHer();
        signIn("13800000001");
        Activity calendar = fromMe(R.id.my_expense, FireWorkExpenseCalendarActivity.class);
        View root = calendar.getWindow().getDecorView();
        // His spending total of 10 is the rose roseForHer sent, and it is listed as -10.
        waitFor("his spending", () -> text(calendar, R.id.expense_total).equals("收入 0    支出 10")
                && rowText(root, R.id.expense_list, 0, R.id.record_num).equals("-10"));
        assertEquals("礼物：玫瑰", rowText(root, R.id.expense_list, 0, R.id.record_title));
    }

    @Test
    public void anInviteCodeIsBoundOnce() throws Exception {
        signIn("13800000002");
        Activity share = fromMe(R.id.my_share, FireWorkShareBindingActivity.class);
        typeIn(share.getWindow().getDecorView(), R.id.binding_num_et, ANCHOR_UID);
        click(share, R.id.btn_send);
        // A bound code shows as a disabled send button, so it can't be sent a second time.
        waitFor("the binding", () -> toastShown("绑定成功！") && !share.findViewById(R.id.btn_send).isEnabled());
        assertEquals(ANCHOR_UID, api().queryCode(mine()).blockingFirst().getData().getInvite_code());
    }

    /** What the server refuses: more profit than she has, a withdrawal before her real name, a wrong code. */
    @Test
    public void refusals() throws Exception {
        signIn(ANCHOR);
        Activity money = fromMe(R.id.my_money, FireWorkMymoneyActivity.class);
        click(money, R.id.money_profit_page);
        Activity profit = open(FireWorkMyProfitNewActivity.class);
        waitFor("her profit", () -> text(profit, R.id.profit_balance).equals("1200"));
        // 5000 is more than her 1200 of profit.
        typeIn(profit.getWindow().getDecorView(), R.id.profit_exchange_num, "5000");
        click(profit, R.id.profit_exchange);
        waitFor("the refusal", () -> toastShown("可兑换收益不足"));

        click(money, R.id.money_withdraw);
        // Without her real name, the withdrawal tap gives a toast and opens the real-name screen,
        // and her cash balance must stay 1200.
        waitFor("the real-name screen", () -> toastShown("请先完成实名认证"));
        open(FireWorkRealnameActivity.class);
        assertEquals(1200, api().getCashRule(mine("cash_type", "2")).blockingFirst().getData().getBalance());

        Activity share = fromMe(R.id.my_share, FireWorkShareBindingActivity.class);
        // 99999 is not a known code, so the button stays enabled and no invite code is stored.
        typeIn(share.getWindow().getDecorView(), R.id.binding_num_et, "99999");
        click(share, R.id.btn_send);
        waitFor("the refusal", () -> toastShown("邀请码错误"));
        assertTrue(share.findViewById(R.id.btn_send).isEnabled());
        assertFalse(api().queryCode(mine()).blockingFirst().getData().getInvite_code().length() > 0);
    }

    private static void click(View view) {
        // Clicks a bare view, such as one inside a fragment, then idles the main looper so the
        // work the click posts runs before the next check; the inherited click takes an activity
        // and an id.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
