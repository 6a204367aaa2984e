/*
 * Public-field after-sale record; implementing Serializable lets it pass through Java
 * serialization, which works because every field is a String, Long or Integer, all serializable.
 */
package com.talvotia.store.entity;

import java.io.Serializable;

//售后
public class AfterSale implements Serializable {

    public Long id;

    public String gmtCreate;

    public String gmtModified;
    //售后单号
    public String afterSellNo;

    public Long userId;

    public Long storeId;

    public Long orderUserId;

    public String groupCode;
    //单 对应售后ID为（车架号）
    public String temporaryCode;

    public Long groupId;

    public Long temporaryId;

    public String reason;

    public String remark;

    public String userAccount;
    //售后状态 0待处理 1处理中 2已解决
    public Integer status;
}
