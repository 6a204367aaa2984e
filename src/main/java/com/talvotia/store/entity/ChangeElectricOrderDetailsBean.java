/*
 * Holds one after-sale record for a battery exchange: ids, the group and temporary codes, a reason
 * and remark, a status code, one text timestamp per stage, and two lists of unit entries. All
 * fields are public, with no accessors or logic.
 */
package com.talvotia.store.entity;

import java.util.List;

public class ChangeElectricOrderDetailsBean {
    /**
     * id : 20
     * sysUserId : 11
     * userId : 5
     * orderUserId : 5
     * storeId : 1
     * groupId : 347
     * groupCode : 930601
     * temporaryId : null
     * temporaryCode : null
     * afterSellNo : 54800
     * transactionNumber : null
     * mealPrice : 0
     * comments : 全额退款
     * reason : 忘记关gps了
     * expressOrder : null
     * userConfirmTime :
     * confirmTime :
     * fixedTime :
     * finishedTime :
     * refuseTime :
     * cancelTime :
     * status : 2
     * remark :
     * gmtCreate : 2019-05-30 14:07:44
     * gmtModified : 2019-06-04 13:05:30
     * groupUnit : [{"id":2557,"afterSellId":20,"type":0,"groupCode":null,"groupId":338,"code":"930101","status":0,"hadReviewPass":false},{"id":2558,"afterSellId":20,"type":1,"groupCode":null,"groupId":338,"code":"930101b1","status":0,"hadReviewPass":false},{"id":2559,"afterSellId":20,"type":1,"groupCode":null,"groupId":329,"code":"930102b1","status":0,"hadReviewPass":false}]
     * temporaryUnit : [{"id":56,"afterSellId":20,"type":null,"groupCode":null,"groupId":347,"code":"930602sd","status":6},{"id":57,"afterSellId":20,"type":null,"groupCode":null,"groupId":347,"code":"930603wr","status":6}]
     */

    public Long id;
    /**
     * Ids are boxed Longs, so any of them can be null, as the sample shows for temporaryId.
     */
    public Long userId;
    public Long orderUserId;
    public Long storeId;
    public Long groupId;
    public String groupCode;
    public Long temporaryId;
    public String temporaryCode;
    public String userAccount;
    public String afterSellNo;
    public String reason;
    /**
     * The stage times are plain strings, and the sample leaves stages that have not happened as
     * empty strings rather than null.
     */
    public String userConfirmTime;
    public String confirmTime;
    public String fixedTime;
    public String finishedTime;
    public String refuseTime;
    public String cancelTime;
    /**
     * Status is a boxed Integer, so compare it with equals or check for null before unboxing.
     */
    public Integer status;
    public String remark;
    public String gmtCreate;
    public String gmtModified;
    public String createTime;
    /**
     * Each list stays null until it is assigned, so check for null before iterating.
     */
    public List<ChangeElectricOrderDetailsBeanGroupUnitBean> groupUnit;
    public List<ChangeElectricOrderDetailsBeanTemporaryUnitBean> temporaryUnit;
}
