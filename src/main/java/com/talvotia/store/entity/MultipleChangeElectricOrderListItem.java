/*
 * Wraps an AfterSaleOrderItem together with a row type, BODY or FOOTER, for a multi-type list
 * adapter. The type is fixed when the object is built, and getItemType returns it as given.
 */
package com.talvotia.store.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleChangeElectricOrderListItem implements MultiItemEntity {
    public static final int BODY = 0;
    public static final int FOOTER = 1;
    private int mItemType;
    private AfterSaleOrderItem mOrderItem;

    public MultipleChangeElectricOrderListItem(int itemType, AfterSaleOrderItem orderItem) {
        this.mItemType = itemType;
        this.mOrderItem = orderItem;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public AfterSaleOrderItem getOrderItem() {
        return mOrderItem;
    }
}
