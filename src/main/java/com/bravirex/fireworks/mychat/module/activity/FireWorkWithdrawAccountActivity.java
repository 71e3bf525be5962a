/*
 * Lets the user enter name, ID number and account number and saves them as the withdrawal account.
 * cashType is fixed in init from the type extra and sent with both requests. initData asks for the
 * saved values, which SuccessDetail writes into the fields; save checks the fields before sending
 * them, and a successful save closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWithdrawAccountPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithdrawAccountView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the account withdrawals go to: an Alipay account, or with the extra "type" "bank" a bank
 * card and its bank. The saved account and name are shown first.
 */
public class FireWorkWithdrawAccountActivity extends BaseActivity<FireWorkWithdrawAccountPresenter>
        implements FireWorkWithdrawAccountView {

    private EditText etRealname;
    private EditText etIdcard;
    private EditText etBankName;
    private EditText etCardNo;
    /** cash_type of invite/getV2CashParm and invite/addCard: "1" bank card, "2" Alipay. */
    private String cashType;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkWithdrawAccountPresenter(this);
        // Any type other than "bank", including no extra at all, means Alipay.
        cashType = "bank".equals(getIntent().getStringExtra("type")) ? "1" : "2";
    }

    @Override
    public void initView() {
        etRealname = findViewById(R.id.account_realname);
        etIdcard = findViewById(R.id.account_idcard);
        etBankName = findViewById(R.id.account_bank_name);
        etCardNo = findViewById(R.id.account_card_no);
        // Only the bank card form shows the bank name field and changes the number hint.
        if (cashType.equals("1")) {
            etBankName.setVisibility(View.VISIBLE);
            etCardNo.setHint("银行卡号");
        }
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.account_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("cash_type", cashType);
        mPresenter.getCashRule(getCommonParams(map));
    }

    private void save() {
        String realname = etRealname.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        // Requires a name, an ID number of exactly 18 characters and an account number, plus a
        // bank name for bank cards; e.g. a 15-character ID gets the fill-in-everything toast and
        // nothing is sent.
        if (TextUtils.isEmpty(realname) || idcard.length() != 18 || TextUtils.isEmpty(cardNo)
                || (cashType.equals("1") && TextUtils.isEmpty(bankName))) {
            Toast.makeText(this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("cash_type", cashType);
        map.put("card_no", cardNo);
        map.put("real_name", realname);
        map.put("id_card", idcard);
        // bank_name is sent for both types; for Alipay it is not checked and goes as the field
        // holds it.
        map.put("bank_name", bankName);
        mPresenter.saveAccount(getCommonParams(map));
    }

    @Override
    public void SuccessDetail(FireWorkWithdrawParamModel model) {
        etRealname.setText(model.getRealname());
        etIdcard.setText(model.getId_card());
        // A card number of "0" counts as no saved account and leaves the field empty.
        if (model.getCard_no() != null && !model.getCard_no().equals("0")) {
            etCardNo.setText(model.getCard_no());
        }
    }

    /** The withdrawal page reads the account again when it comes back. */
    @Override
    public void saveSuccess() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // Closing returns to the screen that opened this one.
        finish();
    }

    @Override
    public void Fail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
