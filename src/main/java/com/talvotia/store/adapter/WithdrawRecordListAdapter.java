/*
 * Lists withdrawal records with their amount, account, time and a status text that arrives already
 * formatted on the record.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.WithdrawRecord;
import com.talvotia.store.util.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawRecordListAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
    public WithdrawRecordListAdapter(int layoutResId, @Nullable List<WithdrawRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {
        BigDecimal amount = item.amount;
        // A null amount becomes zero before formatting, so the helper always receives a value and
        // the row still shows an amount after the "¥" sign.
        if (amount == null) {
            amount = new BigDecimal(0);
        }
        helper.setText(R.id.tv_money, "¥" + BigDecimalUtils.setScaleNRoundHalfUp(amount, 2));
        helper.setText(R.id.tv_account, item.aliPayAccount);
        helper.setText(R.id.tv_time, item.gmtCreate);
        helper.setText(R.id.tv_status, item.statusStr);
    }
}
