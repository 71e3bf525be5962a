/*
 * Withdrawal screen that turns a diamond balance into a payout request. initData copies the
 * balance, real name, id card, verification status, bank details and exchange ratio from the
 * intent, then fills the views and the rules text. The withdraw button checks the bank fields and
 * the verification status before submitDiamond sends a signed request through the presenter. A
 * "success" reply zeroes the balance held here.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkWithDrawPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkWithDrawView;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class FireWorkWithDrawActivity extends BaseActivity<FireWorkWithDrawPresenter> implements FireWorkWithDrawView {

    @BindView(R.id.tv_num)
    TextView tvDiamondNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Balance text from the intent. It is shown in tvDiamondNum and sent as "gold", so each
     * request asks for the whole stored balance.
     */
    private String cash_price;
    private String cash_realname;
    private String cash_idcard;
    /**
     * Defaults to -1 when the extra is absent. Only the value 0 redirects to real-name
     * verification, so -1 lets the submit proceed.
     */
    private int cash_status;
    private String bank_name;
    private String bank_card;
    private String cash_ratio;

    @Override
    public int initLayout() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        mPresenter = new FireWorkWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        cash_price = getIntent().getStringExtra("cash_price");
        cash_realname = getIntent().getStringExtra("cash_realname");
        cash_idcard = getIntent().getStringExtra("cash_idcard");
        cash_status = getIntent().getIntExtra("cash_status", -1);
        bank_name = getIntent().getStringExtra("bank_name");
        bank_card = getIntent().getStringExtra("bank_card");
        cash_ratio = getIntent().getStringExtra("cash_ratio");
        tvDiamondNum.setText(cash_price);
        tvName.setText(cash_realname);
        etBankCard.setText(bank_card);
        etBank.setText(bank_name);
        // cash_ratio is concatenated as-is, so a missing extra appears as the text "null" in the
        // rules.
        tvDesc.setText("提现规则：\n" +
                "* 每周提现时间为周一和周五两天各一次\n" +
                "* 最小提现金额为50钻石\n" +
                "* 钻石兑换人民币比例为1000钻石=" + cash_ratio + "元\n" +
                "* 每次提现到账时间为1个工作日");
    }

    private void submitDiamond() {
        // The map is signed midway. The entries put before getSign are covered by yysign.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("gold", cash_price);
        map.put("idcard", cash_idcard);
        map.put("bank_card", etBankCard.getText().toString().trim());
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // yysign covers aid, gold, idcard, bank_card, identifier, app_version, chid, imei and
        // yytime. pub_key, realname, bank_name and android_id are added after it and stay outside
        // the signature.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("realname", cash_realname);
        map.put("bank_name", etBank.getText().toString().trim());
        map.put("android_id", Utils.getAndroidId(FireWorkWithDrawActivity.this));
        mPresenter.submitDiamond(map);
    }

    @OnClick({R.id.tv_detail, R.id.tv_withdraw,R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                startActivity(new Intent(this, FireWorkWithDrawDetailActivity.class));
                break;
                case R.id.toolbar_image:
                finish();
                break;
            case R.id.tv_withdraw:
                // Both bank fields are trimmed first, so input made only of spaces counts as empty
                // and blocks the request. Example: bank "  " with a card number filled in shows
                // the toast and sends nothing.
                if (etBank.getText().toString().trim().isEmpty() || etBankCard.getText().toString().trim().isEmpty()) {
                    Toast.makeText(FireWorkWithDrawActivity.this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
                } else if (cash_status == 0) {
                    startActivity(new Intent(this, FireWorkRealnameActivity.class));
                } else {
                    submitDiamond();

                }
                break;
        }
    }

    @Override
    public void Success(String response) {
        // Only the exact reply "success" updates the screen. Any other non-null string is ignored
        // without feedback.
        if (response.equals("success")) {
            // Resetting cash_price means a second submit in the same session sends gold "0" rather
            // than the old balance.
            cash_price = "0";
            tvDiamondNum.setText("0");
            Toast.makeText(FireWorkWithDrawActivity.this, "提现成功！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(FireWorkWithDrawActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
