/*
 * Receives the result that the WeChat SDK delivers by intent and turns it into a toast plus an
 * AfterPayEvent posted on the default EventBus. Each intent, at creation or later, goes to
 * handleIntent, which calls back onResp.
 */
package com.talvotia.store.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.event.AfterPayEvent;
import com.talvotia.store.util.ConstantUtils;
import com.talvotia.store.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	private IWXAPI mIwxapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object must exist before handleIntent, and onNewIntent reuses this field.
		mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		mIwxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent rather than the creating one.
		setIntent(intent);
		mIwxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Only type 5 responses are acted on; any other leaves the activity open with no toast or
		// event.
		if(5==baseResp.getType()){
			switch (baseResp.errCode) {
				case -2:
					//用户中途取消
					ToastUtils.showToastCentrally(this,"支付取消");
					EventBus.getDefault().post(new AfterPayEvent(ConstantUtils.PAY_FAIL));
					break;
				case 0:
					//支付成功
					ToastUtils.showToastCentrally(this,"支付成功");
					EventBus.getDefault().post(new AfterPayEvent(ConstantUtils.PAY_SUCCESS));
					break;
				// Every other error code posts PAY_FAIL, the same as cancellation; only the toast
				// text differs.
				default:
					//支付失败
					ToastUtils.showToastCentrally(this,"支付失败");
					EventBus.getDefault().post(new AfterPayEvent(ConstantUtils.PAY_FAIL));
					break;
			}
			// Closes the activity once the result has been reported.
			finish();
		}
	}
}
