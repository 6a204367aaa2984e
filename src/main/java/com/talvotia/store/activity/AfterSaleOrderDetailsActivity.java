/*
 * Shows one after-sale order fetched by its id, lets the user scan every battery group in it, then
 * confirms receipt on the server. onCreate reads the order id and calls getData, which fills the
 * header views, the list and the counters. The action button first opens ScanActivity, asking for
 * camera permission if needed. Each scanned code comes back as a ScanResultEvent over EventBus,
 * and onScanResultEvent marks the matching rows and collects their group ids in mIdSet. Once every
 * row is matched, the same button switches to confirming receipt through passDetection, which
 * sends the ids, refetches the order and posts an update event.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.adapter.AfterSaleOrderDetailsListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ReplenishmentOrderDetails;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;
import com.talvotia.store.event.AfterSaleRecordsUpdateEvent;
import com.talvotia.store.event.ScanResultEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 售后单-详情
 */
public class AfterSaleOrderDetailsActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate; every id must exist in
     * activity_after_sale_order_details or binding throws.
     */
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_turn_down)
    Button mBtnTurnDown;
    @BindView(R.id.btn_scan_or_pass_detection)
    Button mBtnScanOrPassDetection;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_had_scan)
    TextView mTvHadScan;


    private AfterSaleOrderDetailsListAdapter mListAdapter;
    /**
     * While true the action button opens the scanner; onScanResultEvent sets it false once every
     * row is matched, and from then on a click confirms receipt.
     */
    private boolean mInScanMode = true;
    /**
     * Holds -1 when the intent carries no "orderId" extra, and in that case nothing is fetched.
     */
    private long mOrderId;

    private List<Long> mIdList = new ArrayList<>();  //用来存放需要确认收货的电池组ID
    private List<String> mCodeList = new ArrayList<>();  //用来存放电池组的唯一标识
    /**
     * Group ids of matched rows, kept as strings; being a set, scanning the same code twice counts
     * once, so with 3 rows, scanning A twice leaves size 1.
     */
    private Set<String> mIdSet = new HashSet<>();
    /**
     * Replaced by every getData response and stays null until the first one arrives; both the
     * scanner intent and the scan handler read it.
     */
    private List<ReplenishmentOrderDetailsRealListItem> mDetailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_order_details);
        ButterKnife.bind(this);
        // Registration lets onScanResultEvent receive scans; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setBar("售后详情");
        mOrderId = getIntent().getLongExtra("orderId", -1);
        if (mOrderId != -1) {
            getData(mOrderId);
        }

    }

    /**
     * Called from onCreate and again after a successful confirmation; each response rebuilds the
     * list and the counters from scratch, and appends every row's code to mCodeList.
     */
    private void getData(long orderId) {
        ApiClient.getApiService().rendAndBackOrderDetail(orderId).enqueue(new BaseCallback<CommonResponse<ReplenishmentOrderDetails>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<ReplenishmentOrderDetails>> call, Response<CommonResponse<ReplenishmentOrderDetails>> response) {
                ReplenishmentOrderDetails replenishmentOrderDetails = response.body().getData();
                // Stays 0 unless the status is 8, where every row already counts as scanned, so an
                // order with 4 rows shows 4.
                int scanSize = 0;
                if (replenishmentOrderDetails == null) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }

                String orderNo = replenishmentOrderDetails.orderNo;
                mTvOrderNum.setText(orderNo);

                // A null backStatus skips both switches, so the status text is left empty and the
                // button row keeps its layout visibility.
                Integer status = replenishmentOrderDetails.backStatus;
                mDetailList = replenishmentOrderDetails.detailList;
                if (status!=null) {
                    switch (status) {
                        case 1:
                            mTvOrderStatus.setText("已开单");
                            break;
                        case 2:
                            mTvOrderStatus.setText("已接单");
                            break;
                        case 3:
                            mTvOrderStatus.setText("已装车");
                            break;
                        case 4:
                            mTvOrderStatus.setText("已完成(维修中)");
                            break;
                        case 5:
                            mTvOrderStatus.setText("维修完成已分配");
                            break;
                        case 6:
                            mTvOrderStatus.setText("维修完成已出库");
                            break;
                        case 7:
                            mTvOrderStatus.setText("运输中");
                            break;
                        case 8:
                            mTvOrderStatus.setText("已完成");
                            if (mDetailList != null) {
                                scanSize = mDetailList.size();
                            }
                            break;
                        case 9:
                            mTvOrderStatus.setText("已拒绝");
                            break;
                        case 10:
                            mTvOrderStatus.setText("已向仓库申请交货");
                            break;
                        default:
                            break;
                    }
                }
                String hadScan = "已扫: " + scanSize + "组";
                mTvHadScan.setText(hadScan);

                String orderTime = replenishmentOrderDetails.applyTime;
                mTvApplyTime.setText(orderTime);

                // Status 7 shows the button row and any other status hides it. Status 8 also
                // marks every row as passed.
                if (status!=null) {
                    switch (status) {
                        case 7:
                            mLlBtn.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            mLlBtn.setVisibility(View.GONE);
                            //运输完成,所有清单均为检测完成
                            if (mDetailList!=null) {
                                for (ReplenishmentOrderDetailsRealListItem detailsRealListItem : mDetailList) {
                                    // Rows are marked before the adapter is created below, so they
                                    // first appear already passed.
                                    detailsRealListItem.hadReviewPass = true;
                                }
                            }
                            break;
                        default:
                            mLlBtn.setVisibility(View.GONE);
                            break;
                    }
                }

                //列表展示
                if (mDetailList!=null) {
                    // A new adapter is built on every response instead of reusing mListAdapter, so
                    // it always wraps the current mDetailList.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mListAdapter = new AfterSaleOrderDetailsListAdapter(R.layout.item_after_sale_order_details_list, mDetailList);
                    mRecyclerView.setAdapter(mListAdapter);
                    for (ReplenishmentOrderDetailsRealListItem detailsRealListItem : mDetailList) {
                        mCodeList.add(detailsRealListItem.code);
                    }
                }

                // A null list counts as 0 groups.
                String total = "合计: " + (mDetailList == null ? 0 : mDetailList.size()) + "组";
                mTvTotal.setText(total);
            }
        });
    }


    /**
     * A single handler serves the action button; mInScanMode decides whether a click scans or
     * confirms.
     */
    @OnClick(value = {R.id.btn_scan_or_pass_detection})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_or_pass_detection:
                if (mInScanMode) {
                    int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 0 is the one onRequestPermissionsResult checks before
                        // opening the scanner.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 0);
                    } else {
                        Intent intent = new Intent(mContext, ScanActivity.class);
                        // Mode 5 and the current rows are passed to ScanActivity; the scanned code
                        // comes back as a ScanResultEvent rather than as an activity result.
                        intent.putExtra("fromWhere", 5);
                        intent.putParcelableArrayListExtra("detailList", (ArrayList) mDetailList);
                        startActivity(intent);
                    }
                } else {
                    //扫码完成后,确认收货

                    if (mDetailList == null || mDetailList.isEmpty()) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }

                    // Confirmation needs one collected id per row: with 3 rows and 2 ids it
                    // refuses and shows a toast.
                    if (mIdSet.isEmpty() || mIdSet.size() != mDetailList.size()) {
                        ToastUtils.showToastCentrally(mContext, "请先识别完毕所有电池");
                        return;
                    }
                    //已全部扫完,进行确认收货
                    passDetection();
                }
                break;
        }
    }

    /**
     * Turns every collected id string into a Long, sends the list together with mOrderId, and
     * hands the loading dialog to BaseCallback. On success it clears mIdSet and the stored id set,
     * reloads the order, and posts AfterSaleRecordsUpdateEvent for listeners elsewhere.
     */
    private void passDetection() {
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();

        mIdList.clear();
        for (String id : mIdSet) {
            // The strings come from String.valueOf on a Long in onScanResultEvent, with "-1" for a
            // missing groupId, so parsing gets numeric text.
            Long idll = Long.valueOf(id);
            mIdList.add(idll);
        }

        ApiClient.getApiService().confirmAfterSellBack(mIdList, mOrderId).enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                mIdSet.clear();
                SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
                ToastUtils.showToastCentrally(mContext, "确认收货成功");
                getData(mOrderId);
                EventBus.getDefault().post(new AfterSaleRecordsUpdateEvent());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The stored id set is written as null here too, so scan progress doesn't outlive this
        // screen.
        SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
    }

    /**
     * Compares the code with every row, not just the first match, so any row with that code is
     * marked. A group already in mIdSet is skipped, which keeps the counter steady on repeat
     * scans.
     */
    @Subscribe
    public void onScanResultEvent(ScanResultEvent event) {

        String code = event.getString();
        // Assumes getData has already filled mDetailList before any scan result arrives.
        for (int i = 0; i<mDetailList.size(); i++) {
            if (code.equals(mDetailList.get(i).code)) {
                //扫对就取groupId
                Long id = mDetailList.get(i).groupId == null ? -1 : mDetailList.get(i).groupId;
                String beanId = String.valueOf(id);
                if (!mIdSet.contains(beanId)) {
                    mIdSet.add(beanId);
                    mDetailList.get(i).hadReviewPass = true;
                    mListAdapter.notifyDataSetChanged();
                }

            }
        }

        // Equal counts mean every row is matched, for example 3 of 3, so the button switches to
        // confirming receipt.
        if (mIdSet.size() == mDetailList.size()) {
            mInScanMode = false;
            mBtnScanOrPassDetection.setText("确认收货");
        }

        // The counter shows the number of distinct groups collected, not the number of rows
        // marked.
        String size = "已扫: " + mIdSet.size() + "组";
        mTvHadScan.setText(size);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, sent from onClick, is handled; if granted, the scanner opens the
        // same way onClick opens it.
        if (requestCode == 0) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //用户允许使用权限,跳到扫码界面
                Intent intent = new Intent(mContext, ScanActivity.class);
                intent.putExtra("fromWhere", 5);
                intent.putParcelableArrayListExtra("detailList", (ArrayList) mDetailList);
                startActivity(intent);
            } else {
                LogUtils.d("test", "用户拒绝了相机权限");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks only after at least one group has been collected, because closing the screen drops
        // mIdSet and onDestroy clears the stored set.
        if (!mIdSet.isEmpty()) {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setMessage("关闭此界面后需重新执行扫码操作, 确定要关闭吗?")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // An empty handler: the dialog just closes and the user stays on this
                        // screen.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AfterSaleOrderDetailsActivity.this.finish();
                        }
                    }).create();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
