/*
 * Shows one order fetched from the server. onCreate builds two vertical lists backed by models and
 * models1, reads orderId and statusStr from the Intent, and then calls getOrderDetail once. The
 * response callback fills the header text views and puts the purchased goods into the first list.
 * For repair-status orders it also puts the serviced goods into the second list, notifying each
 * adapter after adding rows. The status label text comes from the Intent, not from the response.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.model.ItemCommitOrder;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.RespToJsonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_info_view)
    LinearLayout receiverInfoView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.after_repair_view)
    LinearLayout afterRepairView;
    @BindView(R.id.send_type)
    TextView sendType;
    /**
     * The adapters hold these list references, so rows are added in place and appear only after
     * notifyDataSetChanged. Nothing clears the lists, so each successful fetch appends to the
     * earlier rows.
     */
    private List<Visitable> models = new ArrayList<>();
    private List<Visitable> models1 = new ArrayList<>();
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    private long orderId, storeId;
    private String orderNoStr;
    private String statusStr, storeAvatar, storeName;

    private CommonAdapter adapter1;
    private LinearLayoutManager layoutManager1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setBar("订单详情");
        adapter = new CommonAdapter(models, mContext);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter1 = new CommonAdapter(models1, mContext);
        layoutManager1 = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);

        // A missing orderId extra gives 0, and the request is still sent with that id. A missing
        // statusStr is null, which prints as "null" in the status line.
        orderId = getIntent().getLongExtra("orderId", 0);
        statusStr = getIntent().getStringExtra("statusStr");
        getOrderDetail();
    }

    private void getOrderDetail() {
        // The views are touched only when the body's code is 200; for any other code nothing is
        // shown.
        ApiClient.getApiService().getOrderDetail(orderId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The body is converted to fastjson so nested fields can be read by key. The data
                // object holds mallOrder and the item arrays.
                JSONObject object = RespToJsonUtil.ObjectToJson(response.body(), "getOrderDetail");
                if (response.body().getCode() == 200) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("mallOrder");
                    int status = jsonObject1.getIntValue("status");
                    orderNoStr = jsonObject1.getString("orderNo");
                    storeAvatar = jsonObject1.getString("storeAvatar");
                    storeId = jsonObject1.getLong("storeId");

                    orderStatus.setText("订单状态: "+statusStr);
                    orderNo.setText("订单编号: "+orderNoStr);
                    createTime.setText("订单时间: "+jsonObject1.getString("gmtCreate"));
                    receiverName.setText("收货人: "+jsonObject1.getString("userName"));
                    receiverPhone.setText("手机号: "+jsonObject1.getString("mobile"));
                    // The address parts are joined with no separator: province, city, area and
                    // street follow each other directly after the label.
                    receiverAddress.setText("收货地址: "+jsonObject1.getString("provinceName") + jsonObject1.getString("cityName") + jsonObject1.getString("areaName") + jsonObject1.getString("detailAddress"));
                    storeName = jsonObject1.getString("storeName");
                    sumPrice.setText("¥ "+jsonObject1.getString("totalMoney"));
                    // A sendType of 0 shows delivery; any other value shows self pickup.
                    sendType.setText(jsonObject1.getInteger("sendType") == 0 ?"收货方式: 派送":"收货方式: 自提");

                    JSONArray goodsJosnArray;
                    JSONArray serviceGoodsJosnArray = new JSONArray();
                    // Without a serviceOrderId, mallOrderItems holds the goods bought and the
                    // second array stays empty. With one, the first list shows
                    // originalMallOrderItems and mallOrderItems becomes the serviced goods for the
                    // second list.
                    if (jsonObject1.getLong("serviceOrderId") == null) {
                        goodsJosnArray = jsonObject.getJSONArray("mallOrderItems");
                    } else {
                        goodsJosnArray = jsonObject.getJSONArray("originalMallOrderItems");
                        serviceGoodsJosnArray = jsonObject.getJSONArray("mallOrderItems");
                    }
                    // Each item maps productId, model, name, num and price to an ItemCommitOrder,
                    // with the price prefixed by the yuan sign; for example, a price of 12.5 shows
                    // as "¥ 12.5".
                    if (goodsJosnArray != null) {
                        for (int i = 0, size = goodsJosnArray.size(); i < size; i++) {
                            JSONObject goodsObject = goodsJosnArray.getJSONObject(i);
                            ItemCommitOrder model = new ItemCommitOrder();
                            model.setGoodsId(goodsObject.getLong("productId"));
                            model.setGoodsModel(goodsObject.getString("model"));
                            model.setGoodsName(goodsObject.getString("name"));
                            model.setGoodsNum(goodsObject.getInteger("num"));
                            model.setGoodsPrice("¥ " + goodsObject.getString("price"));
                            models.add(model);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The second list is filled only for statuses 4, 12, 13 and 15. For any other
                    // status the serviced goods are ignored even if they are present.
                    if (status == 12 || status == 13 || status == 15 || status == 4) { //维修订单
                        // The after-repair section is shown only when there is at least one
                        // serviced item. For example, status 13 with a serviceOrderId and two
                        // mallOrderItems makes the section visible with two rows.
                        if (!serviceGoodsJosnArray.isEmpty()) {
                            afterRepairView.setVisibility(View.VISIBLE);
                        }
                        int serviceSize = serviceGoodsJosnArray.size();
                        for (int i = 0; i < serviceSize; i++) {
                            JSONObject goodsObject = serviceGoodsJosnArray.getJSONObject(i);
                            ItemCommitOrder model = new ItemCommitOrder();
                            model.setGoodsId(goodsObject.getLong("productId"));
                            model.setGoodsModel(goodsObject.getString("model"));
                            model.setGoodsName(goodsObject.getString("name"));
                            model.setGoodsNum(goodsObject.getInteger("num"));
                            model.setGoodsPrice("¥ " + goodsObject.getString("price"));
                            models1.add(model);
                        }
                        // adapter1 is refreshed even when no rows were added.
                        adapter1.setPayloads(new ArrayList<>());
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        });

    }
}
