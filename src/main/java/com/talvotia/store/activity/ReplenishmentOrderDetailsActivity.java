/*
 * Shows one replenishment order fetched by the id in the launching intent, and lets the user
 * either cancel an order in status 1 or, for an order in status 5, scan its battery groups and
 * then confirm receipt. onCreate builds the two tabs and binds two adapters to mNewGroupList and
 * mBackUpGroupList, then getData fills the header, tab titles and those lists and stores
 * mDetailList. Scan results arrive as ScanResultEvent on the EventBus; onScanResultEvent matches
 * each code against mDetailList, records the group id in mIdSet and flags matching rows. Once
 * mIdSet is as large as mDetailList, the shared button switches from scanning to confirming, and
 * confirmReceipt sends the collected ids.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.adapter.ReplenishmentOrderAdapterNew;
import com.talvotia.store.adapter.ReplenishmentOrderAdapterSpare;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ReplenishmentOrderDetails;
import com.talvotia.store.entity.ReplenishmentOrderDetailsBackUpGroupListBean;
import com.talvotia.store.entity.ReplenishmentOrderDetailsListItem;
import com.talvotia.store.entity.ReplenishmentOrderDetailsNewGroupListBean;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;
import com.talvotia.store.event.RefreshMyinfoEvent;
import com.talvotia.store.event.ReplenishmentRecordsUpdateEvent;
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

/*
* 补货单详情
* */
public class ReplenishmentOrderDetailsActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_had_scan)
    TextView mTvHadScan;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view_new)
    RecyclerView mRecyclerViewNew;
    @BindView(R.id.recycler_view_spare)
    RecyclerView mRecyclerViewSpare;
    @BindView(R.id.recycler_view_line)
    RecyclerView mRecyclerViewLine;
    /**
     * Button bar that getData shows or hides according to order status.
     */
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_logistics_officer)
    TextView mTvLogisticsOfficer;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    /**
     * One button with two roles: it launches scanning while mInScanMode is true and confirms
     * receipt once every group has been scanned.
     */
    @BindView(R.id.btn_scan_or_confirm)
    Button mBtnScanOrConfirm;
    /**
     * Kept so getData can rewrite the tab titles with group counts after each fetch.
     */
    private TabLayout.Tab mTabNew;
    private TabLayout.Tab mTabSpare;
    /**
     * Holds -1 when the intent carries no "orderId"; fetch and cancel are skipped in that case.
     */
    private long mOrderId;
    /**
     * Per-item counts from the response, summed by getData into the tab titles and the total.
     */
    private List<ReplenishmentOrderDetailsListItem> mItemList;
    /**
     * Groups of the order, each with a code and a groupId; null until the first successful fetch.
     * Scan matching and the completion check both count against it, and it is handed to
     * ScanActivity.
     */
    private List<ReplenishmentOrderDetailsRealListItem> mDetailList;
    /**
     * Set to false in onScanResultEvent when all groups are scanned; getData never sets it back to
     * true.
     */
    private boolean mInScanMode = true;
    /**
     * Rebuilt from mIdSet on every confirm, so it only lives for the duration of that request.
     */
    private List<Long> mIdList = new ArrayList<>();
    /**
     * Distinct scanned group ids as strings, so rescanning a code adds nothing. Every group whose
     * groupId is null shares the single key "-1".
     */
    private Set<String> mIdSet = new HashSet<>();
    private ReplenishmentOrderAdapterNew mOrderAdapterNew;
    /**
     * Backing list owned by mOrderAdapterNew; getData clears and refills it in place so the
     * adapter keeps the same reference.
     */
    List<ReplenishmentOrderDetailsNewGroupListBean> mNewGroupList = new ArrayList<>();
    private ReplenishmentOrderAdapterSpare mOrderAdapterSpare;
    List<ReplenishmentOrderDetailsBackUpGroupListBean> mBackUpGroupList = new ArrayList<>();

    /**
     * Binding must come before the tab and adapter setup that uses the views, and the adapters
     * must exist before getData because its callback notifies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment_order_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setBar("补货详情");

        mTabNew = mTabLayout.newTab();
        mTabSpare = mTabLayout.newTab();
        mTabLayout.addTab(mTabNew.setText("全新"));
        mTabLayout.addTab(mTabSpare.setText("备用"));
        // Tab index 0 shows the new-battery list; any other index shows the spare list.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    mRecyclerViewNew.setVisibility(View.VISIBLE);
                    mRecyclerViewSpare.setVisibility(View.GONE);

                } else {
                    mRecyclerViewSpare.setVisibility(View.VISIBLE);
                    mRecyclerViewNew.setVisibility(View.GONE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRecyclerViewNew.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdapterNew = new ReplenishmentOrderAdapterNew(R.layout.item_replenishment_order_details_list, mNewGroupList);
        mRecyclerViewNew.setAdapter(mOrderAdapterNew);

        mRecyclerViewSpare.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdapterSpare = new ReplenishmentOrderAdapterSpare(R.layout.item_replenishment_order_details_list, mBackUpGroupList);
        mRecyclerViewSpare.setAdapter(mOrderAdapterSpare);

        // Only a real id triggers the first fetch; without one the screen stays empty.
        mOrderId = getIntent().getLongExtra("orderId", -1);
        if (mOrderId != -1) {
            getData(mOrderId, mTabNew, mTabSpare);
        }
    }

    /**
     * Unregistering matches the register in onCreate; the stored id set under
     * "key_electric_id_set" is also cleared so a later screen starts with no scans.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
    }

    /**
     * Uses the EventBus default thread mode, so it runs on the posting thread; because it touches
     * views, the event has to be posted from the main thread. Example: with two detail groups,
     * codes A (groupId 10) and B (groupId 11), scanning A adds "10" and the label reads 1 group;
     * scanning B adds "11", the set size 2 equals the list size and the button turns into confirm.
     */
    @Subscribe
    public void onScanResultEvent(ScanResultEvent scanResultEvent) {
        String string = scanResultEvent.getString();

        // 先判断扫描出来的结果是不是该订单中的编号
        for (int i = 0; i < mDetailList.size(); i++) {
            if (string.equals(mDetailList.get(i).code)) {
                Long groupId = mDetailList.get(i).groupId;
                if (groupId == null) {
                    groupId = -1L;
                }
                String s = String.valueOf(groupId);
                mIdSet.add(s);
                // The same code is also looked up in both display lists so the matching row is
                // marked scanned in whichever tab holds it.
                if (mNewGroupList != null && !mNewGroupList.isEmpty()) {
                    int size = mNewGroupList.size();
                    for (int j = 0; j < size; j++) {
                        if (string.equals(mNewGroupList.get(j).code)) {
                            mNewGroupList.get(j).hadScan = true;
                            mOrderAdapterNew.notifyDataSetChanged();
                        }
                    }
                }

                if (mBackUpGroupList != null && !mBackUpGroupList.isEmpty()) {
                    int size = mBackUpGroupList.size();
                    for (int j = 0; j < size; j++) {
                        if (string.equals(mBackUpGroupList.get(j).code)) {
                            mBackUpGroupList.get(j).hadScan = true;
                            mOrderAdapterSpare.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        // 如果订单中的每组电池都扫描过了
        if (mIdSet.size() == mDetailList.size()) {
            mInScanMode = false;
            mBtnScanOrConfirm.setText("确认收货");
        }
        String text = "已扫: " + mIdSet.size() + "组";
        mTvHadScan.setText(text);

    }

    /**
     * Asynchronous fetch; every view update happens in onSuccess, and a null data payload leaves
     * the screen untouched.
     */
    private void getData(long id, TabLayout.Tab tabNew, TabLayout.Tab tabSpare) {
        ApiClient.getApiService().rendAndBackOrderDetail(id).enqueue(new BaseCallback<CommonResponse<ReplenishmentOrderDetails>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<ReplenishmentOrderDetails>> call, Response<CommonResponse<ReplenishmentOrderDetails>> response) {
                ReplenishmentOrderDetails data = response.body().getData();
                if (data == null) {
                    return;
                }

                // 获取订单编号
                String orderNo = data.orderNo;
                mTvOrderNum.setText(orderNo);

                // 获取订单状态
                Integer status = data.status;

                // 保存订单详情集合
                mDetailList = data.detailList;

                // Stays 0 except for a completed order, so after a cancel or confirm refetch the
                // label goes back to 0 groups even if mIdSet still holds ids.
                int hadScanCount = 0;

                if (status != null) {
                    // Status 1 shows only the cancel button, status 5 only the scan/confirm
                    // button, and statuses 2, 3, 4, 6 and 7 hide the whole bar. A null or unknown
                    // status leaves the status text and buttons as they were.
                    switch (status) {
                        case 1:
                            mTvOrderStatus.setText("已开单");
                            mLlBtn.setVisibility(View.VISIBLE);
                            mBtnScanOrConfirm.setVisibility(View.GONE);
                            mBtnCancel.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            mTvOrderStatus.setText("已接单");
                            mLlBtn.setVisibility(View.GONE);
                            break;
                        case 3:
                            mTvOrderStatus.setText("已出库");
                            mLlBtn.setVisibility(View.GONE);
                            break;
                        case 4:
                            mTvOrderStatus.setText("已取消");
                            mLlBtn.setVisibility(View.GONE);
                            break;
                        case 5:
                            mTvOrderStatus.setText("运输中");
                            mLlBtn.setVisibility(View.VISIBLE);
                            mBtnScanOrConfirm.setVisibility(View.VISIBLE);
                            mBtnCancel.setVisibility(View.GONE);
                            break;
                        case 6:
                            mTvOrderStatus.setText("已拒绝");
                            mLlBtn.setVisibility(View.GONE);
                            break;
                        case 7:
                            mTvOrderStatus.setText("已完成");
                            mLlBtn.setVisibility(View.GONE);
                            // A completed order counts every detail group as already scanned.
                            hadScanCount = mDetailList.size();
                            break;
                        default:
                            break;
                    }
                }

                String hadScan = "已扫: " + hadScanCount + "组";
                mTvHadScan.setText(hadScan);

                // 获取申请时间
                String applyTime = data.applyTime;
                mTvApplyTime.setText(applyTime);

                // 根据全新的数量，来设置全新标签的文本；根据备用的数量，来设置备用标签的文本
                int newNumTotal = 0;
                int backupNumTotal = 0;
                mItemList = data.itemList;
                if (mItemList != null) {
                    for (ReplenishmentOrderDetailsListItem item : mItemList) {
                        Integer newNum = item.newNum;
                        if (newNum != null) {
                            newNumTotal += newNum;
                        }
                    }
                    String newStr = "全新(" + newNumTotal + "组)";
                    tabNew.setText(newStr);

                    for (ReplenishmentOrderDetailsListItem item : mItemList) {
                        Integer backUpNum = item.backUpNum;
                        if (backUpNum != null) {
                            backupNumTotal += backUpNum;
                        }
                    }
                    String backupStr = "备用(" + backupNumTotal + "组)";
                    tabSpare.setText(backupStr);

                    // 合计= 全新数量 + 备用数量
                    int total = newNumTotal + backupNumTotal;
                    String s = "合计: " + total + "组";
                    mTvTotal.setText(s);
                }

                List<ReplenishmentOrderDetailsNewGroupListBean> newGroupList = data.newGroupList;
                List<ReplenishmentOrderDetailsBackUpGroupListBean> backUpGroupList = data.backUpGroupList;

                // 已完成的，将已扫置为true
                if (status != null && status == 7) {
                    if (newGroupList != null && !newGroupList.isEmpty()) {
                        for (ReplenishmentOrderDetailsNewGroupListBean newListBean : newGroupList) {
                            newListBean.hadScan = true;
                        }
                    }
                    if (backUpGroupList != null && !backUpGroupList.isEmpty()) {
                        for (ReplenishmentOrderDetailsBackUpGroupListBean backUpListBean : backUpGroupList) {
                            backUpListBean.hadScan = true;
                        }
                    }
                }

                // A null list from the response keeps the rows already shown instead of clearing
                // them.
                if (newGroupList != null) {
                    mNewGroupList.clear();
                    mNewGroupList.addAll(newGroupList);
                    mOrderAdapterNew.notifyDataSetChanged();

                }
                if (backUpGroupList != null) {
                    mBackUpGroupList.clear();
                    mBackUpGroupList.addAll(backUpGroupList);
                    mOrderAdapterSpare.notifyDataSetChanged();

                }

                // 物流专员
                String driverName = data.driverName;
                mTvLogisticsOfficer.setText(driverName);
                // 手机号
                String driverAccount = data.driverAccount;
                mTvPhone.setText(driverAccount);

            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_scan_or_confirm})
    void onClick(View v) {
        // The cancel dialog cannot be dismissed without choosing, and "不取消" (keep the order) does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                new androidx.appcompat.app.AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要取消此订单?")
                        .setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mOrderId != -1) {
                                    canCelOrder();
                                }
                            }
                        })
                        .setNegativeButton("不取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            case R.id.btn_scan_or_confirm:
                // Without camera permission the request goes out with code 0, and
                // onRequestPermissionsResult opens the scanner once it is granted. Otherwise
                // ScanActivity opens straight away with fromWhere 2 and the detail list.
                if (mInScanMode) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CAMERA},
                                0);
                    } else {
                        Intent fromScanIntent = new Intent(mContext, ScanActivity.class);
                        fromScanIntent.putExtra("fromWhere", 2);
                        fromScanIntent.putParcelableArrayListExtra("detailList", (ArrayList<? extends Parcelable>) mDetailList);
                        startActivity(fromScanIntent);

                    }
                } else {

                    // Confirm mode re-checks both conditions before sending, because mDetailList
                    // may have been replaced by a refetch.
                    if (mDetailList == null || mDetailList.isEmpty()) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }

                    if (mIdSet.isEmpty() || mIdSet.size() != mDetailList.size()) {
                        ToastUtils.showToastCentrally(mContext, "请先识别完毕所有电池");
                        return;
                    }

                    confirmReceipt();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog is handed to BaseCallback. On success the page is refetched, and the
     * replenishment-records and my-info screens are told to refresh through EventBus.
     */
    private void canCelOrder() {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();
        ApiClient.getApiService().cancelStockUpOrder(mOrderId).enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                ToastUtils.showToastCentrally(mContext, "订单取消成功");
                // 刷新当前页数据
                getData(mOrderId, mTabNew, mTabSpare);
                // 刷新补货记录页数据
                EventBus.getDefault().post(new ReplenishmentRecordsUpdateEvent());
                EventBus.getDefault().post(new RefreshMyinfoEvent());
            }
        });
    }

    /**
     * Turns each string in mIdSet back into a Long, so a null-group key "-1" is sent as -1. On
     * success the scanned set and its stored copy are cleared, so the next receipt starts scanning
     * from scratch.
     */
    private void confirmReceipt() {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();
        mIdList.clear();
        for (String aString : mIdSet) {
            Long aLong = Long.valueOf(aString);
            mIdList.add(aLong);
        }
        ApiClient.getApiService().confirmReceiving(mIdList, mOrderId).enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                //让调电池现已扫编号为空，下次从头开始扫
                mIdSet.clear();
                SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
                ToastUtils.showToastCentrally(mContext, "确认收货成功");
                // 刷新当前页数据
                getData(mOrderId, mTabNew, mTabSpare);
                // 刷新补货记录页数据
                EventBus.getDefault().post(new ReplenishmentRecordsUpdateEvent());
            }
        });
    }

    /**
     * Request code 0 is the one used by the scan button, and the first result is the camera
     * permission, so a grant opens the scanner exactly as the button would.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent scanIntentPer = new Intent(mContext, ScanActivity.class);
                scanIntentPer.putExtra("fromWhere", 2);
                scanIntentPer.putParcelableArrayListExtra("detailList", (ArrayList<? extends Parcelable>) mDetailList);
                startActivity(scanIntentPer);


            } else {
                LogUtils.d("test", "用户拒绝了相机权限");
            }
        }
    }

    // 按返回键的时候，如果已有扫码数据，则询问用户是否真的要返回
    @Override
    public void onBackPressed() {
        // Any recorded scan makes back ask for confirmation, since the scans are lost when the
        // screen closes. With no scans, back behaves normally.
        if (!mIdSet.isEmpty()) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setMessage("关闭此界面后需重新执行扫码操作, 确定要关闭吗?")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
        } else {
            super.onBackPressed();
        }
    }
}
