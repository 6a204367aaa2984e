/*
 * Mutable recharge record with amount, time and payment type all kept as strings, so any sum over
 * records must parse money first.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 备用金充值记录
 */
public class ItemRecharge implements Visitable {
    private String money;
    private String time;
    private String payType;

    /**
     * The row type is resolved in TypeFactory for this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
