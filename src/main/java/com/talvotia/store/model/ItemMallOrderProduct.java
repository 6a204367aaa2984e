/*
 * Mutable product line inside a mall order. Every value except the two ids is a string kept as
 * given, and each field but id can be read back.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 商城订单中的商品
 */
public class ItemMallOrderProduct implements Visitable {
    /**
     * orderId ties the product to its order; id can be set but has no getter.
     */
    private long orderId;
    private long id;
    private String productName;
    private String productImg;
    private String productGuige;
    /**
     * productNum and productPrice are strings, so any count or total must parse them first.
     */
    private String productNum;
    private String productPrice;
    /**
     * statusStr is display text set per product; nothing links it to the order's own status.
     */
    private String statusStr;

    /**
     * The row type is resolved in TypeFactory for this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductGuige() {
        return productGuige;
    }

    public void setProductGuige(String productGuige) {
        this.productGuige = productGuige;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
