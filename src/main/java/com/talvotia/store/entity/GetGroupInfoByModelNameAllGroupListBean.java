package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * Group entry from the all-groups list. This is the only one of the three sibling beans that keeps
 * storeInTime.
 */
public class GetGroupInfoByModelNameAllGroupListBean {
    /**
     * id : 47
     * modelId : null
     * modelName : null
     * plateId : 5
     * brandId : 3
     * brandName : 小牛
     * factoryId : null
     * code : d1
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
     * -----------------------------------------------------------------新增
     * BigDecimal changeStockPrice;	//换电价格,普通用户
     * BigDecimal storePrice;	//门店库存价格
     */
    public Long id,modelId,plateId,brandId,factoryId,agentId,storeId,userId,codeId;
    public Integer type,status,afterSellStore;
    public String modelName,brandName,code,remark;
    public String agentInTime,storeInTime,gmtCreate,gmtModified;

    /**
     * Prices are BigDecimal, so cent values add without binary rounding. Each is null while no
     * price is set, so check before doing arithmetic.
     */
    public BigDecimal changeStockPrice;	//换电价格,普通用户
    public BigDecimal storePrice;	//门店库存价格
}
