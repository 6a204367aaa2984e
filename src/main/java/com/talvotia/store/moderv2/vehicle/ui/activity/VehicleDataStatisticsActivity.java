/*
 * Shows vehicle rental statistics: this month's income, total income, and counts of orders that
 * are renting, overdue and complete. initView starts a presenter and requests the figures once,
 * and getStatistics writes them into five text views. Both income values go through
 * NumUtil.customFormat00, while the three counts are turned into text by string concatenation.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.entity.StatisticsBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleDataStatisticsContract;
import com.talvotia.store.moderv2.vehicle.presenter.VehicleDataStatisticsPresenter;
import com.talvotia.store.util.NumUtil;

public class VehicleDataStatisticsActivity extends BaseMVPActivity implements VehicleDataStatisticsContract.VehicleDataStatisticsView {
    @BindView(R.id.currentMonthIncome_tv)
    TextView mCurrentMonthIncomeTv;

    @BindView(R.id.accumulateIncome_tv)
    TextView mAccumulateIncomeTv;

    @BindView(R.id.rentingNum_tv)
    TextView mRentingNumTv;

    @BindView(R.id.overdueNum_tv)
    TextView mOverdueNumTv;

    @BindView(R.id.completeNum_tv)
    TextView mCompleteNumTv;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        // The back arrow closes the screen; no title text is set here.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehicledatastatistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        VehicleDataStatisticsPresenter statisticsPresenter = new VehicleDataStatisticsPresenter(this);
        statisticsPresenter.onStart();
        // The presenter is a local variable, so the figures load once per creation and are not
        // refreshed on resume.
        statisticsPresenter.showStatistics();
    }


    @Override
    public void getStatistics(StatisticsBean bean) {
        // A null bean leaves all five views with their earlier text.
        if (bean != null) {
            mCurrentMonthIncomeTv.setText(NumUtil.customFormat00(bean.getCurrentMonthIncome()));
            mAccumulateIncomeTv.setText(NumUtil.customFormat00(bean.getAccumulateIncome()));
            // Concatenating an empty string turns the count into its decimal text.
            mRentingNumTv.setText(bean.getRentingNum() + "");
            mOverdueNumTv.setText(bean.getOverdueNum() + "");
            mCompleteNumTv.setText(bean.getCompleteNum() + "");
        }
    }
}
