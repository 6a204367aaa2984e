package com.talvotia.store.entity;

import java.io.Serializable;

/**
 * Serializable because ScanResult, which is itself Serializable, holds a list of these. Each item
 * must serialize for the whole result to serialize.
 */
public class ElectricUnitListItem implements Serializable {
    /**
     * id : 75
     * storeId : null
     * userId : null
     * groupId : 82
     * code : d1a1
     * groupCode : d1
     * status : 0
     * type : 1
     * hadReviewPass : false
     */

    public Long id;
    public String groupCode;
    public String code;
    public Integer status;
    public Integer type;
    public boolean hadReviewPass;
    public Long groupId;
}
