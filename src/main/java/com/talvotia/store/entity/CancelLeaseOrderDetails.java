package com.talvotia.store.entity;

import java.math.BigDecimal;
import java.util.List;

//退租
public class CancelLeaseOrderDetails {
    public Long id;

    public String gmtCreate;

    public String gmtModified;
    //订单号
    public String orderNo;

    public Long sysUserId;

    public Long userId;
    //订单状态 1已下单 2已付款 3已退款 5已租赁 6拒绝入住 7已完成 9已退租 21拒绝退租
    public Integer status;
    //付款方式 1微信 2支付宝
    public Integer payMethod;
    //支付流水
    public String payRecordNo;
    //订单邀约时间
    public String createTime;
    //支付时间
    public String payTime;

    public String groupModelName;

    public Long groupId;

    public Long modelId;
    //截止租赁时间
    public String expireDate;

    public Long rentTimeId;

    public BigDecimal advanceMoney;

    public BigDecimal totalMoney;

    public BigDecimal deductionMoney;
    //退组原因
    public String cancelReason;

    public String groupCode;

    public String brandName;
    //取消时间
    public String cancelTime;
    //完成时间
    public String finishedTime;
    //车架押金
    public BigDecimal deposit;
    //租金
    public BigDecimal rentMoney;
    //租金月数
    public Integer rentMonth;
    //用户账号
    public String userAccount;
    //数量
    public Integer num;

    public BigDecimal storeTotalMoney;

    /**
     * May be null when the server sends no units.
     */
    public List<ElectricUnitListItem> electricUnitList;

    /**
     * Deduction flag from the server, may be null.
     */
    public Integer isDeduction;

    public  String rentTimeName;

    public String remark;

    public AfterSale afterSell;

    public  String unitModelName;
    //是否交押金 0:无押金 1:交押金
    public Integer payDeposit;


}
