/*
 * Shows an order report. On open it requests the report with both time bounds still at zero. The
 * user can then pick a start date and an end date in SelectDateActivity and search again. Picked
 * dates come back through onActivityResult into startTimeLong and endTimeLong, which getData sends
 * to reportForm. getData sets the two total labels and adds rows to the shared models list that
 * the adapter displays; because it only appends, the search path clears models before calling it.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.model.ItemReportForm;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 报表
 */
public class ReportFormActivity extends BaseActivity {

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.order_total_num)
    TextView orderTotalNum;
    @BindView(R.id.order_total_money)
    TextView orderTotalMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Intent intent;
    /**
     * Epoch-millisecond bounds taken from the date picker results. Zero means not yet picked, and
     * the search button rejects it, but the first load from onCreate sends both bounds as zero.
     */
    private long startTimeLong,endTimeLong;
    /**
     * Backing list owned by this activity and handed to CommonAdapter; every change to it is
     * followed by notifyDataSetChanged so the list on screen stays in step.
     */
    private List<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_form);
        ButterKnife.bind(this);
        setBar("报表");
        adapter = new CommonAdapter(models, mContext);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * Requests the report for the current bounds. On a 200 code it writes the totals and appends
     * one ItemReportForm per entry of data.orderDtos, reading each entry's nested mallOrder
     * object; any other code leaves the screen unchanged.
     */
    private void getData() {
        ApiClient.getApiService().reportForm(startTimeLong, endTimeLong).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject object = RespToJsonUtil.ObjectToJson(response.body(), "reportForm");
                if (response.body().getCode() == 200) {
                    JSONObject dataMapJson = object.getJSONObject("data");
                    orderTotalNum.setText("订单总数量: " + dataMapJson.getString("orderCount"));
                    // The server's string is printed as is, so orderMoney "12.5" is shown as
                    // 订单总金额: ¥12.5.
                    orderTotalMoney.setText("订单总金额: ¥" + dataMapJson.getString("orderMoney"));
                    JSONArray ordersArray = dataMapJson.getJSONArray("orderDtos");
                    for (int i = 0, len = ordersArray.size(); i < len; i++) {
                        JSONObject orderObject = ordersArray.getJSONObject(i).getJSONObject("mallOrder");
                        ItemReportForm item = new ItemReportForm();
                        item.setOrderNo(orderObject.getString("orderNo"));
                        item.setPrice("¥ " + orderObject.getString("totalMoney"));
                        item.setOrderTime(orderObject.getString("gmtCreate"));
                        item.setOrderId(orderObject.getLong("id"));
                        models.add(item);
                    }
                    // One full refresh after the loop covers every appended row.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.search_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                intent = new Intent(mContext, SelectDateActivity.class);
                // Request code 1 marks the start date and 2 the end date; onActivityResult uses
                // these codes to decide which bound to set.
                startActivityForResult(intent, 1);
                break;
            case R.id.end_time:
                intent = new Intent(mContext, SelectDateActivity.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.search_btn:
                if (startTimeLong == 0) {
                    ToastUtils.showToastCentrally(mContext, "请选择开始时间");
                    return;
                }
                if (endTimeLong == 0) {
                    ToastUtils.showToastCentrally(mContext, "请选择结束时间");
                    return;
                }
                // Old rows are cleared first because getData appends; without this a second search
                // would show both result sets together.
                models.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Each bound comes from its own extra, timeInMillis0 for the start and timeInMillis24
            // for the end. A missing extra yields 0, which the search check then treats as
            // unpicked. A result other than RESULT_OK leaves the previous value.
            startTimeLong = data.getLongExtra("timeInMillis0",0);
            startTime.setText("开始时间: " + data.getStringExtra("timeStr"));
        }else if (requestCode == 2 && resultCode == RESULT_OK) {
            endTimeLong = data.getLongExtra("timeInMillis24",0);
            endTime.setText("结束时间: " + data.getStringExtra("timeStr"));
        }
    }
}
