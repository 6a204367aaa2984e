/*
 * Price row keyed by areaId and modelId; amounts are BigDecimal so decimal values stay exact, and
 * every field is a reference type, so an unset field stays null.
 */
package com.talvotia.store.entity;

import java.math.BigDecimal;

public class AreaPriceListItem {
    public Long id;

    public String gmtCreate;

    public String gmtModified;

    public Long modelId;
    //年 租金
    public BigDecimal rentPrice;

    public Long areaId;

    public String remark;
    //车架押金
    public BigDecimal depositPrice;
    //电池押金
    public BigDecimal backupPrice;

    public BigDecimal stockPrice;
    //预付款
    public BigDecimal advancePrice;
    //价格单位
    public String unitName;
    //车型名称
    public String modelName;

    public Integer isDeleted;
    //租金扣费
    public BigDecimal deductionPrice;
}
