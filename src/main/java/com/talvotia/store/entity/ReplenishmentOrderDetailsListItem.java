package com.talvotia.store.entity;

/**
 * Per-model count line. count is not in the sample, so it may stay null, while backUpNum and
 * newNum are filled.
 */
public class ReplenishmentOrderDetailsListItem {
    /**
     * id : 690
     * gmtCreate : 2019-01-09 15:13:08
     * gmtModified : 2019-01-09 15:13:08
     * modelId : 20
     * modelName : 九号C65
     * brandName : 纳恩博（九号）
     * backUpNum : 0
     * newNum : 2
     * remark : 我是新的订单
     */

    public Integer count,backUpNum,newNum;
    public String modelName,brandName;
    public Long modelId;
}
