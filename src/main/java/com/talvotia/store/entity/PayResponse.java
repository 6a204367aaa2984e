/*
 * Holds a WechatPay object and an aliPay string; either one stays null unless it is set.
 */
package com.talvotia.store.entity;

public class PayResponse {
    public WechatPay weiXinPay;
    public String aliPay;
}
