/*
 * Wraps an OrderItem together with a row type, so a multi-type list adapter can tell BODY rows
 * from FOOTER rows. The type is fixed in the constructor, and getItemType returns it unchanged.
 */
package com.talvotia.store.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleCancelLeaseOrderListItem implements MultiItemEntity {
    public static final int BODY = 0;
    public static final int FOOTER = 1;
    private int mItemType;
    private OrderItem mOrderItem;

    public MultipleCancelLeaseOrderListItem(int itemType, OrderItem orderItem) {
        this.mItemType = itemType;
        this.mOrderItem = orderItem;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public OrderItem getOrderItem() {
        return mOrderItem;
    }
}
