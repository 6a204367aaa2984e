/*
 * Lets the user type the vehicle code printed under the QR code and offers a flashlight toggle for
 * reading it. isOpenFlashLight records the toggle: onPause closes the torch, onResume reopens it
 * only if the flag is 1, and onDestroy closes it again. The commit button accepts a non-empty
 * 13-character code beginning with "C" and opens ScanCodeVehicleDetailsActivity with it as
 * "handOverCode".
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.util.FlashUtils;
import com.talvotia.store.util.StringUtils;

public class InputCodeVehicleActivity extends BaseMVPActivity {
    @BindView(R.id.flashlight)
    ImageView mFlashlight;
    @BindView(R.id.codevehicle_et)
    EditText mCodevehicleEt;
    /**
     * 0 means the torch is off and 1 means on; the value outlives pause so onResume can restore
     * the torch.
     */
    private int isOpenFlashLight = 0;
    private FlashUtils mFlashUtils;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_inputcodevehicle;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(false)
                .init();

        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFlashUtils = new FlashUtils(this);
        // Devices without a camera flash never see the toggle.
        if (!hasFlash()) {
            mFlashlight.setVisibility(View.GONE);
        }
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag stays unchanged here, so a torch the user left on comes back in onResume.
        mFlashUtils.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenFlashLight == 1) {
            mFlashUtils.open();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlashUtils.close();
    }

    @OnClick({R.id.flashlight, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashlight:
                // Each tap flips the torch, its icon and the flag together so the three always
                // agree.
                if (isOpenFlashLight == 0) {
                    mFlashUtils.open();
                    mFlashlight.setImageResource(R.drawable.ic_flashlight_on);
                    isOpenFlashLight = 1;
                } else {
                    mFlashUtils.close();
                    mFlashlight.setImageResource(R.drawable.ic_flashlight_off);
                    isOpenFlashLight = 0;
                }
                break;
            case R.id.commit_btn:
                String code = mCodevehicleEt.getText().toString().trim();
                if (StringUtils.isEmptys(code)) {
                    showError("请输入二维码下方的车辆编码");
                    return;
                }
                // E.g. "C123456789012" has 13 characters and passes; startsWith is case-sensitive,
                // so a code beginning with lowercase "c" is rejected.
                if (code.length() != 13) {
                    showError("请输入13位的的车辆编码");
                    return;
                }
                if (!code.startsWith("C")) {
                    showError("请扫描正确的车辆码");
                    return;
                }
                // The checked code is passed as the "handOverCode" extra and this screen stays
                // open.
                startActivity(new Intent(mActivity, ScanCodeVehicleDetailsActivity.class)
                        .putExtra("handOverCode", code)
                );
                break;
        }
    }
}
