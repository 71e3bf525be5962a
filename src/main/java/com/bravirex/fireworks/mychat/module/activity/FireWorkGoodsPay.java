/*
 * Holds the purchase state for a page that subclasses it. Each request goes out through
 * requestList, requestPay or requestOrder, and the page feeds each answer back through setGoods,
 * setPayTypes, ordered or checked. Calls must come in order: showGoods before setGoods, and
 * showPayTypes before setPayTypes, because those fill the adapters the show methods create. pay
 * needs a picked package. ordered stores the orderid that onEvent needs, and onEvent clears it
 * before sending pay/order, so each handed-on order is checked once. selected and paytype last
 * across payments.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Buying one package, as the recharge tabs, the top-up sheet, the video card page and the VIP
 * pages do it: the packages of one goods type (user/paylist) in a grid with one picked, the ways
 * to pay (pay/method) where the page shows them, pay/init for the picked package handed to the
 * WeChat app, and, once WeChat reports back (WXPayEntryActivity posts UPDATE_RECHARGE_BALANCE),
 * pay/order: nothing is granted here, only an order the server has seen paid counts. The page
 * sends each request through its own presenter.
 */
public abstract class FireWorkGoodsPay {
    /** pay/init paytype of WeChat pay, the only way to pay this app can hand on. */
    private static final String PAYTYPE_WX = "1";

    /**
     * Used for layouts, toasts and the WeChat API.
     */
    protected final Context context;
    /** Goods type for user/paylist: "1" diamonds, "2" video cards, "3" VIP. */
    private final String type;
    /** Shown when buy is tapped with no package picked. */
    private final String pickText;
    /** Shown once the server confirms the order paid. */
    private final String paidText;
    private BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder> goodsAdapter;
    private BaseQuickAdapter<FireWorkPayRespone.PayTypeBean, BaseViewHolder> payAdapter;
    /** Names the way to pay taken, on pages that show the ways to pay. */
    private TextView payTypeName;
    private FireWorkRecharRespone.ListBean selected;
    /**
     * Stays the WeChat type until a tap in the payment list or setPayTypes replaces it.
     */
    private String paytype = PAYTYPE_WX;
    /** The order handed to WeChat and not yet asked of the server. */
    private String orderid;

    protected FireWorkGoodsPay(Context context, String type, String pickText, String paidText) {
        this.context = context;
        this.type = type;
        this.pickText = pickText;
        this.paidText = paidText;
    }

    /** Sends user/paylist through the page's presenter. */
    protected abstract void requestList(Map<String, String> params);

    /** Sends pay/init through the page's presenter. */
    protected abstract void requestPay(Map<String, String> params);

    /** Sends pay/order through the page's presenter. */
    protected abstract void requestOrder(Map<String, String> params);

    /** A package was picked, by a tap or as the first one of the list. */
    protected void onSelected(FireWorkRecharRespone.ListBean item) {
    }

    /** The server confirmed the order paid; UPDATAMY has been posted. */
    protected void onPaid() {
    }

    /**
     * Static, so a page can also build its own uid-only requests with it.
     */
    public static Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        return map;
    }

    /** Shows the packages in list, three a row; a tap picks one. */
    public void showGoods(RecyclerView list) {
        // Three packages per row.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        goodsAdapter = new BaseQuickAdapter<FireWorkRecharRespone.ListBean, BaseViewHolder>(R.layout.item_recharge_goods) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkRecharRespone.ListBean item) {
                helper.setText(R.id.goods_title, item.getTitle())
                        .setText(R.id.goods_money, "¥" + item.getMoney())
                        .setText(R.id.goods_give, item.getGive())
                        .addOnClickListener(R.id.goods_layout);
                // Compares by identity, so only the object picked from the current data is marked.
                // select's notifyDataSetChanged reruns this for every row, which moves the mark.
                helper.getView(R.id.goods_layout).setSelected(item == selected);
            }
        };
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the package up in the current data at the tapped position.
                select(goodsAdapter.getData().get(position));
            }
        });
        list.setAdapter(goodsAdapter);
    }

    /** Shows the ways to pay in rvPay; a tap takes one, names it in tvPayType and folds the list. */
    public void showPayTypes(final RecyclerView rvPay, TextView tvPayType) {
        payTypeName = tvPayType;
        rvPay.setLayoutManager(new LinearLayoutManager(context));
        payAdapter = new BaseQuickAdapter<FireWorkPayRespone.PayTypeBean, BaseViewHolder>(R.layout.item_pay_type) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkPayRespone.PayTypeBean item) {
                helper.setText(R.id.pay_type_name, item.getName()).addOnClickListener(R.id.pay_type_name);
            }
        };
        payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FireWorkPayRespone.PayTypeBean bean = payAdapter.getData().get(position);
                paytype = bean.getType();
                payTypeName.setText(bean.getName());
                // The list folds away once a choice is made; the name view keeps showing what was
                // taken.
                rvPay.setVisibility(View.GONE);
            }
        });
        rvPay.setAdapter(payAdapter);
    }

    public void loadGoods() {
        Map<String, String> map = uidParams();
        map.put("type", type);
        // Only uid and the fixed goods type are sent.
        requestList(map);
    }

    /** The user/paylist answer: the first package is picked. */
    public void setGoods(FireWorkRecharRespone respone) {
        goodsAdapter.setNewData(respone.getList());
        // An empty list clears the pick, so pay shows pickText instead of buying a package from an
        // older list.
        if (goodsAdapter.getData().isEmpty()) {
            selected = null;
        } else {
            // Goes through select, so the page's onSelected hook also runs for the automatic pick.
            select(goodsAdapter.getData().get(0));
        }
    }

    /** The pay/paymethod answer: the first way to pay is taken. */
    public void setPayTypes(FireWorkPayRespone respone) {
        payAdapter.setNewData(respone.getPaylist());
        // An empty list keeps the previous paytype and name. A non-empty one needs payTypeName,
        // which only showPayTypes sets.
        if (!payAdapter.getData().isEmpty()) {
            paytype = payAdapter.getData().get(0).getType();
            payTypeName.setText(payAdapter.getData().get(0).getName());
        }
    }

    public FireWorkRecharRespone.ListBean getSelected() {
        return selected;
    }

    private void select(FireWorkRecharRespone.ListBean item) {
        selected = item;
        goodsAdapter.notifyDataSetChanged();
        onSelected(item);
    }

    /** Asks pay/init for the picked package. */
    public void pay() {
        // With nothing picked, pay shows pickText and sends no request.
        if (selected == null) {
            Toast.makeText(context, pickText, Toast.LENGTH_SHORT).show();
            return;
        }
        // Records this goods type in Config.zongtype before paying; this class never reads it
        // back.
        Config.zongtype = type;
        Map<String, String> map = uidParams();
        map.put("id", selected.getId());
        map.put("paytype", paytype);
        requestPay(map);
    }

    /** The pay/init answer: hands the order to WeChat; false when WeChat did not take it. */
    public boolean ordered(FireWorkPayRespone order) {
        // orderid is kept only when WeChat took the request, so a later balance event without a
        // handed-on order does nothing.
        if (startWxPay(order)) {
            orderid = order.getOrderid();
            return true;
        }
        Toast.makeText(context, "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Called with the page's EventBus events: WeChat's word that it paid is checked with pay/order. */
    public void onEvent(Event event) {
        // Both conditions are needed: other event kinds are ignored, and so are balance events
        // when no order is waiting.
        if (event.msg == EventKey.UPDATE_RECHARGE_BALANCE && orderid != null) {
            Map<String, String> map = uidParams();
            map.put("orderid", orderid);
            // Cleared before the request, so a repeated event for the same payment does not send a
            // second check.
            orderid = null;
            requestOrder(map);
        }
    }

    /** The pay/order answer: status 1 is an order the server has seen paid. */
    public void checked(String order) {
        // The answer is parsed as a JSON object. A missing status, or any value other than 1,
        // counts as unpaid.
        JsonObject object = JsonParser.parseString(order).getAsJsonObject();
        if (object.has("status") && object.get("status").getAsInt() == 1) {
            Toast.makeText(context, paidText, Toast.LENGTH_SHORT).show();
            // UPDATAMY is posted before onPaid, as the hook's contract says.
            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            onPaid();
        } else {
            Toast.makeText(context, "订单未支付", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands an order made by pay/init to the WeChat app. False when no WeChat app took it (no
     * WeChat app on the device); the result then never comes back through WXPayEntryActivity.
     */
    private boolean startWxPay(FireWorkPayRespone order) {
        // The app id comes from the pay/init answer; the same id is registered and placed in the
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppid(), false);
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        // The result of sendReq is what ordered relies on to decide whether to keep the orderid.
        return api.sendReq(req);
    }
}
