/*
 * Lets a user pick how many new and spare items to request for restocking, keeps a running money
 * total against two limits, and submits the picks. onCreate sets up two tabs that switch between
 * two lists. Each list has its own adapter and its own map from item id to count. getNew and
 * getSpare then load the two price lists, but only the new-list response sets the two limits that
 * the click handlers compare against. Each plus tap adds one unit price to the shared running
 * total before checking it, and a refused or declined tap subtracts that price again. The submit
 * button turns both maps into "id:count" strings and sends them through applyReplenishment.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.adapter.NewReplenishmentAdapter;
import com.talvotia.store.adapter.SpareReplenishmentAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.AreaPriceListItem;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.GetReplenishmentInfo;
import com.talvotia.store.event.RefreshMyinfoEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All selection state lives in fields shared by both lists' listeners. The running total, the
 * reserve flag and the limits are common to new and spare picks, while each list keeps its own
 * count map.
 */
public class ApplyReplenishmentActivity extends BaseActivity
{
    /**
     * The three summary views show the limit, reserve and balance from whichever list response was
     * handled last.
     */
    @BindView(R.id.tv_most_available)
    TextView mTvMostAvailable;
    @BindView(R.id.tv_reserve_fund)
    TextView mTvReserveFund;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view_new)
    RecyclerView mRecyclerViewNew;
    @BindView(R.id.recycler_view_spare)
    RecyclerView mRecyclerViewSpare;
    /**
     * mTvTotalMoney is rewritten only when a pick is applied or a unit is removed, so a refused or
     * declined pick leaves the shown total unchanged.
     */
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Rows of the new-item list. They are handed to its adapter in onCreate and filled in place by
     * getNew, so the adapter position indexes straight into this list.
     */
    private List<AreaPriceListItem> mNewReplenishmentList = new ArrayList<>();
    /**
     * Picked count per item id for the new list. An id is present only while its count is at least
     * 1, so an empty map means nothing of this kind was picked.
     */
    private Map<Long, Integer> mNewReplenishmentMap = new HashMap<>();
    /**
     * Spare-list counterpart of the new rows; getSpare fills it and the spare listener reads it by
     * position.
     */
    private List<AreaPriceListItem> mSpareReplenishmentList = new ArrayList<>();
    /**
     * Picked count per item id for the spare list, kept under the same at-least-1 rule as the new
     * map.
     */
    private Map<Long, Integer> mSpareReplenishmentMap = new HashMap<>();

    /**
     * Request payloads rebuilt from the two maps on each submit press, one "id:count" string per
     * picked item.
     */
    private List<String> mNewReplenishmentInfoList = new ArrayList<>();
    private List<String> mSpareReplenishmentInfoList = new ArrayList<>();

    /**
     * Upper limit for the running total. It is set only from the new-list response and stays null
     * until that arrives.
     */
    private BigDecimal mTotalMoney;
    /**
     * Reserve threshold: once the running total reaches it, further picks draw on the balance and
     * the user is asked to confirm. It is also set only from the new-list response.
     */
    private BigDecimal mStockMoney;
    /**
     * Money committed by all picks in both lists. It starts at zero, grows by one unit price per
     * plus tap, and shrinks on minus taps or rolled-back taps.
     */
    private BigDecimal mTotalMoneyHadUse = BigDecimal.valueOf(0);
    /**
     * Records that the user agreed to spend beyond the reserve. Confirmation is not asked again
     * until a minus tap brings the total back under the reserve.
     */
    private boolean mHadUseUpReserveFund = false;
    private NewReplenishmentAdapter mNewReplenishmentAdapter;
    private SpareReplenishmentAdapter mSpareReplenishmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_replenishment);
        // Binding must run after setContentView so the annotated fields find their views;
        // everything below uses them.
        ButterKnife.bind(this);
        setBar("申请补货");

        //添加Tab
        mTabLayout.addTab(mTabLayout.newTab().setText("全新"));
        mTabLayout.addTab(mTabLayout.newTab().setText("备用"));
        // Tab 0 is the new list and tab 1 the spare list. Selecting a tab only swaps which
        // RecyclerView is visible, so picks made in the hidden list stay in its map and in the
        // running total.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Any position other than 0 shows the spare list.
                if (tab.getPosition() == 0)
                {
                    mRecyclerViewSpare.setVisibility(View.GONE);
                    mRecyclerViewNew.setVisibility(View.VISIBLE);
                }
                else
                {
                    mRecyclerViewSpare.setVisibility(View.VISIBLE);
                    mRecyclerViewNew.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // The new list is laid out vertically and bound to mNewReplenishmentList, which getNew
        // fills later.
        mRecyclerViewNew.setLayoutManager(new LinearLayoutManager(mContext));
        mNewReplenishmentAdapter = new NewReplenishmentAdapter(R.layout.item_replenishment, mNewReplenishmentList);
        mRecyclerViewNew.setAdapter(mNewReplenishmentAdapter);
        // Handles the add-first, plus and minus buttons of a new-list row. The running total is
        // raised before the limits are compared, so each comparison already includes the tapped
        // unit. Example with reserve 100, limit 150 and price 20: from 50 the total becomes 70,
        // which is under the reserve and accepted. From 90 it becomes 110, between reserve and
        // limit, which needs confirmation. From 140 it becomes 160, over the limit, and is rolled
        // back.
        mNewReplenishmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position)
            {
                // The row's views are fetched by adapter position and may come back null. A null
                // count view skips the whole case, while a null stepper or add-first button only
                // skips its visibility change.
                LinearLayout llMinusOrPlus = (LinearLayout) mNewReplenishmentAdapter.getViewByPosition(mRecyclerViewNew, position, R.id.ll_minus_or_plus);
                ImageView ivPlusOutside = (ImageView) mNewReplenishmentAdapter.getViewByPosition(mRecyclerViewNew, position, R.id.iv_plus_outside);
                TextView tvNumToGet = (TextView) mNewReplenishmentAdapter.getViewByPosition(mRecyclerViewNew, position, R.id.tv_num_to_get);
                // Row id and unit price are read up front so the dialog callbacks below can
                // capture them. A null id still changes the total but records nothing in the map.
                Long id = mNewReplenishmentList.get(position).id;
                BigDecimal stockPrice = mNewReplenishmentList.get(position).stockPrice;
                switch (view.getId())
                {
                    // First pick of an item: shows the stepper in place of the add-first button
                    // and records a count of 1. The count text is not written here; a minus tap
                    // from 1 hides the stepper without changing the text, so the text left at 1
                    // matches the recorded count.
                    case R.id.iv_plus_outside:
                        if (tvNumToGet != null)
                        {
                            // Added before any check. Every branch that refuses the pick must
                            // subtract the same amount, and the dialog branches do so only when
                            // their button is pressed.
                            mTotalMoneyHadUse = mTotalMoneyHadUse.add(stockPrice.multiply(BigDecimal.valueOf(1)));
                            //已经用完备用金额
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) >= 0 && mTotalMoneyHadUse.compareTo(mTotalMoney) <= 0)
                            {
                                // Asks only while the flag is unset; after a confirmation, later
                                // picks inside the range go straight through.
                                if (!mHadUseUpReserveFund)
                                {
                                    // The dialog cannot be cancelled, so the tentative amount
                                    // stays in the total until one of the two buttons is pressed.
                                    // The positive button keeps the amount and applies the pick;
                                    // the negative one removes the amount.
                                    new AlertDialog.Builder(mContext).setCancelable(false).setMessage("备用金额度已用完, 继续补货将使用余额")
                                            .setPositiveButton("继续补货", new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // Setting the flag here suppresses the prompt for
                                                    // later picks in either list, because the flag is
                                                    // shared.
                                                    mHadUseUpReserveFund = true;
                                                    if (ivPlusOutside != null)
                                                    {
                                                        ivPlusOutside.setVisibility(View.GONE);
                                                    }
                                                    if (llMinusOrPlus != null)
                                                    {
                                                        llMinusOrPlus.setVisibility(View.VISIBLE);
                                                    }
                                                    // The total shown is the one already raised before
                                                    // the dialog, so it includes this unit.
                                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                                    if (id != null)
                                                    {
                                                        mNewReplenishmentMap.put(id, 1);
                                                    }

                                                }
                                            }).setNegativeButton("不继续补货", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // Declining leaves the flag unset, so the next pick in
                                            // the range asks again, and undoes the amount added
                                            // before the dialog.
                                            mHadUseUpReserveFund = false;
                                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(stockPrice.multiply(BigDecimal.valueOf(1)));
                                        }
                                    }).create().show();
                                }
                                else
                                {
                                    // Already confirmed: the pick is applied directly, with the
                                    // same steps as the positive button.
                                    if (ivPlusOutside != null)
                                    {
                                        ivPlusOutside.setVisibility(View.GONE);
                                    }
                                    if (llMinusOrPlus != null)
                                    {
                                        llMinusOrPlus.setVisibility(View.VISIBLE);
                                    }
                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                    if (id != null)
                                    {
                                        mNewReplenishmentMap.put(id, 1);
                                    }
                                }
                            }
                            //未用完备用金额
                            else if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                // Still under the reserve, so the pick is applied without asking.
                                if (ivPlusOutside != null)
                                {
                                    ivPlusOutside.setVisibility(View.GONE);
                                }
                                if (llMinusOrPlus != null)
                                {
                                    llMinusOrPlus.setVisibility(View.VISIBLE);
                                }

                                mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                if (id != null)
                                {
                                    mNewReplenishmentMap.put(id, 1);
                                }
                            }
                            //超出限额
                            else
                            {
                                // Reached when the total is at least the reserve and above the
                                // limit. The pick is not applied, and the amount is subtracted
                                // only once the user presses the button. Example: limit 150, total
                                // 140 and price 20 lands here at 160, then returns to 140.
                                new AlertDialog.Builder(mContext).setCancelable(false).setMessage("补货金额已用完")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(stockPrice.multiply(BigDecimal.valueOf(1)));
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    // Raises an existing count by one under the same three-way check as the first
                    // pick. The new count is read from the row's text when the pick is applied and
                    // written back to both the text and the map.
                    case R.id.iv_plus:
                        if (tvNumToGet != null)
                        {
                            mTotalMoneyHadUse = mTotalMoneyHadUse.add(stockPrice.multiply(BigDecimal.valueOf(1)));
                            //已经用完备用金额
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) >= 0 && mTotalMoneyHadUse.compareTo(mTotalMoney) <= 0)
                            {
                                if (!mHadUseUpReserveFund)
                                {
                                    new AlertDialog.Builder(mContext).setCancelable(false).setMessage("备用金额度已用完, 继续补货将使用余额")
                                            .setPositiveButton("继续补货", new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    mHadUseUpReserveFund = true;
                                                    // The count is parsed from the row's text inside the
                                                    // button callback, so it reflects the value shown
                                                    // when the user confirms. With text "3", this writes
                                                    // 4 to the view and the map.
                                                    int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                                    tvNumToGet.setText(String.valueOf(i));
                                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                                    if (id != null)
                                                    {
                                                        mNewReplenishmentMap.put(id, i);
                                                    }
                                                }
                                            }).setNegativeButton("不继续补货", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            mHadUseUpReserveFund = false;
                                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(stockPrice.multiply(BigDecimal.valueOf(1)));
                                        }
                                    }).create().show();
                                }
                                else
                                {
                                    int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                    tvNumToGet.setText(String.valueOf(i));
                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                    if (id != null)
                                    {
                                        mNewReplenishmentMap.put(id, i);
                                    }
                                }
                            }
                            //未用完备用金额
                            else if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                tvNumToGet.setText(String.valueOf(i));
                                mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                if (id != null)
                                {
                                    mNewReplenishmentMap.put(id, i);
                                }
                            }
                            //超出限额
                            else
                            {
                                // Same rollback as in the add-first case; only the message
                                // differs.
                                new AlertDialog.Builder(mContext).setCancelable(false).setMessage("补货金额不足")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(stockPrice.multiply(BigDecimal.valueOf(1)));
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    // Lowers a count. From 1, the item is dropped from the map and the row returns
                    // to its add-first button; otherwise the count text and map entry drop by one.
                    // Either way, one unit price comes off the total.
                    case R.id.iv_minus:
                        if (tvNumToGet != null)
                        {
                            // The count text must hold an integer, since it is parsed as-is.
                            int num = Integer.valueOf(tvNumToGet.getText().toString());
                            if (num == 1)
                            {
                                if (id != null)
                                {
                                    // Removing the id rather than storing 0 keeps the map limited
                                    // to picked items, which the submit check relies on.
                                    mNewReplenishmentMap.remove(id);
                                }
                                if (llMinusOrPlus != null)
                                {
                                    llMinusOrPlus.setVisibility(View.GONE);
                                }
                                if(ivPlusOutside != null)
                                {
                                    ivPlusOutside.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                num = num - 1;
                                tvNumToGet.setText(String.valueOf(num));
                                if (id != null)
                                {
                                    mNewReplenishmentMap.put(id, num);
                                }
                            }
                            // Subtracted unconditionally, mirroring the addition made when the
                            // unit was applied.
                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(stockPrice.multiply(BigDecimal.valueOf(1)));
                            mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                            // Dropping back under the reserve clears the confirmation, so crossing
                            // it again prompts once more. Example: with reserve 100 and total 110,
                            // price 20 gives 90 and resets the flag, while price 5 gives 105 and
                            // keeps it.
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                mHadUseUpReserveFund = false;
                            }
                        }
                        break;
                }
            }
        });

        // The spare list mirrors the new list, with its own adapter, rows and map.
        mRecyclerViewSpare.setLayoutManager(new LinearLayoutManager(mContext));
        mSpareReplenishmentAdapter = new SpareReplenishmentAdapter(R.layout.item_replenishment, mSpareReplenishmentList);
        mRecyclerViewSpare.setAdapter(mSpareReplenishmentAdapter);
        // Same add-first, plus and minus flow as the new list. Here each unit costs the row's
        // backupPrice and counts go into mSpareReplenishmentMap. The running total and
        // confirmation flag are shared with the new list.
        mSpareReplenishmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position)
            {
                LinearLayout llMinusOrPlus = (LinearLayout) mSpareReplenishmentAdapter.getViewByPosition(mRecyclerViewSpare, position, R.id.ll_minus_or_plus);
                ImageView ivPlusOutside = (ImageView) mSpareReplenishmentAdapter.getViewByPosition(mRecyclerViewSpare, position, R.id.iv_plus_outside);
                TextView tvNumToGet = (TextView) mSpareReplenishmentAdapter.getViewByPosition(mRecyclerViewSpare, position, R.id.tv_num_to_get);
                // backupPrice, not stockPrice, is what a spare pick adds to or removes from the
                // total.
                BigDecimal backupPrice = mSpareReplenishmentList.get(position).backupPrice;
                Long id = mSpareReplenishmentList.get(position).id;
                // The limits come only from the new-item response, so picks wait until it is set.
                if (mTotalMoney == null || mStockMoney == null)
                {
                    return;
                }
                switch (view.getId())
                {
                    case R.id.iv_plus_outside:
                        if (tvNumToGet != null)
                        {
                            // Spare picks add to the same total that new picks raise, so a mix of
                            // both counts against one reserve and one limit.
                            mTotalMoneyHadUse = mTotalMoneyHadUse.add(backupPrice.multiply(BigDecimal.valueOf(1)));
                            //已经用完备用金额
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) >= 0 && mTotalMoneyHadUse.compareTo(mTotalMoney) <= 0)
                            {
                                if (!mHadUseUpReserveFund)
                                {
                                    // The prompt depends only on the shared flag, so a reserve
                                    // crossed partly by new-list picks still asks here once.
                                    new AlertDialog.Builder(mContext).setCancelable(false).setMessage("备用金额度已用完, 继续补货将使用余额")
                                            .setPositiveButton("继续补货", new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    mHadUseUpReserveFund = true;
                                                    if (ivPlusOutside != null)
                                                    {
                                                        ivPlusOutside.setVisibility(View.GONE);
                                                    }
                                                    if (llMinusOrPlus != null)
                                                    {
                                                        llMinusOrPlus.setVisibility(View.VISIBLE);
                                                    }
                                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                                    if (id != null)
                                                    {
                                                        mSpareReplenishmentMap.put(id, 1);
                                                    }

                                                }
                                            }).setNegativeButton("不继续补货", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            mHadUseUpReserveFund = false;
                                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(backupPrice.multiply(BigDecimal.valueOf(1)));
                                        }
                                    }).create().show();
                                }
                                else
                                {
                                    if (ivPlusOutside != null)
                                    {
                                        ivPlusOutside.setVisibility(View.GONE);
                                    }
                                    if (llMinusOrPlus != null)
                                    {
                                        llMinusOrPlus.setVisibility(View.VISIBLE);
                                    }
                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                    if (id != null)
                                    {
                                        mSpareReplenishmentMap.put(id, 1);
                                    }
                                }
                            }
                            //未用完备用金额
                            else if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                if (ivPlusOutside != null)
                                {
                                    ivPlusOutside.setVisibility(View.GONE);
                                }
                                if (llMinusOrPlus != null)
                                {
                                    llMinusOrPlus.setVisibility(View.VISIBLE);
                                }

                                mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                if (id != null)
                                {
                                    mSpareReplenishmentMap.put(id, 1);
                                }
                            }
                            //超出限额
                            else
                            {
                                // Over the limit: the spare pick is refused the same way as in the
                                // new list.
                                new AlertDialog.Builder(mContext).setCancelable(false).setMessage("补货金额已用完")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(backupPrice.multiply(BigDecimal.valueOf(1)));
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    // Spare increment: same flow as the new-list plus case, writing to the spare
                    // map.
                    case R.id.iv_plus:
                        if (tvNumToGet != null)
                        {
                            mTotalMoneyHadUse = mTotalMoneyHadUse.add(backupPrice.multiply(BigDecimal.valueOf(1)));
                            //已经用完备用金额
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) >= 0 && mTotalMoneyHadUse.compareTo(mTotalMoney) <= 0)
                            {
                                if (!mHadUseUpReserveFund)
                                {
                                    new AlertDialog.Builder(mContext).setCancelable(false).setMessage("备用金额度已用完, 继续补货将使用余额")
                                            .setPositiveButton("继续补货", new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    mHadUseUpReserveFund = true;
                                                    int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                                    tvNumToGet.setText(String.valueOf(i));
                                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                                    if (id != null)
                                                    {
                                                        mSpareReplenishmentMap.put(id, i);
                                                    }
                                                }
                                            }).setNegativeButton("不继续补货", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            mHadUseUpReserveFund = false;
                                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(backupPrice.multiply(BigDecimal.valueOf(1)));
                                        }
                                    }).create().show();
                                }
                                else
                                {
                                    int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                    tvNumToGet.setText(String.valueOf(i));
                                    mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                    if (id != null)
                                    {
                                        mSpareReplenishmentMap.put(id, i);
                                    }
                                }
                            }
                            //未用完备用金额
                            else if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                int i = Integer.valueOf(tvNumToGet.getText().toString()) + 1;
                                tvNumToGet.setText(String.valueOf(i));
                                mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                                if (id != null)
                                {
                                    mSpareReplenishmentMap.put(id, i);
                                }
                            }
                            //超出限额
                            else
                            {
                                new AlertDialog.Builder(mContext).setCancelable(false).setMessage("补货金额不足")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(backupPrice.multiply(BigDecimal.valueOf(1)));
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    // Spare decrement: same flow as the new-list minus case, including clearing
                    // the flag once the total falls under the reserve.
                    case R.id.iv_minus:
                        if (tvNumToGet != null)
                        {
                            int num = Integer.valueOf(tvNumToGet.getText().toString());
                            if (num == 1)
                            {
                                if (id != null)
                                {
                                    mSpareReplenishmentMap.remove(id);
                                }
                                if (llMinusOrPlus != null)
                                {
                                    llMinusOrPlus.setVisibility(View.GONE);
                                }
                                if(ivPlusOutside != null)
                                {
                                    ivPlusOutside.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                num = num - 1;
                                tvNumToGet.setText(String.valueOf(num));
                                if (id != null)
                                {
                                    mSpareReplenishmentMap.put(id, num);
                                }
                            }
                            mTotalMoneyHadUse = mTotalMoneyHadUse.subtract(backupPrice.multiply(BigDecimal.valueOf(1)));
                            mTvTotalMoney.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoneyHadUse, 2));
                            if (mTotalMoneyHadUse.compareTo(mStockMoney) < 0)
                            {
                                mHadUseUpReserveFund = false;
                            }
                        }
                        break;
                }
            }
        });

        // Both requests are started together and their callbacks can run in either order. The
        // new-list callback supplies the limits; the spare one only supplies its own display
        // values.
        getNew();
        getSpare();
    }

    /**
     * Loads the list of type 1 into the new list. This is the only place where the limits used by
     * both listeners are assigned.
     */
    private void getNew()
    {
        // The argument 1 selects the new-item price list; the callback gets no loading dialog.
        ApiClient.getApiService().listPrice(1).enqueue(new BaseCallback<CommonResponse<GetReplenishmentInfo>>(mContext, null)
        {
            @Override
            public void onSuccess(Call<CommonResponse<GetReplenishmentInfo>> call, Response<CommonResponse<GetReplenishmentInfo>> response)
            {
                // A response with no data leaves everything unchanged and shows nothing.
                GetReplenishmentInfo data = response.body().getData();
                if (data == null)
                {
                    return;
                }
                // Stored in a field as well as shown, because the click handlers compare against
                // it.
                mTotalMoney = data.totalMoney;
                mTvMostAvailable.setText(BigDecimalUtils.setScaleNRoundHalfUp(mTotalMoney, 2));
                mStockMoney = data.stockMoney;
                mTvReserveFund.setText(BigDecimalUtils.setScaleNRoundHalfUp(mStockMoney, 2));
                // The balance is only displayed; no check here reads it.
                BigDecimal balance = data.balance;
                mTvBalance.setText(BigDecimalUtils.setScaleNRoundHalfUp(balance, 2));
                List<AreaPriceListItem> areaPriceList = data.areaPriceList;
                // A missing list is reported with a toast, but by then the limits above have
                // already been stored.
                if (areaPriceList == null)
                {
                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                    return;
                }
                // Rows are appended to the list the adapter was given in onCreate, then the
                // adapter is told to redraw.
                mNewReplenishmentList.addAll(areaPriceList);
                mNewReplenishmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the list of type 2 into the spare list.
     */
    private void getSpare()
    {
        // The argument 2 selects the spare price list.
        ApiClient.getApiService().listPrice(2).enqueue(new BaseCallback<CommonResponse<GetReplenishmentInfo>>(mContext, null)
        {
            @Override
            public void onSuccess(Call<CommonResponse<GetReplenishmentInfo>> call, Response<CommonResponse<GetReplenishmentInfo>> response)
            {
                GetReplenishmentInfo data = response.body().getData();
                if (data == null)
                {
                    return;
                }
                // Unlike in getNew, these values are kept in locals and only displayed; no field
                // or limit check uses them.
                BigDecimal totalMoney = data.totalMoney;
                mTvMostAvailable.setText(BigDecimalUtils.setScaleNRoundHalfUp(totalMoney, 2));
                BigDecimal stockMoney = data.stockMoney;
                mTvReserveFund.setText(BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2));
                BigDecimal balance = data.balance;
                mTvBalance.setText(BigDecimalUtils.setScaleNRoundHalfUp(balance, 2));
                List<AreaPriceListItem> areaPriceList = data.areaPriceList;
                if (areaPriceList == null)
                {
                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                    return;
                }
                mSpareReplenishmentList.addAll(areaPriceList);
                mSpareReplenishmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Submit handler bound to the button through ButterKnife.
     */
    @OnClick({
            R.id.btn
    })
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn:
                // Submits only when at least one item was picked in either list. An empty map on
                // one side is allowed and sends an empty list for that side.
                if (!mNewReplenishmentMap.isEmpty() || !mSpareReplenishmentMap.isEmpty())
                {
                    // Clearing first means a repeated press rebuilds the payload from the current
                    // maps instead of appending to the previous one.
                    mNewReplenishmentInfoList.clear();
                    mSpareReplenishmentInfoList.clear();
                    if (mNewReplenishmentMap.isEmpty())
                    {
                        LogUtils.d("test", "全新 size == 0");
                    }
                    else
                    {
                        // Each entry becomes "id:count"; for example, id 12 with count 3 gives
                        // "12:3". HashMap iteration gives the strings in no particular order.
                        for (Map.Entry<Long, Integer> entry : mNewReplenishmentMap.entrySet())
                        {
                            String info = entry.getKey() + ":" + entry.getValue();
                            mNewReplenishmentInfoList.add(info);
                            LogUtils.d("test", "全新 = " + info);
                        }
                    }
                    if (mSpareReplenishmentMap.isEmpty())
                    {
                        LogUtils.d("test", "备货 size == 0");
                    }
                    else
                    {
                        for (Map.Entry<Long, Integer> entry : mSpareReplenishmentMap.entrySet())
                        {
                            String info = entry.getKey() + ":" + entry.getValue();
                            mSpareReplenishmentInfoList.add(info);
                            LogUtils.d("test", "备货 = " + info);
                        }
                    }
                    applyReplenishment();
                }
                else
                {
                    ToastUtils.showToastCentrally(mContext, "请先选择要补货的电池");
                }
                break;
        }
    }

    /**
     * Sends both payload lists in one request and hands a loading dialog to the callback while it
     * runs.
     */
    private void applyReplenishment()
    {
        final LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();
        // The two string lists are passed exactly as onClick built them.
        ApiClient.getApiService().stockUp(mNewReplenishmentInfoList, mSpareReplenishmentInfoList)
                .enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog)
                {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response)
                    {
                        // On success, the user is notified, a RefreshMyinfoEvent is posted on the
                        // default EventBus for any subscribers, the records screen is opened and
                        // this screen is closed. The picks and running total are therefore not
                        // kept.
                        ToastUtils.showToastCentrally(mContext, "申请补货成功");
                        EventBus.getDefault().post(new RefreshMyinfoEvent());
                        IntentUtils.startActivity(mContext, ReplenishmentRecordsActivity.class);
                        finish();
                    }
                });
    }
}
