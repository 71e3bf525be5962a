/*
 * Lets the user withdraw a balance to a bank card through FireWorkBankWithDrawPresenter.
 * getCashRule requests the cash rule, once from initData and again on each onResume. SuccessDetail
 * stores the card number, real name and ID card from the returned model and fills in the balance,
 * minimum and limit texts. Tapping withdraw checks the amount and the card, then submitDiamond
 * sends the stored values with the entered amount. Success opens the success screen when the reply
 * is "success", and Fail shows the error as a toast.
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
import com.bravirex.fireworks.mychat.module.presenter.FireWorkBankWithDrawPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkBankWithDrawView;

import java.util.HashMap;
import java.util.Map;

public class FireWorkBankWithDrawFragment extends BaseFragment<FireWorkBankWithDrawPresenter> implements FireWorkBankWithDrawView {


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
     * Bank details from the last SuccessDetail, reused by submitDiamond; all three stay null until
     * a rule response arrives, and onViewClick refuses to submit while card_no is null, empty or
     * "0".
     */
    private String card_no;
    private String cash_realname;
    private String cash_idcard;

    public static FireWorkBankWithDrawFragment newInstance() {
        FireWorkBankWithDrawFragment fragment = new FireWorkBankWithDrawFragment();

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is only created in initView, so this skips the request while it is still
        // null; later resumes, such as returning from the account screen, fetch the rule again and
        // pick up a newly added card.
        if (mPresenter != null) {
            getCashRule();
        }
    }

    @Override
    public int initLayout() {

        return R.layout.fragment_bank_with_draw;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkBankWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        getCashRule();
    }

    private void getCashRule() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("cash_type", "1");//1银联
        mPresenter.getCashRule(getCommonParams(map));
    }

    /**
     * Reads the amount from the field at call time, and onViewClick only calls this after checking
     * that the amount is non-empty and a card is set; real_name is put into the map returned by
     * getCommonParams rather than into the map passed to it.
     */
    private void submitDiamond() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("gold", etWithdrawNum.getText().toString().trim());
        map.put("id_card", cash_idcard);
        map.put("card_no", card_no);
        map.put("cash_type", "1");//1银联
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("real_name", cash_realname);
        mPresenter.submitDiamond(commonParams);
    }

    @OnClick({R.id.tv_withdraw,  R.id.llAccount})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                if (etWithdrawNum.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "请填写完整信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (card_no == null || card_no.isEmpty() || "0".equals(card_no)) {
                    Toast.makeText(getActivity(), "请添加提现账号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitDiamond();
                break;
            case R.id.llAccount:
                // Opens the account screen in bank mode; a card added there shows up here because
                // onResume requests the rule again on return.
                startActivity(new Intent(getActivity(), FireWorkWithdrawAccountActivity.class).putExtra("type", "bank"));
                break;
        }
    }

    @Override
    public void Success(String data) {
        if (data.equals("success")) {
            // The amount is read for the extras before the next line clears the field; any reply
            // other than "success" does nothing here.
            startActivity(new Intent(getActivity(), FireWorkWithdrawSuccessActivity.class).putExtra("type", "2").putExtra("num", etWithdrawNum.getText().toString().trim()).putExtra("cardNo", card_no));
            etWithdrawNum.setText("");
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessDetail(FireWorkWithdrawParamModel fireGoldRechargeModel) {
        // A null model leaves the stored details and texts as they were. A card number that is
        // null or "0" shows an add-card prompt instead of the number. The rule link goes to the
        // host activity, which must be a FireWorkWithDrawFragmentActivity or the cast throws
        // ClassCastException.
        if (fireGoldRechargeModel != null) {
            card_no = fireGoldRechargeModel.getCard_no();
            cash_realname = fireGoldRechargeModel.getRealname();
            cash_idcard = fireGoldRechargeModel.getId_card();
            if (fireGoldRechargeModel.getCard_no() == null || fireGoldRechargeModel.getCard_no().equals("0")) {
                tvAccount.setText("添加银行卡账号");
            } else {
                tvAccount.setText(fireGoldRechargeModel.getCard_no());
            }
            tvBalance.setText("元宝余额：" + fireGoldRechargeModel.getBalance());
            etWithdrawNum.setHint("当前可提现上限为" + fireGoldRechargeModel.getCash_max() + "元宝");

            tvMin.setText("最小提现金额为" + fireGoldRechargeModel.getCash_min() + "元宝");
            tvLimit.setText("你当前的每日提现上限为" + fireGoldRechargeModel.getCash_max() + "元宝，努力提升等级可提高提现额度");
            ((FireWorkWithDrawFragmentActivity) getActivity()).setWebLink(fireGoldRechargeModel.getCash_rule_link());
        }
    }
}
