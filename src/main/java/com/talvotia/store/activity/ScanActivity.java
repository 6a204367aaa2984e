/*
 * Drives a camera QR scanning screen whose handling of each decoded code depends on the integer
 * "fromWhere" extra read in onCreate. Mode -1 parses the code as a number, asks the server for the
 * matching order and opens the lease, battery-change or cancel-lease screen from the returned
 * status. Modes 0, 1, 2 and 5 check the code against order battery codes passed in the intent,
 * record each battery's id in a set persisted in shared preferences, and post a ScanResultEvent
 * per new battery. Mode 6 posts the raw code and closes. Every decode first stops recognition, so
 * each branch either restarts it (directly, from a dialog button or after a delay) or finishes the
 * activity. The activity is on the EventBus from onCreate to onDestroy, so a
 * FinishScanActivityEvent from another screen closes it.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.ElectricUnitListItem;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.event.FinishScanActivityEvent;
import com.talvotia.store.event.ScanResultEvent;
import com.talvotia.store.network.ApiClient;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫描
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxing_view)
    ZXingView mZxingView;
    @BindView(R.id.tv_switch_flashlight)
    TextView mTvSwitchFlashlight;

    /**
     * Selects the branch in onScanQRCodeSuccess; values other than those listed match no case, so
     * a decoded code is then ignored and recognition stays stopped.
     */
    private int mFromWhere;//来自哪里，-1：未分类 ，0：更换电池 ，1: 取消租赁 ，2：备货单发货订单详情 ，5：售后单订单详情 ，6：订单添加电池
    /**
     * Ids (as strings) of batteries already accepted; its size is compared with the order's
     * battery count to detect completion, and it is written back to preferences after each match,
     * so ids saved earlier count toward that size.
     */
    private Set<String> mIdSet;
    private ScanResult mScanResult;//更换电池，取消租赁扫码：来自原电池组件和原电池组件的订单详情
    /**
     * Taken from mScanResult, so it is null whenever no scanResult extra was passed; iterated only
     * in modes 0 and 1.
     */
    private List<ElectricUnitListItem> mItemList;
    private ArrayList<ReplenishmentOrderDetailsRealListItem> mDetailList;//备货单发货订单详情,售后单订单详情
    /**
     * Holds codes from both mItemList and mDetailList, so membership here only says the code
     * belongs to one of the passed orders, not which list matched.
     */
    private List<String> mCodeList = new ArrayList<>();//订单电池条码集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        setBar("扫码");

        mZxingView.setDelegate(this);
        // Passing null as the second argument leaves the recognition hints to the library.
        mZxingView.setType(BarcodeType.ONLY_QR_CODE, null);//只扫描二维码

        Intent intent = getIntent();
        // A missing extra gives -1, the mode that looks the order up on the server.
        mFromWhere = intent.getIntExtra("fromWhere",-1);
        mScanResult = (ScanResult) intent.getSerializableExtra("scanResult");
        if (mScanResult != null) {
            mItemList = mScanResult.electricUnitList;
            if (mItemList != null) {
                for (ElectricUnitListItem item : mItemList) {
                    mCodeList.add(item.code);
                }
            }
        }
        mDetailList = intent.getParcelableArrayListExtra("detailList");
        if (mDetailList != null) {
            for (ReplenishmentOrderDetailsRealListItem item : mDetailList) {
                mCodeList.add(item.code);
            }
        }

        // A null default lets the check below replace an absent stored set with a fresh empty one.
        mIdSet = SpUtils.getSetValue(mContext,"sp_user_info", "key_electric_id_set",null);
        if (mIdSet == null) {
            mIdSet = new HashSet<>();
        }
        // Must be registered for onFinishScanActivityEvent to be delivered; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_switch_flashlight, R.id.rl_input_code})
    void onClick (View view) {
        switch (view.getId()) {
            case R.id.rl_switch_flashlight://开启闪光灯
                // The text view's selected state is the only record of whether the flashlight is
                // on, so the label, the torch and the flag are flipped together.
                if (mTvSwitchFlashlight.isSelected()) {
                    mTvSwitchFlashlight.setText("打开闪光灯");
                    mZxingView.closeFlashlight();
                    mTvSwitchFlashlight.setSelected(false);
                } else {
                    mTvSwitchFlashlight.setText("关闭闪光灯");
                    mZxingView.openFlashlight();
                    mTvSwitchFlashlight.setSelected(true);
                }
                break;
            case R.id.rl_input_code://手动输入编码
                // Forwards the same mode and order data in a Bundle stored under the single extra
                // key "bundle", which the manual-entry screen must unpack.
                Intent intent = new Intent(mContext,InputCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("fromWhere",mFromWhere);
                intent.putExtra("bundle",bundle);
                bundle.putSerializable("scanResult",mScanResult);
                bundle.putParcelableArrayList("detailList",mDetailList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        final String resultTrim = result.trim().toString();
        vibrate();
        // Halts decoding so the same code is not reported again while this one is handled.
        mZxingView.stopSpot();//停止识别
        //扫码跳转的目标页面区分
        switch (mFromWhere) {
            // Only numeric codes are treated as order codes: "12345" becomes 12345L and goes to
            // the server, while "abc" or a number outside the long range throws
            // NumberFormatException and shows the non-battery-code dialog instead.
            case -1://未分类
                final LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                loadingDialog.show();
                try {
                    // The loading dialog is passed along so the asynchronous callback can dismiss
                    // it on either outcome.
                    getOrderDetails(Long.valueOf(resultTrim),loadingDialog);
                } catch (NumberFormatException e) {
                    loadingDialog.dismiss();
                    //识别到非电池二维码
                    new AlertDialog.Builder(mContext)
                            .setMessage("识别到非电池二维码").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                }
                break;
            // Modes 0 and 1 need the order from the scanResult extra; without it the scan is
            // dropped and recognition is not restarted.
            case 0://更换电池
                if (mScanResult != null) {
                    fromScanToChangeElectricOrCancelLeaseActivity(resultTrim);
                }
                break;
            case 1: //取消租赁
                if (mScanResult != null) {
                    fromScanToChangeElectricOrCancelLeaseActivity(resultTrim);
                }
                break;
            case 2: //备货单发货订单详情
            case 5: //售后单订单详情界面
                fromReplenishmentOrAfterSaleOrderDetailsActivity(resultTrim);
                break;
            // No check against any order is made here; the receiving screen validates the code.
            case 6://订单添加电池
                EventBus.getDefault().post(new ScanResultEvent(resultTrim));
                finish();
                break;
        }
    }

    /**
     * Appends the dark-scene hint once and cuts it off again when light returns; e.g. tip "A"
     * becomes "A\n环境过暗, 可以开启闪光灯" when dark and is trimmed back to "A" at the hint's index when
     * bright.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗, 可以开启闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button, which closes the scanner.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setMessage("打开相机出错")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting here and stopping in onStop releases the camera whenever the screen is not
        // visible and re-arms recognition when it returns.
        mZxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZxingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is torn down.
        mZxingView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a decoded code.
        vibrator.vibrate(200);
    }

    //获取订单详情
    private void getOrderDetails(Long code, final LoadingDialog loadingDialog) {
        // The call is asynchronous; Retrofit on Android delivers the callback on the main thread,
        // so the dialogs and startActivity calls below run there.
        ApiClient.getApiService().scanOrder(code).enqueue(new Callback<CommonResponse<ScanResult>>() {
            @Override
            public void onResponse(Call<CommonResponse<ScanResult>> call, Response<CommonResponse<ScanResult>> response) {
                loadingDialog.dismiss();
                CommonResponse<ScanResult> body = response.body();
                if (body == null) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(getString(R.string.response_wrong)).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                    return;
                }

                // The checks run in order (no body, code other than 200, no data, no status), and
                // each failure shows a dialog whose button restarts recognition; for a non-200
                // code the server's own message is shown.
                if (body.getCode() != 200) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(body.getMsg()).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                    return;
                }

                final ScanResult result = body.getData();
                if (result == null) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(getString(R.string.response_wrong)).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                    return;
                }
                // Status 0 opens the lease screen by order id, 4 and 5 pass the whole ScanResult
                // to the change or cancel screen, and any other status shows "unknown order" and
                // lets the user scan again.
                if (result.status != null) {
                    switch (result.status) {
                        case 0://租赁
                            Long orderId = result.id;
                            // With status 0 but no id, no screen is opened, yet the scanner still
                            // finishes.
                            if (orderId != null) {
                                Intent intent = new Intent(mContext, ScanToLeaseActivity.class);
                                intent.putExtra("orderId",orderId);
                                startActivity(intent);
                            }
                            finish();
                            break;
                        case 4://更换电池
                            Intent intent = new Intent(mContext, ScanToChangeElectricActivity.class);
                            intent.putExtra("scanResult",result);
                            startActivity(intent);
                            finish();
                            break;
                        case 5://取消租赁
                            intent = new Intent(mContext, ScanToCancelLeaseActivity.class);
                            intent.putExtra("scanResult",result);
                            startActivity(intent);
                            finish();
                            break;
                        default://未知订单
                            new AlertDialog.Builder(mContext)
                                    .setMessage("未知订单").setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            mZxingView.startSpot();//开始识别
                                        }
                                    }).create().show();
                            break;
                    }
                } else {
                    new AlertDialog.Builder(mContext)
                            .setMessage(getString(R.string.response_wrong)).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<ScanResult>> call, Throwable t) {
                // Network or conversion failures end here; the dialog restarts recognition so the
                // user can rescan.
                loadingDialog.dismiss();
                new AlertDialog.Builder(mContext)
                        .setMessage(getString(R.string.request_failure)).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mZxingView.startSpot();//开始识别
                            }
                        }).create().show();
            }
        });
    }

    //来自扫码更换电池组件和取消租赁组件
    private void fromScanToChangeElectricOrCancelLeaseActivity(String result) {
        // Codes not belonging to the passed orders are rejected before the loop, so the loop runs
        // only for known codes.
        if (!mCodeList.contains(result)) {//扫描结果不属于当前订单
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setMessage("当前电池不属于当前订单")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mZxingView.startSpot();//开始识别
                        }
                    }).create().show();
            return;
        }
        //遍历订单电池集合，看看扫码是否匹配订单电池的条码
        for (int i = 0; i < mItemList.size(); i++) {
            if (result.equals(mItemList.get(i).code)) {//匹配
                // Items without an id all share the key "-1", so after one of them is accepted any
                // other id-less item counts as a repeat.
                Long electricId = mItemList.get(i).id;
                if (electricId == null) {
                    electricId = -1L;
                }
                String electricIdStr = String.valueOf(electricId);
                // A new id is added, a toast is shown and recognition restarts after 1000 ms
                // unless this id completes the set; the event is posted either way. For 3 items,
                // the third distinct scan makes the size 3, so no toast or restart, and the
                // completion dialog below appears instead.
                if (!mIdSet.contains(electricIdStr)) {//没有重复扫码
                    mIdSet.add(electricIdStr);
                    if (mIdSet.size() != mItemList.size()) {
                        ToastUtils.showToastCentrally(mContext,"当前电池识别成功");
                    }
                    //扫码结果回传给换电界面
                    EventBus.getDefault().post(new ScanResultEvent(result));
                    if (mIdSet.size() != mItemList.size()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mZxingView.startSpot();//开始识别
                            }
                        },1000);
                    }
                } else {//重复扫码
                    new AlertDialog.Builder(mContext).setCancelable(false)
                            .setMessage("重复扫码")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                }
                //保存扫码结果
                SpUtils.putSetValue(mContext,"sp_user_info","key_electric_id_set",mIdSet);
            }
        }
        // Completion is judged by size alone: once the id set holds as many entries as the order
        // has items, the user is told to go on and the button closes the scanner.
        if (mIdSet.size() == mItemList.size()) {//所有电池都已识别，提示用户返回换电或取消租赁界面
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setMessage("已识别完毕所有电池,请继续下一步操作")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).create().show();
        }
    }

    //来自扫码备货单详情界面、售后单详情界面
    private void fromReplenishmentOrAfterSaleOrderDetailsActivity(final String result) {
        if (!mCodeList.contains(result)) {//扫描结果不属于当前订单
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setMessage("当前电池不属于当前订单")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mZxingView.startSpot();//开始识别
                        }
                    }).create().show();
            return;
        }
        //遍历订单电池集合，看看扫码是否匹配订单电池的条码
        for (int i = 0; i < mDetailList.size(); i++) {
            if (result.equals(mDetailList.get(i).code)) {//匹配
                // For replenishment and after-sale details the group id, not an item id, is the
                // key tracked in the shared id set.
                Long electricId = mDetailList.get(i).groupId;
                if (electricId == null) {
                    electricId = -1L;
                }
                String electricIdStr = String.valueOf(electricId);
                if (!mIdSet.contains(electricIdStr)) {//没有重复扫码
                    mIdSet.add(electricIdStr);
                    if (mIdSet.size() != mDetailList.size()) {
                        ToastUtils.showToastCentrally(mContext,"当前电池识别成功");
                    }
                    //扫码结果回传给详情界面
                    EventBus.getDefault().post(new ScanResultEvent(result));
                    if (mIdSet.size() != mDetailList.size()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mZxingView.startSpot();//开始识别
                            }
                        },1000);
                    }
                } else {//重复扫码
                    new AlertDialog.Builder(mContext).setCancelable(false)
                            .setMessage("重复扫码")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mZxingView.startSpot();//开始识别
                                }
                            }).create().show();
                }
                //保存扫码结果
                SpUtils.putSetValue(mContext,"sp_user_info","key_electric_id_set",mIdSet);
            }
        }
        if (mIdSet.size() == mDetailList.size()) {//所有电池都已识别，提示用户返回详情界面
            new AlertDialog.Builder(mContext).setCancelable(false)
                    .setMessage("已识别完毕所有电池,请继续下一步操作")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The last accepted code is posted again before closing, so
                            // subscribers receive it twice for the final battery.
                            EventBus.getDefault().post(new ScanResultEvent(result));
                            finish();
                        }
                    }).create().show();
        }
    }

    //结束当前页面
    @Subscribe
    public void onFinishScanActivityEvent(FinishScanActivityEvent event) {
        // Lets another screen close the scanner through the EventBus without holding a reference
        // to it.
        finish();
    }
}
