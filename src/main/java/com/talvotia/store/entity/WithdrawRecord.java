package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * 提现记录
 */
public class WithdrawRecord {
    //状态
    public Integer status;
    //状态文字
    public String statusStr;
    //回款金额
    public BigDecimal amount;
    //支付宝账号
    public String aliPayAccount;
    //申请时间
    public String gmtCreate;
    //受理人
    public String handler;
    //受理时间
    public String handleTime;
}
