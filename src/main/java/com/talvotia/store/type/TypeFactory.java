/*
 * Declares one view-type method per list item model plus a factory that turns a view type back
 * into a view holder, so adapters can map items to layouts and holders through one object.
 */
package com.talvotia.store.type;

import android.view.View;

import com.talvotia.store.holder.DiscardBaseViewHolder;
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
 * 实体和修饰视图的界限
 */
public interface TypeFactory {
    /**
     * Each overload is chosen at compile time from the argument's static type; a new item model
     * needs its own overload here and in every implementation.
     */
    int type(ItemHome itemHome);

    int type(PopBean popBean);

    int type(ItemReportForm itemReportForm);

    int type(ItemRepairman itemRepairman);

    int type(ItemGoods itemGoods);

    int type(ItemMallOrderProduct itemMallOrderProduct);

    int type(ItemCommitOrder itemCommitOrder);

    int type(ItemGoodsBrand itemGoodsByBrand);

    int type(ItemGoodsCategory itemGoodsCategory);

    int type(ItemGoodsType itemGoodsType);

    int type(ItemGoodsService itemGoodsService);

    int type(ItemRecharge itemRechargeRecord);

    int type(ItemMallOrder itemMallOrder);

    /**
     * Receives a value returned by one of the type methods together with the item's view.
     */
    DiscardBaseViewHolder createViewHolder(int itemLayout, View view);
}
