/*
 * Receives WeChat SDK callbacks: each incoming intent, at creation or on reuse, is passed to the
 * SDK, which calls onResp on this activity. A payment result shows a toast, and a successful
 * payment also posts a balance-refresh event plus a follow-up event chosen by Config.zongtype.
 * Mini-program and share responses are handled in the same method, and the activity always
 * finishes afterwards.
 */
package com.bravirex.fireworks.mychat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent just handled when this activity is
		// reused instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Payment errCode follows the SDK codes: 0 success, -1 failure, -2 user cancel, with any
		// other value falling to default.
		Log.d(TAG, "onResp, errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case 0:
					Log.v("onResp", "微信支付成功");
					ToastUtil.toastShortMessage("微信支付成功");
					//EventBus通知微信支付完成
					EventBus.getDefault().post(new Event(EventKey.UPDATE_RECHARGE_BALANCE));
					// Config.zongtype picks the follow-up event. "1" sets chongzhitype to "1" and
					// posts BINDPHONE_GOLD, "2" posts BINDPHONE_DIAMOND, and "3" sets viptype to
					// "1" and posts BINDPHONE_VIP. Any other value leaves only the balance event.
					if (Config.zongtype.equals("1")) {
						Config.chongzhitype="1";
						EventBus.getDefault().post(new Event(EventKey.BINDPHONE_GOLD));
					} else if (Config.zongtype.equals("2")) {
						EventBus.getDefault().post(new Event(EventKey.BINDPHONE_DIAMOND));
					} else if (Config.zongtype.equals("3")) {
						Config.viptype="1";
						EventBus.getDefault().post(new Event(EventKey.BINDPHONE_VIP));
					}
					break;
				case -1:
					ToastUtil.toastShortMessage("微信支付失败");
					Log.v("onResp", "微信支付失败：" + resp.errCode + "，" + resp.errStr);
					break;
				case -2:
					ToastUtil.toastShortMessage("微信支付取消");
					Log.v("onResp", "微信支付取消：" + resp.errCode + "，" + resp.errStr);
					break;
				default:
					ToastUtil.toastShortMessage("微信支付未知异常");
					Log.v("onResp", "微信支付未知异常：" + resp.errCode + "，" + resp.errStr);
					break;
			}
		} else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
		}else if(resp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			//微信分享
			ToastUtil.toastShortMessage("微信分享失败");
		}

		// Reached for every response type, so the activity closes after any callback.
		finish();
	}
}
