/*
 * Shows a vehicle list split into four status tabs and lets the user put vehicles on or take them
 * off the shelf, one at a time or in a batch. The int field type selects the tab and is passed to
 * every list request and shelf call made through VehicleManagePresenter, which reports back
 * through getVehicleManageList and success. mListBaens is the one list shared with
 * VehicleManageAdapter, so selection changes are made on its items and then redrawn with
 * notifyDataSetChanged. showEditStyle switches batch mode on or off according to bottomLayoutFalg,
 * and every tab switch forces it off before the new tab loads.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.base.dialog.MessageCenterDialog;
import com.talvotia.store.entity.VehicleManageListBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleManageContract;
import com.talvotia.store.moderv2.vehicle.presenter.VehicleManagePresenter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleManageAdapter;
import com.talvotia.store.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VehicleManageActivity extends BaseMVPActivity implements OnRefreshListener, OnLoadMoreListener, VehicleManageContract.VehicleManageView {

    @BindView(R.id.right_text_btn)
    TextView mRightTextBtn;
    @BindView(R.id.wait_shelf_tv)
    TextView mWaitShelfTv;
    @BindView(R.id.wait_shelf_line)
    FrameLayout mWaitShelfLine;
    @BindView(R.id.already_shelf_tv)
    TextView mAlreadyShelfTv;
    @BindView(R.id.already_shelf_line)
    FrameLayout mAlreadyShelfLine;
    @BindView(R.id.lease_tv)
    TextView mLeaseTv;
    @BindView(R.id.lease_line)
    FrameLayout mLeaseLine;
    @BindView(R.id.overdue_tv)
    TextView mOverdueTv;
    @BindView(R.id.overdue_line)
    FrameLayout mOverdueLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.select_all)
    ImageView mSelectAll;
    @BindView(R.id.edit_btn)
    TextView mEditBtn;

    /**
     * Backing list handed to the adapter in setRefreshListener; it is cleared and refilled in
     * place rather than reassigned, and selection flags are set directly on its items.
     */
    private List<VehicleManageListBean> mListBaens = new ArrayList<>();
    private VehicleManageAdapter mAdapter;
    private VehicleManagePresenter mPresenter;
    private int type = 1; //1:待上架 2：已上架 3：已出租 4：已逾期
    /**
     * 1 while the select-all icon shows every row ticked, 0 otherwise; the select-all click reads
     * it to decide whether to tick or untick every row.
     */
    private int mSelectAllType;
    /**
     * 0 means batch mode is off and 1 means on; showEditStyle reads it to pick a direction and
     * then flips it, so setting it to 1 before calling showEditStyle forces batch mode off.
     */
    private int bottomLayoutFalg = 0; //是否显示批量按钮
    /**
     * The dialog on screen, or null; the dismiss callback clears it, so opening a new dialog only
     * dismisses one that is still showing.
     */
    private BasePopupView mPopupView;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehiclemanage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF).
                statusBarDarkFont(true).init();

        // The toolbar back arrow closes this screen; mToolbar comes from the base activity.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new VehicleManagePresenter(this);
        // The list is not loaded here; the first request comes from onResume.
        mPresenter.onStart();
        setRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from its first page each time the screen resumes, including
        // after returning from VehicleManageDetailsActivity.
        requestMessage(true);
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Swipe-to-load-more is switched off here, although requestMessage still hands
        // mRefreshLayout to the presenter with every request.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new VehicleManageAdapter(R.layout.item_vehiclemanage_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnListener(new VehicleManageAdapter.onListener() {

            @Override
            public void onSelectListener(int postion, VehicleManageListBean bean) {
                // Toggles the tapped row's flag on the shared list item at that position.
                if (!bean.isSelect()) {
                    mListBaens.get(postion).setSelect(true);
                } else {
                    mListBaens.get(postion).setSelect(false);
                }

                // Counts the ticked rows to set the select-all icon; e.g. with 3 rows and 2
                // ticked, falg is 2, which is not 3, so the icon shows unticked, mSelectAllType
                // becomes 0 and the button reads (已选2辆).
                int falg = 0;
                for (int i = 0; i < mListBaens.size(); i++) {
                    if (mListBaens.get(i).isSelect()) {
                        falg = falg + 1;
                    }
                }
                if (falg == mListBaens.size()) {
                    mSelectAll.setImageResource(R.drawable.ic_selecet);
                    mSelectAllType = 1;
                } else {
                    mSelectAll.setImageResource(R.drawable.ic_unselecet);
                    mSelectAllType = 0;
                }
                // Keeps the confirm button's selected count in step with the ticked rows.
                mEditBtn.setText((type == 1 ? "确定上架 (已选" : "确定下架 (已选") + falg + "辆)");
                // A full redraw makes the tapped row show its new tick state.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEditBtnListener(int postion, VehicleManageListBean bean) {
                // Only one dialog at a time: an open one is dismissed before the new one is built.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // The single-row dialog takes its on-shelf or off-shelf wording from the row's car
                // status (1 gives the on-shelf wording), while the confirm call below sends the
                // tab type, not that status.
                MessageCenterDialog messageCenterDialog = new MessageCenterDialog(mActivity, (bean.getCarStatus() == 1 ? "上架车辆" : "下架车辆"), "是否" + (bean.getCarStatus() == 1 ? "上架" : "下架") + bean.getUeSn(), true);

                // The popup is anchored to a new, unattached View, and its dismiss callback resets
                // mPopupView to null.
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(messageCenterDialog);
                mPopupView.show();
                // Confirming sends only this row's ueSn, together with the current tab type, to
                // the presenter.
                messageCenterDialog.setListener(view -> mPresenter.showUpDownShelf(bean.getUeSn(), type));
            }

            @Override
            public void onItemListener(int position, View view, VehicleManageListBean bean) {
                // Row taps are ignored in batch mode, so ticking rows never opens the detail
                // screen.
                if (bottomLayoutFalg == 1) return;
                // The detail screen receives the vehicle's ueSn under the extra key "ueSn".
                startActivity(new Intent(mActivity, VehicleManageDetailsActivity.class).putExtra("ueSn", bean.getUeSn()));
            }
        });

        // Placeholder the adapter uses while mListBaens has no rows.
        View view = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView img = view.findViewById(R.id.img);
        TextView tv = view.findViewById(R.id.tv);
        img.setImageResource(R.drawable.ic_myaccount_null);
        tv.setText("暂无记录");
        mAdapter.setEmptyView(view);
    }

    @Override
    public void success(int what) {
        // Result code 1 redraws the list and then forces batch mode off: setting bottomLayoutFalg
        // to 1 sends showEditStyle down its exit branch, which unticks every row and resets the
        // buttons for the current tab.
        if (what == 1) {
            mAdapter.notifyDataSetChanged();
            mSelectAll.setImageResource(R.drawable.ic_unselecet);
            mSelectAllType = 0;
            bottomLayoutFalg = 1;
            showEditStyle();
        } else if (what == 2) {
            // Result code 2 reloads the current tab from the start.
            requestMessage(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMessage(false);
    }

    /**
     * falg true requests a fresh first page (getVehicleManageList then clears the list before
     * adding), false requests the next page to append; the current tab type goes with every
     * request.
     */
    private void requestMessage(boolean falg) {
        mPresenter.showVehicleManageList(falg, mRefreshLayout, type);
    }

    @OnClick({R.id.right_text_btn, R.id.wait_shelf_btn, R.id.already_shelf_btn, R.id.lease_btn, R.id.overdue_btn, R.id.select_all, R.id.edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_text_btn: //编辑
                // Toggles batch mode on or off for the current tab.
                showEditStyle();
                break;
            case R.id.wait_shelf_btn: //待上架
                // Each tab click sets type, forces batch mode off with the same flag setting, then
                // recolours the tabs and reloads, so ticks from the old tab never carry over.
                type = 1;
                bottomLayoutFalg = 1;
                showEditStyle();
                setTabStyle();
                break;
            case R.id.already_shelf_btn: //已上架
                type = 2;
                bottomLayoutFalg = 1;
                showEditStyle();
                setTabStyle();
                break;
            case R.id.lease_btn: //已出租
                type = 3;
                bottomLayoutFalg = 1;
                showEditStyle();
                setTabStyle();
                break;
            case R.id.overdue_btn: //已逾期
                type = 4;
                bottomLayoutFalg = 1;
                showEditStyle();
                setTabStyle();
                break;
            case R.id.select_all: //全选
                // Ticks or unticks every row according to mSelectAllType; the button count is then
                // the full list size or 0, e.g. 5 rows gives (已选5辆).
                if (mSelectAllType == 0) {
                    for (VehicleManageListBean bean : mListBaens) {
                        bean.setSelect(true);
                    }
                    mSelectAll.setImageResource(R.drawable.ic_selecet);
                    mSelectAllType = 1;
                } else {
                    for (VehicleManageListBean bean : mListBaens) {
                        bean.setSelect(false);
                    }
                    mSelectAll.setImageResource(R.drawable.ic_unselecet);
                    mSelectAllType = 0;
                }
                mEditBtn.setText((type == 1 ? "确定上架 (已选" : "确定下架 (已选") + (mSelectAllType == 1 ? mListBaens.size() : 0) + "辆)");
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.edit_btn://确认
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // The batch dialog's wording follows the tab: type 1 uses the on-shelf wording,
                // any other type the off-shelf wording.
                MessageCenterDialog messageCenterDialog = new MessageCenterDialog(mActivity, (type == 1 ? "上架车辆" : "下架车辆"), "是否" + (type == 1 ? "上架" : "下架") + "选中的车辆", true);

                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(messageCenterDialog);
                mPopupView.show();
                messageCenterDialog.setListener(view1 -> {
                    // Gathers the ueSn of every row ticked at the moment of confirming, not when
                    // the dialog opened, joins them with StringUtils.ListToString and sends the
                    // joined string with the tab type in a single presenter call.
                    List<String> idList = new ArrayList<>();
                    for (VehicleManageListBean bean : mListBaens) {
                        if (bean.isSelect()) {
                            idList.add(bean.getUeSn());
                        }
                    }
                    String ueSN = StringUtils.ListToString(idList);
                    mPresenter.showUpDownShelf(ueSN, type);
                });
                break;
            default:
                break;
        }
    }

    private void showEditStyle() {
        // Entry branch: counts ticked rows for the button text, and shows the bottom bar and puts
        // the adapter in edit mode only on tabs 1 and 2; tabs 3 and 4 hide both the bar and the
        // right button but still mark batch mode as on.
        if (bottomLayoutFalg == 0) {
            int falg = 0;
            for (VehicleManageListBean bean : mListBaens) {
                if (bean.isSelect()) {
                    falg = falg + 1;
                }
            }
            mRightTextBtn.setTextColor(getResources().getColor(R.color.app_color));
            switch (type) {
                case 1:
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mEditBtn.setText("确定上架 (已选" + falg + "辆)");
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    mRightTextBtn.setText("退出批量上架");
                    mAdapter.isEdit(true);
                    break;
                case 2:
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mEditBtn.setText("确定下架 (已选" + falg + "辆)");
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    mRightTextBtn.setText("退出批量下架");
                    mAdapter.isEdit(true);
                    break;
                default:
                    mBottomLayout.setVisibility(View.GONE);
                    mRightTextBtn.setVisibility(View.GONE);
                    break;
            }
            bottomLayoutFalg = 1;
        } else {
            // Exit branch: hides the bar, restores the right button label on tabs 1 and 2 or hides
            // it on tabs 3 and 4, then unticks every row and resets select-all, so the next batch
            // always starts with nothing ticked.
            mBottomLayout.setVisibility(View.GONE);
            mRightTextBtn.setTextColor(getResources().getColor(R.color.color_333333));
            switch (type) {
                case 1:
                    mRightTextBtn.setText("批量上架");
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    mAdapter.isEdit(false);
                    break;
                case 2:
                    mRightTextBtn.setText("批量下架");
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    mAdapter.isEdit(false);
                    break;
                case 3:
                case 4:
                    mRightTextBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            for (int i = 0; i < mListBaens.size(); i++) {
                mListBaens.get(i).setSelect(false);
            }
            mSelectAll.setImageResource(R.drawable.ic_unselecet);
            mSelectAllType = 0;
            bottomLayoutFalg = 0;
        }
    }

    private void setTabStyle() {
        // The reload is requested before the colours change; the chosen tab gets app_color text
        // and underline, the other three grey text and a white underline.
        requestMessage(true);
        switch (type) {
            case 1:
                mWaitShelfTv.setTextColor(getResources().getColor(R.color.app_color));
                mWaitShelfLine.setBackgroundResource(R.color.app_color);
                mAlreadyShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAlreadyShelfLine.setBackgroundResource(R.color.color_FFF);
                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 2:
                mWaitShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mWaitShelfLine.setBackgroundResource(R.color.color_FFF);
                mAlreadyShelfTv.setTextColor(getResources().getColor(R.color.app_color));
                mAlreadyShelfLine.setBackgroundResource(R.color.app_color);
                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 3:
                mWaitShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mWaitShelfLine.setBackgroundResource(R.color.color_FFF);
                mAlreadyShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAlreadyShelfLine.setBackgroundResource(R.color.color_FFF);
                mLeaseTv.setTextColor(getResources().getColor(R.color.app_color));
                mLeaseLine.setBackgroundResource(R.color.app_color);
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 4:
                mWaitShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mWaitShelfLine.setBackgroundResource(R.color.color_FFF);
                mAlreadyShelfTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAlreadyShelfLine.setBackgroundResource(R.color.color_FFF);
                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);
                mOverdueTv.setTextColor(getResources().getColor(R.color.app_color));
                mOverdueLine.setBackgroundResource(R.color.app_color);
                break;
            default:
                break;
        }
    }

    @Override
    public void getVehicleManageList(List<VehicleManageListBean> list, boolean falg) {
        // falg true replaces the contents and false appends; a null or empty page adds nothing, so
        // a refresh that returns nothing leaves the list empty.
        if (falg) {
            mListBaens.clear();
        }
        if (list != null && list.size() != 0) {
            mListBaens.addAll(list);
        }
    }
}
