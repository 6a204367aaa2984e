package com.talvotia.store.entity;

import java.math.BigDecimal;

/**
 * One balance change record; the number codes come from the server.
 */
public class AccountDetail {
    public Long id;

    public Long userId;

    public String gmtCreate;

    public String gmtModified;
    //来源类型(1:商家 2:业务员)
    public Integer moneyType;

    public Long storeId;

    public Long orderUserId;
    //交易类型 1:提现 2:提现失败返回 3:下单金额 4:退款 5:业务佣金 6:代理商佣金
    public Integer type;

    public Long withdrawId;

    public Long orderSysId;

    public BigDecimal amount;

    public String remark;

    public Long agentId;
    //状态(1:成功 2:减少)
    public Integer status;
    //冻结类型(0否 1是)
    public int ifFreeze;

}
