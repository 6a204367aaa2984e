package com.talvotia.store.entity;

/**
 * One unit in a group. Id, type and status are boxed, so null stays null.
 */
public class ChangeElectricOrderDetailsBeanGroupUnitBean {
    /**
     * id : 2557
     * afterSellId : 20
     * type : 0
     * groupCode : null
     * groupId : 338
     * code : 930101
     * status : 0
     * hadReviewPass : false
     */

    public Long id;
    public Integer type;
    public String groupCode;
    public Long groupId;
    public String code;
    public Integer status;
    /**
     * This is a primitive, so a missing flag reads as false.
     */
    public boolean hadReviewPass;
}
