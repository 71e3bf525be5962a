/*
 * A screen calls codeParams and sends the code request when the map is not null, adding its own
 * parameters. It calls start once the code has been sent, and cancel in onDestroy.
 */
package com.bravirex.fireworks.mychat.common;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * The "get code" control of the SMS code forms: checks the phone field before a code is asked
 * for, and once the code has gone out stays off for 60 seconds, showing the seconds left.
 */
public class SmsCodeButton {
    private final EditText etPhone;
    private final TextView button;
    private CountDownTimer timer;

    public SmsCodeButton(EditText etPhone, TextView button) {
        this.etPhone = etPhone;
        this.button = button;
    }

    /**
     * The code request's own parameter ("mobile"), or null after a toast when the number is not
     * 11 digits long.
     */
    public Map<String, String> codeParams() {
        String mobile = etPhone.getText().toString().trim();
        // Only the length of the trimmed text is checked, not whether it is all digits.
        if (mobile.length() != 11) {
            Toast.makeText(etPhone.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        return map;
    }

    /**
     * The code has been sent: tells the user and counts down.
     */
    public void start() {
        Toast.makeText(button.getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
        button.setEnabled(false);
        // Counts 60 s in 1 s ticks; onTick truncates, so 42500 ms left shows "42s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Only onFinish re-enables the button and puts its label back.
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Stops the count-down; for the screen's onDestroy.
     */
    public void cancel() {
        // A cancelled CountDownTimer calls neither onTick nor onFinish, so the button is not
        // touched after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
