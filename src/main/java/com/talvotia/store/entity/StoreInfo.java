/*
 * Store summary: name, picture, BigDecimal balance and stock limits, a score, hire money as text,
 * and integer flags.
 */
package com.talvotia.store.entity;

import java.math.BigDecimal;

public class StoreInfo {
    public Integer aliPayCount;
    public String name;
    public String picUrl;
    public BigDecimal balance;
    public BigDecimal stockMoneyLimit;
    public BigDecimal stockMoney;
    public Double score;
    public String todayHireMoney;
    public String thisMonthHireMoney;
    public Integer isFirstOfMonth;
    public Integer existPayPassword;
}
