/*
 * Lets the store top up its reserve fund and lists the past top-ups. onCreate sets up the list and
 * loads it. A button click checks the amount and the pay method, then recharge asks the server for
 * a payment order and passes it to the Alipay or WeChat SDK. After either payment path ends,
 * getRechargeList reloads the list: the Alipay path calls it directly from its result, and the
 * WeChat path reaches it through AfterPayEvent. models is shared between the loader and the
 * adapter and is refilled in place.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.alipay.PayResult;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.PayResponse;
import com.talvotia.store.entity.WechatPay;
import com.talvotia.store.event.AfterPayEvent;
import com.talvotia.store.model.ItemRecharge;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 备用金: recharge records and a recharge paid through WeChat or Alipay.
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.rg_pay_way)
    RadioGroup mRgPayWay;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Passed to CommonAdapter once in onCreate, so getRechargeList clears and refills this same
     * list rather than assigning a new one before notifying the adapter.
     */
    private List<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setBar("备用金");
        // 微信支付结果由WXPayEntryActivity通过AfterPayEvent传回
        EventBus.getDefault().register(this);

        // The adapter must exist before getRechargeList runs, because that callback calls
        // notifyDataSetChanged on it.
        adapter = new CommonAdapter(models, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        getRechargeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; without it the bus would keep delivering
        // AfterPayEvent to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAfterPayEvent(AfterPayEvent event) {
        getRechargeList();
    }

    /**
     * Checks run in order: empty text, then a number that cannot be parsed, then no pay button
     * checked. The first check that fails shows a toast and stops. For example, "50" gives 50.0,
     * and "abc" shows the format toast.
     */
    @OnClick(R.id.btn_recharge)
    void onClick(View view) {
        String moneyStr = TextViewUtils.getTextInput(mEtMoney);
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showToastCentrally(mContext, "请输入充值金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            ToastUtils.showToastCentrally(mContext, "充值金额格式有误");
            return;
        }
        // 0 微信, 1 支付宝
        int checkedId = mRgPayWay.getCheckedRadioButtonId();
        // -1 is RadioGroup's value when no button is checked.
        if (checkedId == -1) {
            ToastUtils.showToastCentrally(mContext, "请选择支付方式");
            return;
        }
        // Any checked button that is not rb_wechat_pay is treated as Alipay (type 1).
        recharge(money, checkedId == R.id.rb_wechat_pay ? 0 : 1);
    }

    /**
     * Fetches all records, turns each row into an ItemRecharge for display and redraws the list.
     * It runs on create and again after each payment attempt.
     */
    private void getRechargeList() {
        ApiClient.getApiService().rechargeList().enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject object = RespToJsonUtil.ObjectToJson(response.body(), "rechargeList");
                JSONArray array = object.getJSONArray("data");
                // Clearing only after the response arrives keeps the old rows visible while the
                // request is in flight.
                models.clear();
                for (int i = 0, size = array.size(); i < size; i++) {
                    JSONObject row = array.getJSONObject(i);
                    ItemRecharge item = new ItemRecharge();
                    // The amount goes through BigDecimalUtils with scale argument 2 and gets a ¥
                    // prefix.
                    item.setMoney("¥" + BigDecimalUtils.setScaleNRoundHalfUp(row.getBigDecimal("money"), 2));
                    item.setTime(row.getString("time"));
                    // getIntValue gives 0 for a missing payType, so such rows show 微信; every
                    // non-zero value shows 支付宝.
                    item.setPayType(row.getIntValue("payType") == 0 ? "微信" : "支付宝");
                    models.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates the payment order on the server. If data is null the method returns without a
     * message. If the part needed for the chosen type is missing (weiXinPay for 0, aliPay
     * otherwise), it shows response_wrong.
     */
    private void recharge(double money, int type) {
        ApiClient.getApiService().recharge(money, type).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject object = RespToJsonUtil.ObjectToJson(response.body(), "recharge");
                JSONObject data = object.getJSONObject("data");
                if (data == null) return;
                PayResponse payResponse = data.toJavaObject(PayResponse.class);
                if (type == 0) {
                    if (payResponse.weiXinPay == null) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }
                    payByWechat(payResponse.weiXinPay);
                } else {
                    if (TextUtils.isEmpty(payResponse.aliPay)) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }
                    payByAlipay(payResponse.aliPay);
                }
            }
        });
    }

    /**
     * payV2's second argument, true, asks the SDK to show its own loading UI while the payment
     * runs.
     */
    private void payByAlipay(final String orderInfo) {
        // 必须异步调用, 结果回到主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                            ToastUtils.showToastCentrally(mContext, "支付成功");
                        } else {
                            ToastUtils.showToastCentrally(mContext, "支付失败");
                        }
                        // Reloaded on both outcomes, so a failed or cancelled attempt still
                        // refreshes the list from the server.
                        getRechargeList();
                    }
                });
            }
        }).start();
    }

    /**
     * Stops with a toast if WeChat is not installed. Otherwise it registers the app id and sends a
     * PayReq built from the server's order fields.
     */
    private void payByWechat(WechatPay payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // 判断是否成功安装
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastCentrally(mContext, "您尚未安装微信,请先下载微信或选择其他支付方式");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = payInfo.appid;
        request.partnerId = payInfo.mch_id;
        request.prepayId = payInfo.prepay_id;
        request.nonceStr = payInfo.nonce_str;
        request.timeStamp = payInfo.timestamp;
        // packageValue is a fixed string and does not come from the server. The other fields are
        // copied unchanged because they must match what the server signed into sign.
        request.packageValue = "Sign=WXPay";
        request.sign = payInfo.sign;
        api.sendReq(request);
    }
}
