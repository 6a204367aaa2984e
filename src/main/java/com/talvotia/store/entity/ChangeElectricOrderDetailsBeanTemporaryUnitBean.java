package com.talvotia.store.entity;

/**
 * A temporary unit. Unlike a group unit, it has no review flag, and type may be null.
 */
public class ChangeElectricOrderDetailsBeanTemporaryUnitBean {
    /**
     * id : 56
     * afterSellId : 20
     * type : null
     * groupCode : null
     * groupId : 347
     * code : 930602sd
     * status : 6
     */

    public Long id;
    public Integer type;
    public String groupCode;
    public Long groupId;
    public String code;
    public Integer status;
}
