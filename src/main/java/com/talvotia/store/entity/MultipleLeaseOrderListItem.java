/*
 * Wraps an OrderItem together with a BODY or FOOTER row type for a multi-type list adapter. The
 * constructor fixes both values, and getItemType reports the type unchanged.
 */
package com.talvotia.store.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleLeaseOrderListItem implements MultiItemEntity {
    public static final int BODY = 0;
    public static final int FOOTER = 1;
    private int mItemType;
    private OrderItem mOrderItem;

    public MultipleLeaseOrderListItem(int itemType, OrderItem orderItem) {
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
