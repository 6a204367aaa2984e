/*
 * Fills one account-detail row from an AccountDetail: amount, remark, money type, income or
 * expense status, creation time and a freeze marker. The money type and status codes are mapped to
 * labels through switches, and unmatched or null codes show the unknown label.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.AccountDetail;
import com.talvotia.store.util.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class AccountDetailListAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {

    public AccountDetailListAdapter(int layoutResId, List<AccountDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetail item) {
        // A null amount is shown as 0 rather than failing the formatting.
        BigDecimal amount = item.amount == null ? new BigDecimal(0) : item.amount;
        // Passes scale 2, so the amount is shown with two decimal places after the currency sign.
        String s = BigDecimalUtils.setScaleNRoundHalfUp(amount, 2);
        helper.setText(R.id.tv_money, "¥" + s);//资金金额
        helper.setText(R.id.tv_detail_type, item.remark);
        Integer moneyType = item.moneyType;
        // Stays as the unknown label for a null code or any code other than 1, 2 or 3.
        String moneyTypeStr = "未知";
        if (moneyType != null) {
            switch (moneyType) {
                case 1://资金类型 1备货款 2余额 3第三方支付
                    moneyTypeStr = "备货款";
                    break;
                case 2:
                    moneyTypeStr = "余额";
                    break;
                case 3:
                    moneyTypeStr = "第三方支付";
                    break;
            }
        }
        helper.setText(R.id.tv_money_type, moneyTypeStr);
        Integer status = item.status;//状态：0：支出；1：收入;2:提额；3:降额
        // Stays as the unknown label for a null status or any value outside 0 to 3.
        String statusStr = "未知";
        if (status != null) {
            switch (status) {
                case 0:
                    statusStr = "支出";
                    break;
                case 1:
                    statusStr = "收入";
                    break;
                case 2:
                    statusStr = "提额";
                    break;
                case 3:
                    statusStr = "降额";
                    break;

            }
        }
        helper.setText(R.id.tv_income_and_expenditure_type, statusStr);//收支类型
        helper.setText(R.id.tv_time, item.gmtCreate);//时间
//        0表示未冻结   1表示冻结
        int ifFreeze = item.ifFreeze;
        if (0 == ifFreeze) {
            helper.setVisible(R.id.tvFreeze, false);
        } else if (1 == ifFreeze) {
            helper.setVisible(R.id.tvFreeze, true);
        }
    }
}
