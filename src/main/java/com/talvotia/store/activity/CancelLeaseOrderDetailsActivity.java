/*
 * Shows one lease-return order and drives its review. The order is fetched by the id in the
 * launching Intent, and its fields and battery list are displayed. Staff then either reject the
 * order, or scan each battery and confirm the return. Scanned codes arrive as ScanResultEvent on
 * the default EventBus, which is registered in onCreate and unregistered in onDestroy. The scan
 * button doubles as the confirm button: mInScanMode starts true and flips to false once every
 * battery in the order is recorded. The details response fills mItemList, mCodeList and mOrderId,
 * scan events grow mIdList, and the reject and confirm requests read them.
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CancelLeaseListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CancelLeaseOrderDetails;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ElectricUnitListItem;
import com.talvotia.store.event.ScanResultEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class CancelLeaseOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_turn_down)
    Button mBtnTurnDown;
    @BindView(R.id.btn_scan_or_pass_detection)
    Button mBtnScanOrPassDetection;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_zu_ma)
    TextView mTvZuMa;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;

    /**
     * Created only once the details response carries a battery list; scan events refresh it after
     * marking a battery.
     */
    private CancelLeaseListAdapter mAdapter;
    /**
     * Refers to the response's own list, so flags set on its items show through the adapter; stays
     * null until details arrive, or when the response has none.
     */
    private List<ElectricUnitListItem> mItemList;
    //true: 扫码模式 false: 通过检测模式
    private boolean mInScanMode = true;
    //已扫描电池id集合
    private List<Long> mIdList = new ArrayList<>();
    //订单内电池code集合
    private List<String> mCodeList = new ArrayList<>();
    //订单id
    private Long mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_lease_order_details);

        ButterKnife.bind(this);

        setBar("退租详情");

        // -1 stands for a missing extra; then nothing is fetched and the screen stays empty with
        // mOrderId null.
        long orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId != -1){
            getOrderDetails(orderId);
        }

        // onDestroy unregisters this again, so no scan events reach a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests order details with no loading dialog (null for BaseCallback's dialog argument);
     * onSuccess fills the views and the lists that the scan and confirm steps depend on.
     */
    private void getOrderDetails(long orderId){
        ApiClient.getApiService()
                .orderDetail(orderId)
                .enqueue(new BaseCallback<CommonResponse<CancelLeaseOrderDetails>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<CancelLeaseOrderDetails>> call, Response<CommonResponse<CancelLeaseOrderDetails>> response) {
                        CancelLeaseOrderDetails data = response.body().getData();
                        // A body without data leaves the screen unfilled and mOrderId null, so a
                        // later reject shows the bad-id toast.
                        if (data == null){
                            LogUtils.d("test", getString(R.string.response_wrong));
                            return;
                        }
                        //退租单类型
                        String unitModelName = data.unitModelName;
                        mTvType.setText(unitModelName);
                        //规格
                        Integer num = data.num;
                        // num is boxed; a null keeps the layout's text instead of printing "null".
                        if (num != null){
                            mTvNum.setText(String.valueOf(num));
                        }
                        //到期时间
                        String expireDate = data.expireDate;
                        mTvEndTime.setText(expireDate);
                        //电池data集合
                        mItemList = data.electricUnitList;
                        //订单状态
                        Integer status = data.status;
                        if (status != null){
                            // Any status other than 5 (pending) marks every battery as already
                            // passed, so completed, cancelled, rejected or unreturned orders show
                            // all items checked without scanning.
                            if (status != 5 && mItemList != null){
                                for (ElectricUnitListItem item : mItemList) {
                                    item.hadReviewPass = true;
                                }
                            }
                            // Status codes map to labels: 5 pending, 6 completed, 7 cancelled, 8
                            // rejected, 9 not returned; any other value leaves the status text
                            // unchanged.
                            switch (status){
                                //待确认
                                case 5:
                                    mTvOrderStatus.setText("待确认");
                                    break;
                                //已完成
                                case 6:
                                    mTvOrderStatus.setText("已完成");
                                    break;
                                //已取消
                                case 7:
                                    mTvOrderStatus.setText("已取消");
                                    break;
                                //已驳回
                                case 8:
                                    mTvOrderStatus.setText("已驳回");
                                    break;
                                //未退回
                                case 9:
                                    mTvOrderStatus.setText("未退回");
                                    break;
                                default:
                                    break;
                            }
                        }
                        // mCodeList gets one code per battery in list order; for batteries coded
                        // "A1" and "B2" it becomes ["A1", "B2"], the set onScanResultEvent tests
                        // membership against.
                        if (mItemList != null){
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mAdapter = new CancelLeaseListAdapter(R.layout.item_cancel_lease_list, mItemList);
                            mRecyclerView.setAdapter(mAdapter);
                            for (ElectricUnitListItem item : mItemList) {
                                mCodeList.add(item.code);
                            }
                        }
                        //用户账户
                        String userAccount = data.userAccount;
                        mTvPhone.setText(userAccount);
                        //订单生成时间
                        String createTime = data.createTime;
                        mTvOrderCreateTime.setText(createTime);
                        //组码
                        String groupCode = data.groupCode;
                        mTvZuMa.setText(groupCode);
                        //订单id
                        mOrderId = data.id;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles one scanned code: rejects codes outside the order, marks the matching battery as
     * passed and records its id once, and switches the button to confirm mode when every battery
     * is recorded.
     */
    @Subscribe
    public void onScanResultEvent(ScanResultEvent event) {
        String code = event.getString();
        // Membership is tested against codes from the details response, so a scan arriving before
        // it loads is reported as not belonging to the order.
        if(!mCodeList.contains(code)){
            ToastUtils.showToastCentrally(mContext, "当前电池不属于当前订单");
            return;
        }
        // Every item with the scanned code is visited; an id already in mIdList gives a
        // duplicate-scan toast instead of being counted again.
        for (int i = 0; i < mItemList.size(); i++) {
            if (code.equals(mItemList.get(i).code)){
                if (!mIdList.contains(mItemList.get(i).id)){
                    ToastUtils.showToastCentrally(mContext ,"当前电池识别成功");
                    mItemList.get(i).hadReviewPass = true;
                    // Refreshes the whole list so the newly passed battery shows its checked
                    // state.
                    mAdapter.notifyDataSetChanged();
                    mIdList.add(mItemList.get(i).id);
                }else {
                    ToastUtils.showToastCentrally(mContext, "重复扫码");
                }
            }
        }
        // Completion is judged by count: with 3 batteries, the third distinct id makes 3 == 3 and
        // scanning ends, while duplicate scans never add to mIdList.
        if (mIdList.size() == mItemList.size()){
            mInScanMode = false;
            mBtnScanOrPassDetection.setText("通过检测");
            // Duration 0 is Snackbar.LENGTH_LONG; the empty action listener only supplies a
            // confirm button, since tapping an action dismisses the Snackbar.
            Snackbar.make(mBtnScanOrPassDetection, "已识别完毕所有电池, 请继续下一步操作", 0)
                    .setAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        }
    }

    @OnClick({R.id.btn_turn_down, R.id.btn_scan_or_pass_detection})
    void onClick(View view){
        switch (view.getId()){
            // 驳回此次退租申请
            case R.id.btn_turn_down:
                // Not cancelable, so the dialog closes only through its buttons; the negative
                // button does nothing more, and only the positive one calls turnDown.
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要驳回此订单吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setPositiveButton("驳回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                turnDown();
                            }
                        })
                        .create().show();
                break;

            case R.id.btn_scan_or_pass_detection:
                // In scan mode the camera permission is checked first; request code 0 is matched
                // in onRequestPermissionsResult, which launches the same scan screen once granted.
                if (mInScanMode){
                    // 扫描电池二维码
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext,new String[]{ Manifest.permission.CAMERA }, 0);
                    } else {
                        Intent intent = new Intent(mContext, ScanActivity.class);
                        intent.putExtra("fromWhere", 6);
                        startActivity(intent);
                    }
                }else {
                    // In confirm mode the list must be loaded, non-empty and fully scanned before
                    // passDetection sends the ids.
                    if (mItemList == null || mItemList.isEmpty()) {
                        ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        return;
                    }
                    // An empty mIdList, or one shorter than mItemList, means some battery has no
                    // recorded scan.
                    if (mIdList.isEmpty() || mIdList.size() != mItemList.size()) {
                        ToastUtils.showToastCentrally(mContext, "请先识别完毕所有电池");
                        return;
                    }
                    passDetection();
                }
                break;
        }
    }

    /**
     * 驳回订单
     */
    private void turnDown() {
        // mOrderId stays null until the details response arrives with an id.
        if (mOrderId == null){
            ToastUtils.showToastCentrally(mContext, "此订单Id数据有误");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();
        ApiClient.getApiService()
                .rejectedBack(mOrderId)
                .enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // On success the list screen opens on index 4, the rejected tab, and this
                        // screen finishes.
                        CancelLeaseOrderListActivity.actionStart(mContext, 4);
                        finish();
                    }
                });
    }

    /**
     * 通过检测 回收此条退租订单
     */
    private void passDetection() {
        // Sends the recorded battery ids together with the order id; on success the list opens on
        // index 2, the completed tab, and this screen finishes.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();
        ApiClient.getApiService()
                .confirmBack(mIdList, mOrderId)
                .enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        CancelLeaseOrderListActivity.actionStart(mContext, 2);
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //电池二维码
            case 0:
                // Only the first result is checked, since only the camera permission was
                // requested; a denial only logs, leaving the activity in scan mode so the button
                // can ask again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.putExtra("fromWhere", 6);
                    startActivity(intent);
                } else {
                    LogUtils.d("test", "用户拒绝了相机权限");
                }
                break;
        }
    }
}
