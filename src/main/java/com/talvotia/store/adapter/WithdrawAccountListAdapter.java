/*
 * Lists withdrawal accounts by account and creation time, and makes each row's rl_delete area
 * report clicks through the item-child click callback.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.UserWithdrawAccount;

import java.util.List;

public class WithdrawAccountListAdapter extends BaseQuickAdapter<UserWithdrawAccount, BaseViewHolder> {
    public WithdrawAccountListAdapter(int layoutResId, @Nullable List<UserWithdrawAccount> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWithdrawAccount item) {
        helper.setText(R.id.tv_account, item.alipayAccount);
        helper.setText(R.id.tv_time, item.gmtCreate);
        // Only the delete area is registered, so taps elsewhere on the row produce no child click.
        helper.addOnClickListener(R.id.rl_delete);
    }
}
