/*
 * Shows a profile's WeChat, QQ and phone entries and lets the user spend diamonds to view one that
 * is still hidden. Success stores the fetched FireWorkZhuboziliaoRespone in contactRespone and
 * sets each label by whether that item is already unlocked. onViewClick reads the same response to
 * choose between a confirm dialog and the recharge screen. Confirming calls chattime(7), and its
 * callback Chattimesuccess passes the returned order number to privacy, along with the mPrice and
 * mStatus saved at click time. The three request builders share the same device fields, with
 * yysign computed over the entries added before it.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFloatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkContactFragmentPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkContactFragmentView;

import java.util.HashMap;
import java.util.Map;

public class FireWorkContactFragment extends BaseFragment<FireWorkContactFragmentPresenter> implements FireWorkContactFragmentView {
    /**
     * Context captured in onAttach. Each request builder and setDiaolog use it, so none of them
     * may run before the fragment is attached.
     */
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initView() {
        // The presenter is created here, so Anchordetails, chattime and privacy all depend on
        // initView having run first.
        mPresenter = new FireWorkContactFragmentPresenter(this);
    }

    @Override
    public void initData() {
    }


    /**
     * Builds the profile request from the static tid and aid on FireWorkZhuboziliaoActivity plus
     * device fields, then hands it to the presenter. Wechatsuccess calls it to refresh the labels.
     */
    private void Anchordetails() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", FireWorkZhuboziliaoActivity.tid);
        map.put("uid", Config.uid + "");
        map.put("aid", FireWorkZhuboziliaoActivity.aid + "");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // getSign sees only the entries put before this line, so pub_key and android_id stay
        // outside the signature. Moving a put across this line changes the signed set.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));

        mPresenter.Anchordetails(map);
    }

    /**
     * Starts the purchase step. The type argument becomes the chat field, and the confirm dialog
     * always passes 7.
     */
    private void chattime(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Config.uid + "");
        map.put("ts", Config.ts + "");
        map.put("token", Config.token);
        map.put("chat", type + "");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // Here aid and type are added after signing, whereas Anchordetails and privacy put aid
        // before it, so the signed field set differs between requests.
        map.put("yysign", MD5utils.getSign(map));
        map.put("aid", FireWorkZhuboziliaoActivity.aid + "");
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        map.put("type", "1");
        mPresenter.chattime(map);
    }

    /**
     * Sends the unlock request. orderno comes from the chattime response, num is the price
     * recorded by onViewClick, and status is the item code. A WeChat purchase at price 30 sends
     * status 2, num 30 and chat "7".
     */
    private void privacy(String orderno, String chat, int num, int status) {
        Log.d("gold", "------>" + status);
        Map<String, String> map = new HashMap<>();
        map.put("uid", Config.uid + "");
        map.put("ts", Config.ts + "");
        map.put("token", Config.token);
        map.put("status", status + "");
        map.put("orderno", orderno);
        map.put("aid", FireWorkZhuboziliaoActivity.aid + "");
        map.put("chat", chat);
        map.put("num", num + "");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // status, orderno, chat and num all precede this line, so the signature covers the
        // purchase details.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.privacy(map);
    }

    /**
     * Keeps the response for onViewClick, then sets each of the three labels by the same rule.
     * When the item's auth status is 1, the real value is shown in color_33333. Otherwise a
     * non-empty value is replaced by "已填写" in read_dot_bg, and an empty value shows "暂时未填写" in
     * either case. For example, wx_status 0 with a WeChat number shows only "已填写".
     */
    @Override
    public void Success(FireWorkZhuboziliaoRespone Response) {
        contactRespone = Response;

        if (Response.getAuths().getWx_status() == 1) {
            if (!TextUtils.isEmpty(Response.getWx_number())) {
                wx.setText(Response.getWx_number());
                // getActivity() is dereferenced here, so this callback must arrive while the
                // fragment is attached.
                wx.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                // The empty branches do not set a color, so the label keeps whatever color an
                // earlier call gave it.
                wx.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(Response.getWx_number())) {
                wx.setText("已填写");
                wx.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                wx.setText("暂时未填写");
            }
        }
        if (Response.getAuths().getQq_status() == 1) {
            if (!TextUtils.isEmpty(Response.getQq_number())) {
                qq.setText(Response.getQq_number());
                qq.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                qq.setText("暂时未填写");
            }

        } else {
            if (!TextUtils.isEmpty(Response.getQq_number())) {
                qq.setText("已填写");
                qq.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                qq.setText("暂时未填写");
            }
        }
        if (Response.getAuths().getMobile_status() == 1) {
            if (!TextUtils.isEmpty(Response.getMobile())) {
                phone.setText(Response.getMobile());
                phone.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                phone.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(Response.getMobile())) {
                phone.setText("已填写");
                phone.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                phone.setText("暂时未填写");
            }
        }
    }

    /**
     * Uses only the order number from the response. mPrice and mStatus are read now, so they must
     * still hold the values from the click that opened the dialog.
     */
    @Override
    public void Chattimesuccess(FireWorkChattimeRespone respone) {
        privacy(respone.getOrderno(), "7", mPrice, mStatus);
    }

    /**
     * Shows a toast and reloads the profile, so Success redraws the labels from fresh data.
     */
    @Override
    public void Wechatsuccess(String respone) {
        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
        Anchordetails();
    }

    @Override
    public void Fail(String string) {
        // A message equal to "2003" is dropped without a toast; any other message is shown as is.
        if (!string.equals("2003")) {
            Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.btn_wx)
    Button btnWx;
    @BindView(R.id.btn_qq)
    Button btnQq;
    @BindView(R.id.btn_phone)
    Button btnPhone;

    /**
     * 监听控件点击
     */
    @OnClick({R.id.btn_wx, R.id.btn_qq, R.id.btn_phone})
    protected void onViewClick(View view) {
        // Each case applies the same rule to its own item. A purchase is offered only when the
        // value is non-empty, the price is non-zero and the auth status is 0. With Config.gold 50
        // and price 30, mStatus and mPrice are set and the confirm dialog shows 30; with
        // Config.gold 20, the recharge screen opens and nothing is recorded. contactRespone must
        // already have been set by Success.
        switch (view.getId()) {
            case R.id.btn_wx:

                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getWx_price());
                // An item whose status is not 0, or whose price is 0, makes the tap do nothing.
                if (!TextUtils.isEmpty(contactRespone.getWx_number()) && contactRespone.getPrices().getWx_price() != 0 && contactRespone.getAuths().getWx_status() == 0) {
                    if (Config.gold >= contactRespone.getPrices().getWx_price()) {
                        // Recorded before the dialog so the later privacy call knows which item
                        // and amount to send.
                        mStatus = 2;
                        mPrice = contactRespone.getPrices().getWx_price();
                        setDiaolog("查看微信将扣除" + contactRespone.getPrices().getWx_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getWx_price());
                    }
                }
                break;
            case R.id.btn_qq:

                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getQq_price());
                if (!TextUtils.isEmpty(contactRespone.getQq_number()) && contactRespone.getPrices().getQq_price() != 0 && contactRespone.getAuths().getQq_status() == 0) {
                    if (Config.gold >= contactRespone.getPrices().getQq_price()) {
                        mStatus = 3;
                        mPrice = contactRespone.getPrices().getQq_price();
                        setDiaolog("查看QQ将扣除" + contactRespone.getPrices().getQq_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getQq_price());
                    }
                }
                break;

            case R.id.btn_phone:

                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getMobile_price());
                Log.e("gold", "phone" + "==" + contactRespone.getPrices().getMobile_price());
                if (!TextUtils.isEmpty(contactRespone.getMobile()) && contactRespone.getPrices().getMobile_price() != 0 && contactRespone.getAuths().getMobile_status() == 0) {
                    if (Config.gold >= contactRespone.getPrices().getMobile_price()) {
                        mStatus = 1;
                        mPrice = contactRespone.getPrices().getMobile_price();
                        setDiaolog("查看手机号将扣除" + contactRespone.getPrices().getMobile_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getMobile_price());
                    }
                }
                break;
        }
    }

    private int mStatus = 1; //默认1是手机 2微信 3qq
    private int mPrice; //价格记录

    /**
     * Latest response from Success. onViewClick reads it directly, so the buttons depend on
     * Success having run.
     */
    FireWorkZhuboziliaoRespone contactRespone;

    /**
     * Overload for a balance below the price: opens FireWorkRechargeFloatActivity instead of a
     * confirm dialog.
     */
    public void setDiaolog(int price) {
        startActivity(new Intent(mcontext, FireWorkRechargeFloatActivity.class));
    }

    /**
     * Shows a centered confirm dialog with the given text. Confirming starts chattime(7) and
     * dismisses it; cancelling only dismisses it.
     */
    public void setDiaolog(String text) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        TextView textView = root.findViewById(R.id.text);
        textView.setText(text);
        TextView btnquedingTextView = root.findViewById(R.id.queding);
        TextView btnquxiaoTextView = root.findViewById(R.id.quxiao);

        btnquedingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes at once, and the purchase continues through the
                // Chattimesuccess callback.
                chattime(7);
                dialog.dismiss();
            }
        });
        btnquxiaoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width fills the screen. Height comes from measuring the inflated root with measure(0,
        // 0), which passes MeasureSpec.UNSPECIFIED on both axes and so yields the content's
        // natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);  //重新布局 宽高度自适应
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * vip用户提示
     */
    public void setDiaologVipNew(Activity activity) {
        // Reuses the same dialog layout with fixed text and the viptanchuang background.
        // Confirming opens FireWorkRechargeFragmentActivity with viptype 2 and goodstype 3.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.tishiwenzi, null);
        TextView textView = root.findViewById(R.id.text);
        TextView btnQuedingTextView = root.findViewById(R.id.queding);
        TextView btnQuxiaoTextView = root.findViewById(R.id.quxiao);
        textView.setText("只有VIP用户才能使用该功能哦");
        RelativeLayout relativeLayout = root.findViewById(R.id.rebg);
        relativeLayout.setBackgroundResource(R.mipmap.viptanchuang);

        btnQuedingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FireWorkRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                // This is the fragment's startActivity, so it needs the fragment attached even
                // though the dialog was built from the activity argument.
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnQuxiaoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);  //重新布局 宽高度自适应
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
