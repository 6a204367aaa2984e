package com.talvotia.store.entity;

/**
 * 用户提现账号实体
 */
public class UserWithdrawAccount {
    //Id
    public Long id;
    //门店Id
    public Long storeId;
    //支付宝账号
    public String alipayAccount;
    //是否默认账号
    public Integer isDefault;
    //备注
    public String remark;
    //创建时间
    public String gmtCreate;
    //修改时间
    public String gmtModified;
}
