/*
 * Mutable mall order that holds its products as a list. Ids are longs, price and time are strings,
 * and each field has a setter, but orderTime and shopName have no getters and cannot be read back
 * through this class.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

import java.util.List;

/**
 * 商城订单. orderStatus is the tab's label, orderStatusInt the server's status code.
 */
public class ItemMallOrder implements Visitable {
    private long orderId;
    private String orderNo;
    private String orderPrice;
    private String orderStatus;
    /**
     * orderStatus and orderStatusInt are set separately, so nothing here keeps the label matching
     * the code.
     */
    private int orderStatusInt;
    private String orderTime;
    /**
     * productNum is a boxed Integer and stays null until set, so unboxing it would then throw. It
     * is not derived from productList.size().
     */
    private Integer productNum;
    private String shopName;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * order. The field stays null until set.
     */
    private List<ItemMallOrderProduct> productList;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatusInt() {
        return orderStatusInt;
    }

    public void setOrderStatusInt(int orderStatusInt) {
        this.orderStatusInt = orderStatusInt;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ItemMallOrderProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<ItemMallOrderProduct> productList) {
        this.productList = productList;
    }
}
