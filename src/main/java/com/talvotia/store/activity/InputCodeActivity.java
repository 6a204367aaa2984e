/*
 * Lets the user type a 13-character battery code by hand, checks it against the batteries of the
 * current order, and records which ones are recognised. onCreate loads the set of recognised ids
 * from shared preferences and collects the order's codes from the intent bundle, taken from a
 * ScanResult's battery units or from replenishment/after-sale detail rows. Each typed character is
 * mirrored into thirteen boxes. On next, fromWhere 0 or 1 routes to the
 * battery-change/lease-cancel check, and 2 or 5 to the replenishment/after-sale check. Both checks
 * post a ScanResultEvent per new battery and, once all are recognised, a FinishScanActivityEvent.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.ElectricUnitListItem;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.event.FinishScanActivityEvent;
import com.talvotia.store.event.ScanResultEvent;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseActivity {

    /**
     * Thirteen boxes, one per code character, filled by afterTextChanged in index order.
     */
    @BindViews({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5,
            R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10,
            R.id.text11, R.id.text12, R.id.text13})
    TextView[] textViews;

    @BindView(R.id.next_btn)
    LinearLayout nextBtn;

    @BindView(R.id.input_et)
    EditText inputEt;

    /**
     * Codes accepted for this order, gathered from both the scan result and the detail list; used
     * only to reject codes from other orders.
     */
    private ArrayList<String> mCodeList = new ArrayList<>();

    /**
     * Ids of recognised batteries, stored as strings, read from and written back to the
     * key_electric_id_set preference after each match. A null id is stored as "-1".
     */
    private Set<String> mIdSet;

    /**
     * Route selector supplied by the caller; it is -1 when absent, which makes next do nothing.
     */
    private int mFromWhere;

    private ArrayList<ReplenishmentOrderDetailsRealListItem> mDetailList;

    private List<ElectricUnitListItem> mItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        ButterKnife.bind(this);
        setBar("电池识别码");

        //初始化布局
        initView();

        //获取sp里关于已经识别的电池ID
        mIdSet = SpUtils.getSetValue(mContext, "sp_user_info", "key_electric_id_set", null);
        if (mIdSet == null) {
            mIdSet = new HashSet<>();
        }

        //获取类型和数据
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The intent must carry a "bundle" extra; its fromWhere, scanResult and detailList entries
        // may each be missing.
        mFromWhere = bundleExtra.getInt("fromWhere", -1);
        ScanResult scanResult = (ScanResult) bundleExtra.getSerializable("scanResult");
        mDetailList = bundleExtra.getParcelableArrayList("detailList");

        //数据需要换电池业务哪个节点传入
        if (scanResult != null) {
            mItemList = scanResult.electricUnitList;
            if (mItemList != null) {
                for (ElectricUnitListItem item : mItemList) {
                    mCodeList.add(item.code);
                }
            }
        }

        // Codes from both sources go into one list, so a code is accepted when it appears in
        // either.
        if (mDetailList != null) {
            for (ReplenishmentOrderDetailsRealListItem detailsRealListItem : mDetailList) {
                mCodeList.add(detailsRealListItem.code);
            }
        }
    }

    private void initView() {
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        // Keeps the soft keyboard open so the code can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts with thirteen empty strings so boxes beyond the typed length are cleared.
                // For example, typing "AB" fills boxes 0 and 1 and blanks the other eleven,
                // including any left over after a deletion.
                String[] str = new String[]{"", "", "", "",
                        "", "", "", "", "",
                        "", "", "", ""};
                int maxLength = 13;
                String editable = s.toString();
                int len = editable.length();
                if (len > 0) {
                    for (int i = 0; i < editable.length(); i++) {
                        str[i] = String.valueOf(editable.charAt(i));
                    }
                }
                for (int i = 0; i < maxLength; i++) {
                    textViews[i].setText(str[i]);
                }
            }
        });
    }

    @OnClick({R.id.next_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String code = inputEt.getText().toString();
                if (code.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入电池识别码");
                } else {
                    // Non-empty codes of any other length are ignored without a message.
                    if (code.length() == 13) {

                        //fromWhere类型
                        int fromWhere = mFromWhere;

                        // The two checks are separate ifs, but their values never overlap, so at
                        // most one runs.
                        if (fromWhere == 1 || fromWhere == 0) {
                            //来自执行换电
                            fromScanToChangeElectricOrCancelLeaseActivity(code);
                        }

                        //补货或者售后单详情页面详情
                        if (fromWhere == 2 || fromWhere == 5) {
                            fromReplenishmentOrAfterSaleOrderDetailsActivity(code);
                        }

                    }
                }

                break;
        }
    }

    /**
     * 扫码订单界面-执行换电和取消租约-读取字符串
     */
    private void fromScanToChangeElectricOrCancelLeaseActivity(String result) {
        // A code outside the order's list stops here with a blocking dialog, and no id is
        // recorded.
        if (!mCodeList.contains(result)) {
            new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setMessage("当前电池不属于当前订单")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
            return;
        }

        // Without battery units there are no ids to record, as when a code matched only the detail
        // list.
        if (mItemList == null) {
            return;
        }

        // Scans every unit, so a code shared by several units records each unit's id.
        for (int i = 0; i < mItemList.size(); i++) {
            if (result.equals(mItemList.get(i).code)) {
                Long aLong = mItemList.get(i).id;
                // A missing id is recorded as -1, so all units without an id count as one entry in
                // the set.
                if (aLong == null) {
                    aLong = -1L;
                }
                String s = String.valueOf(aLong);
                if (!mIdSet.contains(s)) {
                    mIdSet.add(s);
                    // The toast is skipped when this id makes the set as large as the unit list,
                    // since the completion dialog below then shows instead. For example, with
                    // three units and an empty stored set, the first two codes show the toast and
                    // the third does not.
                    if (mIdSet.size() != mItemList.size()) {
                        ToastUtils.showToastCentrally(mContext, "当前电池识别成功");
                    }
                    EventBus.getDefault().post(new ScanResultEvent(result));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setMessage("重复操作, 当前电池已识别")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
                //换电或取消租约
                SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", mIdSet);

            }
        }

        // Completion is judged by size alone. The set may hold ids loaded from preferences, and
        // the dialog appears once its count equals the number of units.
        if (mIdSet.size() == mItemList.size()) {
            new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setMessage("已识别完毕所有电池,请继续下一步操作")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //finish掉上一个界面 和 当前界面
                            EventBus.getDefault().post(new FinishScanActivityEvent());
                            //finish当前界面
                            finish();
                        }
                    })
                    .create()
                    .show();
        }

    }

    /**
     * 补货/售后工单扫码来源
     */
    private void fromReplenishmentOrAfterSaleOrderDetailsActivity(String result) {
        if (!mCodeList.contains(result)) {
            new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setMessage("当前电池不属于当前订单")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
            return;
        }

        // Matches by code but records the row's groupId rather than an id, so rows sharing a
        // groupId count once in the set.
        for (int i = 0; i < mDetailList.size(); i++) {
            if (result.equals(mDetailList.get(i).code)) {
                Long aLong = mDetailList.get(i).groupId;
                if (aLong == null) {
                    aLong = -1L;
                }
                String s = String.valueOf(aLong);
                if (!mIdSet.contains(s)) {
                    mIdSet.add(s);
                    // Same rule as the battery-change path: no toast when this entry brings the
                    // set to the detail list's size.
                    if (mIdSet.size() != mDetailList.size()) {
                        ToastUtils.showToastCentrally(mContext, "当前电池识别成功");
                    }
                    EventBus.getDefault().post(new ScanResultEvent(result));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setMessage("重复扫码")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
                SpUtils.putSetValue(mContext, "sp_user_info", "key_electric_id_set", mIdSet);
            }
        }

        // Completion compares the set's size with the number of detail rows.
        if (mIdSet.size() == mDetailList.size()) {
            new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setMessage("已识别完毕所有电池,请继续下一步操作")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //finish掉上一个界面 和 当前界面
                            EventBus.getDefault().post(new FinishScanActivityEvent());
                            // Unlike the battery-change path, this confirmation also re-posts the
                            // last code as a ScanResultEvent before closing.
                            EventBus.getDefault().post(new ScanResultEvent(result));
                            //finish当前界面
                            finish();
                        }
                    })
                    .create()
                    .show();
        }

    }
}
