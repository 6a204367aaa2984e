package com.talvotia.store.entity;

/**
 * Recycling record. storeId may be null, as in the sample.
 */
public class RecyclingRecordsBean {
    /**
     * id : 8
     * modelId : 46
     * modelName : 快客-E5
     * storeId : null
     * remark :
     * gmtCreate : 2019-03-27 17:37:40
     * gmtModified : 2019-03-27 17:37:40
     */
    public Long id,modelId,storeId;
    public String modelName,remark;
    public String gmtCreate,gmtModified;
}
