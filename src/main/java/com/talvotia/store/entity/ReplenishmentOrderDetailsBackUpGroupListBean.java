package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * Backup group entry in a replenishment order. It matches the backup-group bean apart from
 * hadScan.
 */
public class ReplenishmentOrderDetailsBackUpGroupListBean {
    /**
     * id : 31
     * modelId : null
     * modelName : null
     * plateId : 5
     * brandId : 3
     * brandName : 小牛
     * factoryId : null
     * code : d11
     * status : 0
     * type : 1
     * storeId : null
     * userId : null
     * remark : 匹配型号五
     * changeStockPrice : null
     * storePrice : null
     * agentId : null
     * agentInTime : null
     * storeInTime : null
     * afterSellStore : null
     * codeId : null
     * gmtCreate : 2019-03-01 14:35:31
     * gmtModified : 2019-03-01 14:35:31
     * hadScan : false
     */

    public boolean hadScan;
    public Long id,modelId,plateId,brandId,factoryId,agentId,storeId,userId,codeId;
    public Integer type,status,afterSellStore;
    public String modelName,brandName,code,remark;
    public String agentInTime,gmtCreate,gmtModified;
    /**
     * Prices may be null, as in the sample; check before doing arithmetic.
     */
    public BigDecimal changeStockPrice;
    public BigDecimal storePrice;
}
