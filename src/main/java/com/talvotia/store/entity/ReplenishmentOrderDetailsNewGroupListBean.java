package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * New group entry in a replenishment order. It matches the new-group bean apart from hadScan.
 */
public class ReplenishmentOrderDetailsNewGroupListBean {
    /**
     * id : 1411
     * modelId : 5
     * modelName : 快客-比亚迪
     * plateId : 10
     * brandId : 13
     * brandName : 快客+(合宙)
     * factoryId : null
     * code : WLDV11k1
     * status : 0
     * type : 1
     * storeId : null
     * userId : null
     * remark : 过过
     * changeStockPrice : null
     * storePrice : 300
     * agentId : null
     * agentInTime : null
     * storeInTime : null
     * afterSellStore : 0
     * codeId : null
     * gmtCreate : 2019-05-27 10:44:51
     * gmtModified : 2019-05-27 10:44:51
     * hadScan : false
     */

    public boolean hadScan;
    public Long id,modelId,plateId,brandId,factoryId,agentId,storeId,userId,codeId;
    public Integer type,status,afterSellStore;
    public String modelName,brandName,code,remark;
    public String agentInTime,gmtCreate,gmtModified;
    public BigDecimal changeStockPrice;
    /**
     * storePrice may be set while changeStockPrice is null, as in the sample.
     */
    public BigDecimal storePrice;
}
