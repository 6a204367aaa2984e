/*
 * Holds the order record behind a scan result: ids, money amounts as BigDecimal, a status code, an
 * electric unit list, a nested AfterSale and rent package details. It implements Serializable, so
 * every non-null value it reaches must also be serializable; ElectricUnitListItem is.
 */
package com.talvotia.store.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ScanResult implements Serializable {
    public Long id, groupId, userId, modelId, sysUserId;
    /**
     * These fields are typed Object, so callers must check the runtime type before casting any of
     * them.
     */
    public Object applyReason, applyStyle, cancelTime, cancelReason, finishedTime, updateTime, payTime, payRecordNo;
    public BigDecimal advanceMoney; //使用的预存金额
    public BigDecimal deductionMoney;   //抵扣金额
    public Integer isDeduction;   //1抵扣金额,2赠送下个套餐
    public BigDecimal totalMoney;   //套餐金额，包括预存的金额
    public BigDecimal deposit,storeTotalMoney;  //押金
    public String createTime, expireDate;   //创建时间，过期时间
    public String orderNo;
    public Integer status; //状态(0待支付，1支付失败，2待审核，3待派电，4待配送，5待归还，6待拔电，7待提车，8待验车，9待取电，10已完成，11已取消，12已逾期)
    public Integer num;
    public String remark;
    public String unitModelName;
    public String groupModelName;//电池型号
    public String brandName;    //所属商家
    public List<ElectricUnitListItem> electricUnitList;
    public String userAccount;
    public String gmtCreate,gmtModified;

    /**
     * This nested object is serialized together with the rest of the record.
     */
    public AfterSale afterSell;

    public Long rentTimeId;
    public Integer rentMonth;   //支付的月份
    public String rentTimeName;    //刚支付套餐的名称
    public BigDecimal rentMoney;  //套餐金额
    public Integer payDeposit;    //有没有支付过押金
    public Integer payMethod;  //微信是0还是支付宝是1

}
