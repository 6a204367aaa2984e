/*
 * Lists units of a model, binding one GetGroupInfoByModelNameAllGroupListBean per row to show its
 * code, a type label, the warehousing date and the production date. The dates are shown as the raw
 * strings the bean carries.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.GetGroupInfoByModelNameAllGroupListBean;

import java.util.List;

public class LeaseElectricInfoListAdapter extends BaseQuickAdapter<GetGroupInfoByModelNameAllGroupListBean, BaseViewHolder> {

    public LeaseElectricInfoListAdapter(int layoutResId, List<GetGroupInfoByModelNameAllGroupListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupInfoByModelNameAllGroupListBean item) {
        helper.setText(R.id.tv_code, item.code);
        // A null type and any code other than 1 or 2 both show the same fallback label, so the
        // type text is set on every path.
        if (item.type == null){
            helper.setText(R.id.tv_type,"未知");
        }else {
            switch (item.type) {
                case 1:
                    helper.setText(R.id.tv_type,"全新");
                    break;
                case 2:
                    helper.setText(R.id.tv_type,"备用");
                    break;
                default:
                    helper.setText(R.id.tv_type,"未知");
                    break;
            }

        }
        helper.setText(R.id.tv_warehousing_date, item.storeInTime);
        helper.setText(R.id.tv_product_date, item.gmtCreate);
    }

}
