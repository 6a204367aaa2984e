/*
 * Mutable report line. orderId can be set but not read back, while orderNo, orderTime and price
 * are strings shown as given.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 报表中的一条订单
 */
public class ItemReportForm implements Visitable {
    private long orderId;
    private String orderNo;
    private String orderTime;
    /**
     * price stays a string, so any total over a report must parse each value.
     */
    private String price;

    /**
     * The row type is resolved in TypeFactory for this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
