/*
 * Implements the list type factory by using each model's layout resource id as its view type, so
 * one int both names the layout and selects the holder. The type overloads return a fixed layout
 * per model, and createViewHolder switches on that same id to build the matching holder, returning
 * null for ids it does not know.
 */
package com.talvotia.store.type;

import android.view.View;

import com.talvotia.store.R;
import com.talvotia.store.holder.DiscardBaseViewHolder;
import com.talvotia.store.holder.ItemCommitOrderViewHolder;
import com.talvotia.store.holder.ItemGoodsBrandViewHolder;
import com.talvotia.store.holder.ItemGoodsCategoryViewHolder;
import com.talvotia.store.holder.ItemGoodsServiceViewHolder;
import com.talvotia.store.holder.ItemGoodsTypeViewHolder;
import com.talvotia.store.holder.ItemGoodsViewHolder;
import com.talvotia.store.holder.ItemHomeViewHolder;
import com.talvotia.store.holder.ItemMallOrderProductViewHolder;
import com.talvotia.store.holder.ItemMallOrderViewHolder;
import com.talvotia.store.holder.ItemRechargeViewHolder;
import com.talvotia.store.holder.ItemRepairmanViewHolder;
import com.talvotia.store.holder.ItemReportFormViewHolder;
import com.talvotia.store.holder.PopIdVerifyViewHolder;
import com.talvotia.store.model.ItemCommitOrder;
import com.talvotia.store.model.ItemGoods;
import com.talvotia.store.model.ItemGoodsBrand;
import com.talvotia.store.model.ItemGoodsCategory;
import com.talvotia.store.model.ItemGoodsService;
import com.talvotia.store.model.ItemGoodsType;
import com.talvotia.store.model.ItemHome;
import com.talvotia.store.model.ItemMallOrder;
import com.talvotia.store.model.ItemMallOrderProduct;
import com.talvotia.store.model.ItemRecharge;
import com.talvotia.store.model.ItemRepairman;
import com.talvotia.store.model.ItemReportForm;
import com.talvotia.store.model.PopBean;

/**
 * Has no fields, so one instance can be shared by any number of adapters.
 */
public class TypeFactoryForList implements TypeFactory {
    @Override
    public int type(ItemHome itemHome) {
        // Return values must differ across overloads, since createViewHolder tells holders apart
        // only by this id.
        return R.layout.item_home;
    }

    @Override
    public int type(PopBean popBean) {
        // PopBean maps to item_popup_idverify and, below, to PopIdVerifyViewHolder; the model and
        // layout names do not match, so keep both sides in step when changing it.
        return R.layout.item_popup_idverify;
    }

    @Override
    public int type(ItemReportForm itemReportForm) {
        return R.layout.item_report_form;
    }

    @Override
    public int type(ItemRepairman itemRepairman) {
        return R.layout.item_repairman;
    }

    @Override
    public int type(ItemGoods itemGoods) {
        return R.layout.item_goods;
    }

    @Override
    public int type(ItemMallOrderProduct itemMallOrderProduct) {
        return R.layout.item_mall_order_product;
    }

    @Override
    public int type(ItemCommitOrder itemCommitOrder) {
        return R.layout.item_commit_order;
    }

    @Override
    public int type(ItemGoodsBrand itemGoodsByBrand) {
        return R.layout.item_goods_brand;
    }

    @Override
    public int type(ItemGoodsCategory itemGoodsCategory) {
        return R.layout.item_goods_category;
    }

    @Override
    public int type(ItemGoodsType itemGoodsType) {
        return R.layout.item_goods_type;
    }

    @Override
    public int type(ItemGoodsService itemGoodsService) {
        return R.layout.item_goods_service;
    }

    @Override
    public int type(ItemRecharge itemRechargeRecord) {
        return R.layout.item_recharge;
    }

    @Override
    public int type(ItemMallOrder itemMallOrder) {
        return R.layout.item_mall_order;
    }

    /**
     * The parameter is named type here and itemLayout in the interface; both are the layout id
     * returned by a type overload. For example, type(ItemGoods) returns R.layout.item_goods, which
     * the matching case turns into an ItemGoodsViewHolder around itemView.
     */
    @Override
    public DiscardBaseViewHolder createViewHolder(int type, View itemView) {
        // Switching on R.layout values needs them to be compile-time constants, which holds for a
        // final R class; in a module whose R fields are not final this switch would not compile.
        switch (type) {
            case R.layout.item_home:
                return new ItemHomeViewHolder(itemView);

            case R.layout.item_popup_idverify:
                return new PopIdVerifyViewHolder(itemView);

            case R.layout.item_report_form:
                return new ItemReportFormViewHolder(itemView);

            case R.layout.item_repairman:
                return new ItemRepairmanViewHolder(itemView);

            case R.layout.item_goods:
                return new ItemGoodsViewHolder(itemView);

            case R.layout.item_mall_order_product:
                return new ItemMallOrderProductViewHolder(itemView);

            case R.layout.item_commit_order:
                return new ItemCommitOrderViewHolder(itemView);

            case R.layout.item_goods_brand:
                return new ItemGoodsBrandViewHolder(itemView);

            case R.layout.item_goods_category:
                return new ItemGoodsCategoryViewHolder(itemView);

            case R.layout.item_goods_type:
                return new ItemGoodsTypeViewHolder(itemView);

            case R.layout.item_goods_service:
                return new ItemGoodsServiceViewHolder(itemView);

            case R.layout.item_recharge:
                return new ItemRechargeViewHolder(itemView);

            case R.layout.item_mall_order:
                return new ItemMallOrderViewHolder(itemView);


            // An id with no case, such as a layout returned by a new type overload without a
            // matching case here, yields null, and the caller receives that as the holder.
            default:
                return null;
        }
    }
}
