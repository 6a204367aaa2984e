package com.talvotia.store.entity;

/**
 * After-sale detail line. groupId is not in the sample, so it may stay null.
 */
public class ReplenishmentOrderDetailsDetailListAftersellBean {
    /**
     * id : 423
     * itemId : 3152
     * orderSysId : 3152
     * remark : 替换电池，原电池从92567换成92568
     * modelId : 20
     * modelName : tt
     * brandId : 21
     * brandName : tt
     * code : 92567
     * gmtCreate : 2019-06-03 18:35:21
     * gmtModified : 2019-06-03 18:35:21
     */

    public Long groupId,id,itemId,orderSysId,modelId,brandId;
    /**
     * The remark is free text and is kept as sent.
     */
    public String remark,modelName,brandName,code,gmtCreate,gmtModified;
}
