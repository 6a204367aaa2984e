package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * New group entry. It has the same fields as the all-groups bean except storeInTime.
 */
public class GetGroupInfoByModelNameNewGroupListBean {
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
    public String agentInTime,gmtCreate,gmtModified;

    /**
     * Both prices may be null; compare with compareTo, not equals, because equals also compares
     * scale.
     */
    public BigDecimal changeStockPrice;	//换电价格,普通用户
    public BigDecimal storePrice;	//门店库存价格


}
