/*
 * Shows one after-sale battery-exchange request, carried by a ScanResult extra together with its
 * stated reason, and lets staff reject it or confirm it once every listed unit has been scanned.
 * Scans come back as ScanResultEvent through EventBus. Each matched unit's id goes into mIdSet as
 * a string and its row is ticked, and when the set matches the list size the main button switches
 * to submitting. Unlike the lease screen, the request id comes from the nested AfterSale object,
 * and the scanner is started with fromWhere 1. Rejection and confirmation each open
 * ChangeElectricOrderListActivity before finishing.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.adapter.ChangeElectricListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.AfterSale;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ElectricUnitListItem;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.event.ScanResultEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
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

public class ScanToChangeElectricActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_change_electric_reason)
    TextView mTvChangeElectricReason;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_turn_down)
    Button mBtnTurnDown;
    @BindView(R.id.btn_scan_or_pass_detection)
    Button mBtnScanOrPassDetection;

    private ChangeElectricListAdapter mAdapter;
    /**
     * Forwarded unchanged to ScanActivity every time scanning is started.
     */
    private ScanResult mScanResult;
    /**
     * Shared with the adapter, so flipping hadReviewPass on an element and notifying redraws that
     * row.
     */
    private List<ElectricUnitListItem> mItemList;
    /**
     * The after-sale request id rather than the ScanResult's own id; both the reject and the
     * confirm request use it.
     */
    private Long mOrderId;
    /**
     * Starts true and only becomes false once every unit has been scanned.
     */
    private boolean mInScanMode = true;
    /**
     * Refilled from mIdSet each time the check is submitted, so a repeated submit carries each id
     * once.
     */
    private List<Long> mIdList = new ArrayList<>();

    // 此 Set 用于保存已经识别完成的电池的 ID, 用来做单次填入数据的去重
    private Set<String> mIdSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_to_change_electric);
        ButterKnife.bind(this);
        setBar("售后详情");

        // The Intent must carry a "scanResult" extra, because its fields are read directly below.
        mScanResult = (ScanResult) getIntent().getSerializableExtra("scanResult");
        String type = mScanResult.unitModelName;
        mTvType.setText(type);

        Integer num = mScanResult.num;
        if (num != null) {
            mTvNum.setText(String.valueOf(num));
        }

        String date = mScanResult.expireDate;
        mTvEndTime.setText(date);

        AfterSale afterSale = mScanResult.afterSell;
        if (afterSale != null) {
            String reason = afterSale.reason;
            mTvChangeElectricReason.setText(reason);

            // Set only when afterSell exists; otherwise turnDown stops at its null check.
            mOrderId = afterSale.id;
        }

        mItemList = mScanResult.electricUnitList;
        if (mItemList != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new ChangeElectricListAdapter(R.layout.item_change_electric_list, mItemList);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Registered last, after the list and adapter that the handler uses exist, and kept until
        // onDestroy so events posted while ScanActivity is in front still arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
        // 清除保存的 Id set 集合
        SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
    }

    /**
     * Called for each ScanResultEvent on the posting thread. Every row whose code equals the
     * scanned text is checked, a null id counts as "-1", and an id already in the set leaves the
     * row and adapter untouched. Example: rows with ids 7 and 8; scanning row 8's code stores "8"
     * (1 of 2, still scanning), then row 7's code stores "7", and 2 equals 2, so the button text
     * changes.
     */
    @Subscribe
    public void onScanResultEvent(ScanResultEvent event) {
        String result = event.getString();
        for (int i = 0; i < mItemList.size(); i++) {
            if (result.equals(mItemList.get(i).code)) {
                Long id = mItemList.get(i).id;
                if (id == null) {
                    id = -1L;
                }

                String tempId = String.valueOf(id);
                // 确保单次填充不会插入同一个电池的记录
                if (!mIdSet.contains(tempId)) {
                    mIdSet.add(tempId);
                    mItemList.get(i).hadReviewPass = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        // 当 Set 集合中的数据大小与总数相等时, 说明全部电池识别完成
        if (mIdSet.size() == mItemList.size()) {
            // Later scans cannot undo this, so the button keeps submitting from here on.
            mInScanMode = false;
            mBtnScanOrPassDetection.setText("通过检测");
        }
    }

    /**
     * Handles both bound buttons by view id. Rejecting asks first since it sends the request
     * immediately; the other button either opens the scanner or, once scanning is done, validates
     * the counts and submits.
     */
    @OnClick({R.id.btn_turn_down, R.id.btn_scan_or_pass_detection})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_down:
                // 当点击驳回时, 弹出对话框以确定是否要驳回此订单
                new AlertDialog.Builder(mContext).setCancelable(false)
                        .setMessage("确定要驳回此订单吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        })
                        .setPositiveButton("驳回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                turnDown();
                            }
                        }).create().show();
                break;
            case R.id.btn_scan_or_pass_detection:
                if (mInScanMode) {
                    // 从售后详情到扫码界面
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.putExtra("fromWhere", 1);
                    intent.putExtra("scanResult", mScanResult);
                    startActivity(intent);
                } else {
                    // An empty unit list reaches submit mode on the first scan because 0 equals 0,
                    // so this is where that case is stopped.
                    if (mItemList == null || mItemList.isEmpty()) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }

                    // 只有当 Set 集合中的数据与总条数相同时, 才能通过检测
                    if (mIdSet.isEmpty() || mIdSet.size() != mItemList.size()) {
                        ToastUtils.showToastCentrally(mContext, "请先识别完毕所有电池");
                        return;
                    }

                    passDetection();
                }
                break;
            default:
                break;
        }
    }

    // 驳回售后订单
    private void turnDown() {
        // An absent after-sale object leaves this null, and then no request is made.
        if (mOrderId == null) {
            ToastUtils.showToastCentrally(mContext, "此订单Id数据有误");
            return;
        }

        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();

        // Asynchronous; the context and loading dialog go to BaseCallback, and only success is
        // handled here.
        ApiClient.getApiService().rejectedAfterSell(mOrderId).enqueue(
                new BaseCallback<CommonResponse>(mContext, dialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // Goes to the list with 6 and closes this screen.
                        ChangeElectricOrderListActivity.actionStart(mContext, 6);
                        finish();
                    }
                }
        );
    }

    // 通过检测
    private void passDetection() {
        // Reached only after onClick confirmed that the set and list sizes match.
        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();

        // 将 Set 集合中的数据转存到 List<Long> 集合
        mIdList.clear();
        // Set order is unspecified, so the ids go out in no fixed order; each string parses back
        // exactly, for example "8" to 8.
        for (String element : mIdSet) {
            Long id = Long.valueOf(element);
            mIdList.add(id);
        }

        ApiClient.getApiService().confirmAfterSell(mIdList, mOrderId).enqueue(
                new BaseCallback<CommonResponse>(mContext, dialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // 清空 Set 集合
                        mIdSet.clear();
                        // Emptying the set also stops onBackPressed from warning; onDestroy resets
                        // the same key again.
                        SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", null);

                        ChangeElectricOrderListActivity.actionStart(mContext, 2);
                        finish();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // With nothing scanned there is no progress to lose, so back behaves normally.
        if (mIdSet.isEmpty()) {
            super.onBackPressed();
        } else {
            // 当已经有一些电池完成了识别, 但是还没有通过检测或是驳回时,
            // 此时退出, 就会造成扫码记录丢失, 需要弹出对话框提示
            new AlertDialog.Builder(mContext)
                    .setMessage("关闭此界面后需重新执行扫码操作, 确定要关闭吗?")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing through finish runs onDestroy, which unregisters and clears
                            // the stored key.
                            finish();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
