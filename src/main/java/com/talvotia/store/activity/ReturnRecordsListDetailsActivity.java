/*
 * Shows one return record: it reads the record id from the intent, fetches the detail with
 * rendAndBackOrderDetail, and fills in the order number, time, status text, group count and item
 * list. The request runs once, from onCreate, and only when an id was passed. Results arrive
 * through BaseCallback.onSuccess, which writes straight into the bound views and into the
 * adapter's list.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.adapter.ReturnRecordsListDetailsAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ReplenishmentOrderDetails;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退回记录详情
 */
public class ReturnRecordsListDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ReturnRecordsListDetailsAdapter mAdapter;
    /**
     * Backing list shared with the adapter; onSuccess adds rows to it and notifyDataSetChanged
     * shows them.
     */
    private List<ReplenishmentOrderDetailsRealListItem> mList = new ArrayList<>();
    private long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_records_list_details);
        ButterKnife.bind(this);
        setBar("退回记录详情");
        Intent intent = getIntent();
        // -1 marks a missing extra; in that case no request is made and the screen keeps its
        // layout defaults.
        mId = intent.getLongExtra("id", -1);

        // The adapter is attached before the request, so the callback only needs to fill mList.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReturnRecordsListDetailsAdapter(R.layout.item_return_records_list_details, mList);
        mRecyclerView.setAdapter(mAdapter);
        if (mId != -1) {
            getData(mId);
        }
    }


    private void getData(long id) {
        ApiClient.getApiService().rendAndBackOrderDetail(id)
                .enqueue(new BaseCallback<CommonResponse<ReplenishmentOrderDetails>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<ReplenishmentOrderDetails>> call, Response<CommonResponse<ReplenishmentOrderDetails>> response) {
                        //正确
                        CommonResponse<ReplenishmentOrderDetails> body = response.body();
                        // When data is null the method logs and returns, leaving every view
                        // untouched.
                        ReplenishmentOrderDetails data = body.getData();
                        if (data == null) {
                            LogUtils.d("test", "data == null");
                            return;
                        }
                        String orderNo = data.orderNo;
                        mTvOrderNum.setText(orderNo);
                        String createTime = data.createTime;
                        mTvOrderTime.setText(createTime);
                        Integer backStatus = data.backStatus;
                        // A null status, or any value other than 1, 2, 3, 4 or 10, leaves the
                        // status text as the layout set it.
                        if (backStatus != null) {
                            switch (backStatus) {
                                case 1:
                                    mTvOrderStatus.setText("门店已开单");
                                    break;
                                case 2:
                                    mTvOrderStatus.setText("仓库已接单");
                                    break;
                                case 3:
                                    mTvOrderStatus.setText("司机已装车");
                                    break;
                                case 4:
                                    mTvOrderStatus.setText("仓库已入库(维修中)");
                                    break;
                                case 10:
                                    //"10" 司机已向仓库申请交货
                                    mTvOrderStatus.setText("司机已向仓库申请交货");
                                    break;
                            }
                        }
                        List<ReplenishmentOrderDetailsRealListItem> detailList = data.detailList;
                        // The count falls back to 0 when detailList is null: 3 items show "3组",
                        // and a null list shows "0组".
                        int i = 0;
                        if (detailList != null) {
                            i = detailList.size();
                        }
                        String s = i + "组";
                        mTvNum.setText(s);
                        if (detailList != null) {
                            // Appends without clearing; getData is called only once, from
                            // onCreate.
                            mList.addAll(detailList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
