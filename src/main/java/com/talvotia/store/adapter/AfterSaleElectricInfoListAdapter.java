/*
 * Puts each group bean's model name and code into the two text views of its row in the after-sale
 * electric info list.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.GetGroupInfoByModelNameAllGroupListBean;

import java.util.List;

public class AfterSaleElectricInfoListAdapter extends BaseQuickAdapter<GetGroupInfoByModelNameAllGroupListBean, BaseViewHolder> {

    public AfterSaleElectricInfoListAdapter(int layoutResId, List<GetGroupInfoByModelNameAllGroupListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupInfoByModelNameAllGroupListBean item) {
        // Both fields are set as they are, with no null handling.
        helper.setText(R.id.tv_model, item.modelName);
        helper.setText(R.id.tv_code, item.code);
    }
}
