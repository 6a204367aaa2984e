package com.talvotia.store.entity;

/**
 * Order list entry. The counts are boxed, so absent values are null, not 0.
 */
public class OrderItem {
    /**
     * id : 6398
     * orderNo : 20045683427
     * groupCode : 930601
     * num : 1
     * payDeposit : 21
     * status : 6
     * createTime : 2019-06-10 11:42:24
     * sysUserId : 11
     */

    public Long id, sysUserId;
    public String orderNo, groupCode, userAccount;
    public Integer num, payDeposit, status;
    public String createTime;
}
