/*
 * Opens the paid screens (recharge centre, VIP, the top-up sheet, video cards), presses pay, and
 * checks through the server's Orders record that one unpaid order of the expected item exists. It
 * also checks that no balance changes. One test installs a WeChat package in the shadow package
 * manager and sends a success reply from it, to show the app still asks the server and grants
 * nothing. The last test sends feedback from Settings. Every test signs in first with signIn, and
 * the profile-based tests reach the anchor through anchorProfile, which searches Main's home list
 * by nickname.
 */
package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import stubs.server.Orders;

/** Buying diamonds, video cards and VIP, and reporting a problem: orders are made and stay unpaid. */
public class FireWorkRechargeTest extends WalletScreens {

    /** The user's one pay order, checked to be of the item and unpaid; answers its order id. */
    private String unpaidOrder(String item) throws Exception {
        // Orders are written after the pay click, so the list is polled until one appears.
        waitFor("an order", () -> !Orders.of(server, Config.uid).isEmpty());
        List<String> orders = Orders.of(server, Config.uid);
        assertEquals(1, orders.size());
        assertTrue(orders.get(0), orders.get(0).startsWith(item + " unpaid "));
        // Each order string starts with the item and the word unpaid, with the order id as its
        // third space-separated word. For example "d60 unpaid 42" gives "42".
        return orders.get(0).split(" ")[2];
    }

    /** Opens Main and taps the home list's row of the anchor, which opens her profile. */
    private static Activity anchorProfile(String nickname) throws Exception {
        // Main is built directly, not through launchAs, and relies on the session that signIn
        // already set.
        FireWorkMainActivity main = Robolectric.buildActivity(FireWorkMainActivity.class).setup().get();
        View[] row = new View[1];
        // The assignment inside the lambda lets the wait end with the found row already stored.
        waitFor("her row", () -> (row[0] = row(main.getWindow().getDecorView(), nickname)) != null);
        row[0].performClick();
        return open(FireWorkZhuboziliaoActivity.class);
    }

    /**
     * Searches depth-first for the first RecyclerView child whose R.id.name text equals the
     * nickname, and answers null if there is none. Inside a RecyclerView only its direct children
     * are checked and never searched deeper. contentEquals compares the CharSequence from getText
     * without needing a String.
     */
    private static View row(View view, String nickname) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                TextView name = child.findViewById(R.id.name);
                if (name != null && nickname.contentEquals(name.getText())) return child;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), nickname);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aRechargeOrderIsMadeAndStaysUnpaid() throws Exception {
        signIn("13800000001");
        Activity centre = fromMe(R.id.my_recharge, FireWorkRechargeFragmentActivity.class);
        // The balance and a non-empty package list are awaited together, so the pay button acts on
        // a loaded selection.
        waitFor("the balance and the packages", () -> text(centre, R.id.recharge_balance).equals("钻石余额：500")
                && ((RecyclerView) centre.findViewById(R.id.diamond_list)).getAdapter().getItemCount() > 0);
        click(centre, R.id.diamond_pay);
        unpaidOrder("d60");
        // The order is made first. Only then does the missing WeChat app stop payment, with a
        // toast.
        waitFor("no WeChat app to take it", () -> toastShown("未安装微信，无法完成支付"));
    }

    @Test
    public void vipIsOfferedAndItsOrderStaysUnpaid() throws Exception {
        signIn("13800000002");
        Activity vip = fromMe(R.id.my_vip, FireWorkVipActivity.class);
        waitFor("the VIP packages", () -> text(vip, R.id.title).equals("开通VIP会员")
                && ((RecyclerView) vip.findViewById(R.id.re)).getAdapter().getItemCount() == 2);
        click(vip, R.id.btn_recharge);
        unpaidOrder("vip1");
        // Making the VIP order must leave the account's vip value at 0.
        assertEquals(0, api().balance(mine()).blockingFirst().getData().getVip());
    }

    @Test
    public void aContactHeCannotAffordOpensTheTopUpSheet() throws Exception {
        signIn("13800000005");
        Activity profile = anchorProfile("小鹿");
        // The contact must show as filled in before its button is pressed, so the click meets
        // loaded state.
        waitFor("her contacts", () -> text(profile, R.id.wx).equals("已填写"));
        click(profile, R.id.btn_wx);
        Activity sheet = open(FireWorkRechargeFloatActivity.class);
        // The top-up sheet must show this user's 30 diamonds and three packages before pay is
        // pressed.
        waitFor("his balance", () -> text(sheet, R.id.float_balance).equals("钻石余额：30"));
        waitFor("the packages", () -> ((RecyclerView) sheet.findViewById(R.id.float_list)).getAdapter().getItemCount() == 3);
        click(sheet, R.id.float_pay);
        unpaidOrder("d60");
    }

    @Test
    public void aCallWithNoDiamondsOpensTheVideoCardPage() throws Exception {
        signIn("13800000003");
        // Camera and microphone are granted so the call goes past the permission step to the
        // balance check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Activity profile = anchorProfile("小鹿");
        click(profile, R.id.shipin);
        Activity cards = open(FireWorkRechargeVideoActivity.class);
        waitFor("the video cards", () -> ((RecyclerView) cards.findViewById(R.id.video_list)).getAdapter().getItemCount() == 2);
        click(cards, R.id.video_pay);
        unpaidOrder("v1");
    }

    /** WeChat, played here, says it paid: the app asks the server, which has the order unpaid. */
    @Test
    public void wechatSayingPaidGrantsNothingTheServerDidNotSee() throws Exception {
        // A WeChat package with the pay-entry metadata is installed in the shadow package manager.
        // The SDK then sees a WeChat app that takes payments and hands the order to it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        try {
            signIn("13800000001");
            Activity centre = fromMe(R.id.my_recharge, FireWorkRechargeFragmentActivity.class);
            waitFor("the balance and the packages", () -> text(centre, R.id.recharge_balance).equals("钻石余额：500")
                    && ((RecyclerView) centre.findViewById(R.id.diamond_list)).getAdapter().getItemCount() > 0);
            click(centre, R.id.diamond_pay);
            unpaidOrder("d60");
            // The order counts as handed over once the next started activity belongs to WeChat's
            // package.
            waitFor("the order handed to WeChat", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && "com.tencent.mm".equals(next.getComponent().getPackageName());
            });

            // A PayResp with errCode 0 is the SDK's success reply. It is packed into a bundle with
            // the token key and sent to the app's WXPayEntryActivity through MMessageActV2, as
            // WeChat would send it.
            PayResp paid = new PayResp();
            paid.errCode = 0;
            Bundle bundle = new Bundle();
            paid.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = centre.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = bundle;
            MMessageActV2.send(centre, args);
            opened(WXPayEntryActivity.class);
            // The app asks the server, which still has the order unpaid. The balance stays at 500.
            waitFor("the server's word", () -> toastShown("订单未支付"));
            assertEquals(500, api().balance(mine()).blockingFirst().getData().getGold());
        } finally {
            // The SDK keeps what it read of WeChat for good; later tests have no WeChat app.
            Field entry = Class.forName("com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
                    .getDeclaredField("wxappPayEntryClassname");
            entry.setAccessible(true);
            entry.set(null, null);
        }
    }

    @Test
    public void feedbackFromSettingsIsSentOnlyWithText() throws Exception {
        signIn("13800000001");
        Activity settings = fromMe(R.id.my_setting, FireWorkSettingActivity.class);
        click(settings, R.id.feedback_layout);
        Activity feedback = open(FireWorkRechargeFeedBack.class);
        assertEquals("意见反馈", text(feedback, R.id.feedback_title));
        click(feedback, R.id.feedback_submit);
        // Submitting empty feedback is refused with a toast, and nothing reaches the server.
        assertTrue(toastShown("请描述您遇到的问题"));
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("充值后余额没有变化");
        click(feedback, R.id.feedback_submit);
        waitFor("the thanks", () -> toastShown("提交成功，感谢您的反馈") && feedback.isFinishing());
        // The server holds exactly the one text that was sent, for this uid.
        assertEquals(Collections.singletonList("充值后余额没有变化"), Orders.feedback(server, Config.uid));
    }
}
