/*
 * Alipay withdrawal screen. It fetches the withdrawal rules with cash_type "2" in initData and
 * again on each resume, and SuccessDetail stores the account details and fills the labels. The
 * withdraw button checks the amount and the account before submitDiamond sends the request. A
 * "success" result opens the success screen and clears the amount. The account row opens the
 * account settings screen.
 */
package com.bravirex.fireworks.mychat.module.fragment;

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
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.module.activity.FireWorkWithDrawFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkWithdrawAccountActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkWithdrawSuccessActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkAliWithDrawPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAliWithDrawView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description : 提现页面
 */
public class FireWorkAliWithDrawFragment extends BaseFragment<FireWorkAliWithDrawPresenter> implements FireWorkAliWithDrawView {

    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etWithdrawNum)
    EditText etWithdrawNum;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    /**
     * These are filled only by SuccessDetail. Until rules arrive they are null, and the withdraw
     * check then blocks submitting.
     */
    private String card_no, cash_realname, cash_idcard;

    @Override
    public void onResume() {
        super.onResume();
        // The guard skips the fetch until initView has created the presenter. When it runs,
        // account changes made on the account screen show up here on return.
        if (mPresenter != null) {
            getCashRule();
        }
    }

    public static FireWorkAliWithDrawFragment newInstance() {
        return new FireWorkAliWithDrawFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_ali_with_draw;
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkAliWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        getCashRule();
    }

    private void getCashRule() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("cash_type", "2");
        // getCommonParams adds the shared fields before the presenter sends the request, and the
        // result comes back through SuccessDetail or Fail.
        mPresenter.getCashRule(getCommonParams(params));
    }

    private void submitDiamond() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        // gold is the trimmed text exactly as typed. The minimum and maximum shown in the labels
        // are not checked here.
        params.put("gold", etWithdrawNum.getText().toString().trim());
        params.put("id_card", cash_idcard);
        params.put("card_no", card_no);
        params.put("cash_type", "2");
        Map<String, String> commonParams = getCommonParams(params);
        // real_name and bank_name (sent empty) are added after getCommonParams has returned, so
        // that method does not see them.
        commonParams.put("real_name", cash_realname);
        commonParams.put("bank_name","");
        mPresenter.submitDiamond(commonParams);
    }


    @OnClick({R.id.tv_withdraw, R.id.llAccount})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                // The amount is checked first and the account second. A card_no that is null,
                // empty or "0" counts as no account, the same values for which SuccessDetail shows
                // the add-account prompt.
                if (etWithdrawNum.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "请填写完整信息！", Toast.LENGTH_SHORT).show();
                } else {
                    if (card_no == null || card_no.isEmpty() || "0".equals(card_no)) {
                        Toast.makeText(getActivity(), "请添加提现账号！", Toast.LENGTH_SHORT).show();
                    } else {
                        submitDiamond();
                    }
                }
                break;
            case R.id.llAccount:
                Intent intent = new Intent(getActivity(), FireWorkWithdrawAccountActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void Success(String success) {
        // Only the exact string "success" moves on. The intent reads the amount before setText
        // clears it, so the success screen gets the submitted value.
        if (success.equals("success")) {
            Intent intent = new Intent(getActivity(), FireWorkWithdrawSuccessActivity.class).
                    putExtra("type", "1").
                    putExtra("num", etWithdrawNum.getText().toString().trim()).
                    putExtra("cardNo", card_no);
            startActivity(intent);
            etWithdrawNum.setText("");
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessDetail(final FireWorkWithdrawParamModel model) {
        // A null model changes nothing. Otherwise the account fields are stored before the labels
        // are set. The last step casts the host to FireWorkWithDrawFragmentActivity, so this
        // fragment must be hosted there to pass on the rule link.
        if (model != null) {
            card_no = model.getCard_no();
            cash_realname = model.getRealname();
            cash_idcard = model.getId_card();
            // A card_no of null or "0" shows the add-Alipay-account prompt. Any other value is
            // shown as the account.
            if (model.getCard_no() == null || model.getCard_no().equals("0")) {
                tvAccount.setText("添加支付宝账号");
            } else {
                if (model.getCard_no() != null) {
                    tvAccount.setText(model.getCard_no());
                }
            }
            tvBalance.setText("元宝余额：" + model.getBalance());
            etWithdrawNum.setHint("当前可提现上限为" + model.getCash_max() + "元宝");
            tvMin.setText("最小提现金额为" + model.getCash_min() + "元宝");
            tvLimit.setText("你当前的每日提现上限为" + model.getCash_max() + "元宝，努力提升等级可提高提现额度");
            ((FireWorkWithDrawFragmentActivity) getActivity()).setWebLink(model.getCash_rule_link());
        }
    }
}
