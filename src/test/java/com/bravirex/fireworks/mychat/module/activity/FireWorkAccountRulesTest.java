package com.bravirex.fireworks.mychat.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravirex.fireworks.mychat.R;

import org.junit.Test;

import java.util.Map;

/** The rules the account jobs rest on: nicknames, SMS codes and ID numbers. */
public class FireWorkAccountRulesTest extends AccountAppTest {

    private static Map<String, String> with(String... keysAndValues) {
        Map<String, String> map = mine();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        FireWorkMainActivity main = launchAs("13800000001");
        click(main, R.id.Rad_My);
        click(main, R.id.my_bianji);
        FireWorkBianjiActivity bianji = open(FireWorkBianjiActivity.class);
        click(bianji, R.id.bianji_nickname_row);
        shadowOf(bianji).receiveResult(startedForResult(bianji, 189), Activity.RESULT_OK, new Intent().putExtra("nickname", ""));
        assertTrue(toastShown("昵称不能为空"));

        assertEquals("昵称应为1-12个字", api().Updateinfo(with("nickname", "")).blockingFirst().getErrmsg());
        assertEquals("昵称应为1-12个字", api().Choicetags(with("tid", "-1", "nickname", "一二三四五六七八九十一二三")).blockingFirst().getErrmsg());
        assertEquals("晚风", api().Userdetails(mine()).blockingFirst().getData().getNickname());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        launchAs("13800000001");
        api().getvericode(with("mobile", "13700000007")).blockingFirst();
        String wrong = "0000".equals(server.lastCode("13700000007")) ? "1111" : "0000";
        assertEquals("验证码错误", api().bind(with("mobile", "13700000007", "code", wrong)).blockingFirst().getErrmsg());
        assertEquals("验证码错误", api().teenagderSwitch(with("mobile", "13700000007", "code", wrong, "status", "1")).blockingFirst().getErrmsg());
        assertEquals("验证码错误", api().realnameauth(with("mobile", "13700000007", "code", wrong,
                "realname", "林小雨", "idcard", "110101199501011234")).blockingFirst().getErrmsg());
        assertEquals("0", api().bind(with("mobile", "13700000007", "code", server.lastCode("13700000007"))).blockingFirst().getErrno());
    }

    @Test
    public void anIdNumberMustHaveSeventeenDigitsAndACheckCharacter() throws Exception {
        launchAs("13800000001");
        for (String bad : new String[]{"11010119950101123", "1101011995010112X3", "110101199501011234Y"}) {
            assertEquals(bad, "身份证号格式错误", api().realnameauth(with("realname", "林小雨", "idcard", bad)).blockingFirst().getErrmsg());
            assertEquals(bad, "身份证号格式错误", api().videoauthupload(with("photo", "http://x/p.png",
                    "video", "http://x/v.mp4", "idcard", bad)).blockingFirst().getErrmsg());
        }
        assertEquals("0", api().realnameauth(with("realname", "林小雨", "idcard", "11010119950101123x")).blockingFirst().getErrno());
    }
}
