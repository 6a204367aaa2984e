/*
 * Read-only record of one payment on a rental order. It declares only getters, and chargeType and
 * bizType are plain int codes whose meanings sit in the comments on those fields.
 */
package com.talvotia.store.entity;

/**
 * One payment of a rental order: the first rental or a renewal.
 */
public class OrdersPayDetailsBean {
    private String id;
    /*1:续租 其他:首租*/
    private int chargeType;
    /*1:车电一体套餐 其他:换电套餐*/
    private int bizType;
    private double deposit;
    private double discountAmount;
    /**
     * price, deposit and discountAmount are separate doubles; no total is derived from them here.
     */
    private double price;
    private String payment;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getBizType() {
        return bizType;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getPrice() {
        return price;
    }

    public String getPayment() {
        return payment;
    }

    public String getCreateTime() {
        return createTime;
    }
}
