/*
 * Shows the store's avatar, name, score and balances, refreshing them from MePresenter whenever
 * the page resumes or becomes visible again. Its buttons open MyWalletActivity, RechargeActivity,
 * OpinionActivity and SettingActivity, a contact popup, and a vehicle-code scan. The presenter is
 * created in onViewCreated, which the fragment lifecycle runs before onResume, so later refreshes
 * find it set. Scanning is a round trip: the permission callback launches ScanQrCodeActivity with
 * request code 5398, and onActivityResult reads the returned extras to choose the next screen.
 */
package com.talvotia.store.moderv2.me.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.store.R;
import com.talvotia.store.activity.MyWalletActivity;
import com.talvotia.store.activity.OpinionActivity;
import com.talvotia.store.activity.RechargeActivity;
import com.talvotia.store.activity.SettingActivity;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.base.dialog.MessageCenterDialog;
import com.talvotia.store.base.fragment.BaseMVPFragment;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.moderv2.home.ui.activity.InputCodeVehicleActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanCodeVehicleDetailsActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanQrCodeActivity;
import com.talvotia.store.moderv2.me.contract.MeContract;
import com.talvotia.store.moderv2.me.presenter.MePresenter;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.PermissionUtils;
import com.talvotia.store.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class MeFragment extends BaseMVPFragment implements MeContract.MeView {
    @BindView(R.id.iv_profile)
    CircleImageView mIvProfile;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_score)
    TextView mTvStoreScore;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.tv_imprest)
    TextView mTvImprest;
    @BindView(R.id.tv_imprest_upper_limit)
    TextView mTvImprestUpperLimit;

    /**
     * The open contact popup, or null; its dismiss callback resets it so the next tap builds a
     * fresh one.
     */
    private BasePopupView mPopupView;
    private MePresenter mPresenter;


    @Override
    protected int childLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void success(int code) {

    }

    /**
     * When fragments are switched with show and hide, onResume does not fire on re-show, so this
     * is what refreshes the data when the page is revealed again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.showStoreAccountInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.showStoreAccountInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new MePresenter(this);
        mPresenter.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 5398 is handled; a missing intent or missing
        // extras end the method quietly.
        if (resultCode == Activity.RESULT_OK && requestCode == 5398) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String reg = bundle.getString("type");
            // Worked cases: type "2" opens InputCodeVehicleActivity with no extras; any other
            // non-empty type with QrResultStr "ABC" opens ScanCodeVehicleDetailsActivity with
            // handOverCode "ABC"; an empty type or an empty QrResultStr shows the wrong-code
            // warning toast.
            if (!StringUtils.isEmptys(reg)) {
                if (reg.equals("2")) {
                    startActivity(new Intent(getActivity(), InputCodeVehicleActivity.class));
                } else {
                    String QrResultStr = bundle.getString("QrResultStr");
                    if (!StringUtils.isEmptys(QrResultStr)) {
                        startActivity(new Intent(getActivity(), ScanCodeVehicleDetailsActivity.class).putExtra("handOverCode", QrResultStr));
                    } else {
                        SmartToast.showWarningToast(getActivity(), "请扫描正确的车辆码", 1);
                    }
                }
            } else {
                SmartToast.showWarningToast(getActivity(), "请扫描正确的车辆码", 1);
            }
        }
    }

    @OnClick({R.id.ll_available_balance, R.id.ll_imprest, R.id.tv_report_form, R.id.tv_kefu, R.id.scan_code, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_available_balance:
                startActivity(new Intent(mActivity, MyWalletActivity.class));
                break;
            case R.id.ll_imprest:
                startActivity(new Intent(mActivity, RechargeActivity.class));
                break;
            case R.id.tv_report_form:
                startActivity(new Intent(mActivity, OpinionActivity.class));
                break;
            case R.id.tv_kefu:
                // Dismissing any previous popup first keeps only one contact popup on screen at a
                // time.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                MessageCenterDialog dialog = new MessageCenterDialog(getActivity(), "联系客服", "客服电话：4001234567", true);
                mPopupView = new XPopup
                        .Builder(getActivity())
                        .atView(new View(getActivity()))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(dialog);
                mPopupView.show();
                // The listener is attached right after show(), before any button can be tapped.
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission. The popup is then dismissed, and its onDismiss
                // callback resets mPopupView to null.
                dialog.setListener(view1 -> {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    Uri data2 = Uri.parse("tel:4001234567");
                    intent2.setData(data2);
                    startActivity(intent2);
                    mPopupView.dismiss();
                });
                break;
            case R.id.scan_code:
                // The scanner is launched inside the callback passed to
                // PermissionUtils.checkPermission, using the request code 5398 that
                // onActivityResult matches.
                PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, () -> {
                    startActivityForResult(new Intent(mActivity, ScanQrCodeActivity.class), 5398);
                });
                break;
            case R.id.tv_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
        }
    }

    /**
     * Fills the header from the fetched info. Glide loads picUrl into the round avatar and shows
     * default_portrait if loading fails. Each numeric field is null-checked on its own, so a
     * missing value leaves its text view as it was instead of clearing it.
     */
    @Override
    public void getStoreAccountInfo(StoreInfo storeInfo) {
        String picUrl = storeInfo.picUrl;
        Glide.with(mContext).load(picUrl).error(R.drawable.default_portrait).into(mIvProfile);
        String name = storeInfo.name;
        mTvStoreName.setText(name);
        Double score = storeInfo.score;
        if (score != null) {
            // BigDecimal.valueOf(double) uses the double's decimal string, so rounding to two
            // places gives a tidy score, e.g. 4.666 becomes 4.67.
            BigDecimal bigDecimal = BigDecimal.valueOf(score);
            String bigDecimal1 = BigDecimalUtils.setScaleNRoundHalfUp(bigDecimal, 2);
            mTvStoreScore.setText("店铺评分: " + bigDecimal1);
        }
        // Balance, stock money and its limit go through the same two-place rounding helper as the
        // score and are shown after a yen sign.
        BigDecimal balance = storeInfo.balance;
        if (balance != null) {
            String bigDecimal = BigDecimalUtils.setScaleNRoundHalfUp(balance, 2);
            mTvAvailableBalance.setText("¥" + bigDecimal);
        }
        BigDecimal stockMoney = storeInfo.stockMoney;
        if (stockMoney != null) {
            String bigDecimal = BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2);
            mTvImprest.setText("¥" + bigDecimal);
        }
        BigDecimal stockMoneyLimit = storeInfo.stockMoneyLimit;
        if (stockMoneyLimit != null) {
            String bigDecimal = BigDecimalUtils.setScaleNRoundHalfUp(stockMoneyLimit, 2);
            mTvImprestUpperLimit.setText("¥" + bigDecimal);
        }
    }
}
