/*
 * Shows one after-sale order. It reads orderId from the launching intent, fetches the order with
 * afterSellOrderDetail, and fills the status, number, time and reason text views. The order's
 * groupUnit entries are added to mList, which the adapter built in onCreate already shares, and
 * then the adapter is notified. The response is handled in BaseCallback's onSuccess, the only hook
 * overridden here.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.adapter.ChangeElectricOrderDetailsListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.ChangeElectricOrderDetailsBean;
import com.talvotia.store.entity.ChangeElectricOrderDetailsBeanGroupUnitBean;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeElectricOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_change_electric_reason)
    TextView mTvChangeElectricReason;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_turn_down)
    Button mBtnTurnDown;
    @BindView(R.id.btn_scan_or_pass_detection)
    Button mBtnScanOrPassDetection;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    /**
     * Created once over mList. Results are added into mList rather than being given to a new
     * adapter.
     */
    private ChangeElectricOrderDetailsListAdapter mAdapter;
    private List<ChangeElectricOrderDetailsBeanGroupUnitBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_electric_order_details);
        ButterKnife.bind(this);
        setBar("售后详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChangeElectricOrderDetailsListAdapter(R.layout.item_change_electric_order_details_list, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Falls back to -1 when the intent has no orderId extra; that value is still sent with the
        // request.
        long orderId = getIntent().getLongExtra("orderId", -1);
        getOrderDetails(orderId);

    }

    private void getOrderDetails(long orderId) {
        ApiClient.getApiService().afterSellOrderDetail(orderId).enqueue(new BaseCallback<CommonResponse<ChangeElectricOrderDetailsBean>>(mContext,null) {
            @Override
            public void onSuccess(Call<CommonResponse<ChangeElectricOrderDetailsBean>> call, Response<CommonResponse<ChangeElectricOrderDetailsBean>> response) {
                CommonResponse<ChangeElectricOrderDetailsBean> commonResponse = response.body();
                ChangeElectricOrderDetailsBean detailsBean = commonResponse.getData();
                // With no data, the views keep their layout defaults.
                if (detailsBean == null) {
                    return;
                }
                String orderStatus = null;
                // status is a boxed value, so it is checked for null before the switch. Codes 0 to
                // 5 map to labels; any other value leaves the status text unchanged.
                if (detailsBean.status!=null) {
                    switch (detailsBean.status) {
                        case 0:
                            orderStatus = "申请中";
                            break;
                        case 1:
                            orderStatus = "已确认";
                            break;
                        case 2:
                            orderStatus = "维修中";
                            break;
                        case 3:
                            orderStatus = "维修完成";
                            break;
                        case 4:
                            orderStatus = "售后完成";
                            break;
                        case 5:
                            orderStatus = "已驳回";
                            break;
                        default:
                            break;
                    }
                    if (orderStatus != null) {
                        mTvOrderStatus.setText(orderStatus);
                    }
                }

                // If one of these fields is null, its TextView ends up empty, because setText
                // treats null as empty text.
                String orderNum = detailsBean.afterSellNo;
                mTvOrderNum.setText(orderNum);

                String orderTiem = detailsBean.createTime;
                mTvOrderTime.setText(orderTiem);

                String reason = detailsBean.reason;
                mTvChangeElectricReason.setText(reason);


                List<ChangeElectricOrderDetailsBeanGroupUnitBean> list = detailsBean.groupUnit;
                // Without groupUnit, the header fields are shown and the list stays empty.
                if (list == null) {
                    return;
                }
                // addAll appends, so the list holds only what the single request made in onCreate
                // returned.
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

        });
    }
}
