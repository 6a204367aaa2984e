/*
 * Holds one replenishment order: ids and driver accounts, a status and a back status, one text
 * timestamp per stage, BigDecimal money totals, and five lists. The lists are backup groups, new
 * groups, after-sale details, detail rows and per-model item counts. All fields are public with no
 * logic, so any of them stays null when it is not filled. The detail rows are Parcelable, so they
 * can be passed on to another component on their own.
 */
package com.talvotia.store.entity;

import java.math.BigDecimal;
import java.util.List;

public class ReplenishmentOrderDetails {
    /**
     * id : 3150
     * type : 1
     * storeId : 5
     * agentId : 1
     * backDriverId : 7
     * driverId : 8
     * orderNo : 10003060110
     * factoryId : null
     * count : 2
     * totalMoney : 0
     * stockMoney : 1000
     * backStatus : 2
     * status : 6
     * backUpGroupList : [{"id":31,"modelId":null,"modelName":null,"plateId":5,"brandId":3,"brandName":"小牛","factoryId":null,"code":"d11","status":0,"type":1,"storeId":null,"userId":null,"remark":"匹配型号五","changeStockPrice":null,"storePrice":null,"agentId":null,"agentInTime":null,"storeInTime":null,"afterSellStore":null,"codeId":null,"gmtCreate":"2019-03-01 14:35:31","gmtModified":"2019-03-01 14:35:31","hadScan":false}]
     * newGroupList : [{"id":1411,"modelId":5,"modelName":"快客-比亚迪","plateId":10,"brandId":13,"brandName":"快客+(合宙)","factoryId":null,"code":"WLDV11k1","status":0,"type":1,"storeId":null,"userId":null,"remark":"过过","changeStockPrice":null,"storePrice":300,"agentId":null,"agentInTime":null,"storeInTime":null,"afterSellStore":0,"codeId":null,"gmtCreate":"2019-05-27 10:44:51","gmtModified":"2019-05-27 10:44:51","hadScan":false}]
     * remark : null
     * createTime : 2019-06-03 14:28:15
     * applyTime : 2019-06-03 14:28:15
     * acceptTime : 2019-06-03 14:30:13
     * loadingTime : 2019-06-03 14:30:49
     * arrivedTime : 2019-06-03 14:31:56
     * outputTime : 2019-06-03
     * finishedTime : 2019-06-03 14:39:05
     * fixedTime : null
     * cancelTime : null
     * cancelReason : null
     * gmtCreate : 2019-06-03 14:28:15
     * gmtModified : 2019-06-03 14:39:05
     * detailList : [{"id":417,"itemId":3150,"orderSysId":3150,"type":1,"modelId":5,"modelName":"快客-比亚迪","brandId":13,"brandName":"快客+(合宙)","num":1,"groupId":null,"code":""},{"id":418,"itemId":3150,"orderSysId":3150,"type":2,"modelId":5,"modelName":"快客-比亚迪","brandId":13,"brandName":"快客+(合宙)","num":1,"groupId":null,"code":""}]
     */

    public Long id;
    public Integer type;
    public Long storeId;
    public Long agentId;
    public Long backDriverId;
    public Long driverId;
    public String orderNo;
    /**
     * Count is a boxed Integer and can be null; unboxing it without a check throws.
     */
    public Integer count;
    public Integer status;
    public String backDriverAccount;
    public String driverAccount;
    public Integer backStatus; //1没有返回车牌，不能开始配送，2返回了车牌，可以开始配送
    public String createTime;
    public String acceptTime;
    public String loadingTime;
    public String arrivedTime;
    /**
     * The sample gives outputTime as a date only, with no time of day, unlike the other stage
     * times, so it needs a different parsing pattern.
     */
    public String outputTime;
    public String finishedTime;
    public String cancelTime;
    /**
     * Money uses BigDecimal, so sums stay exact; compare values with compareTo, because equals
     * also compares the scale.
     */
    public BigDecimal stockMoney;
    public BigDecimal balanceMoney;
    public BigDecimal totalMoney;
    public String cancelReason;
    /**
     * Backup and new groups each have their own element type, and both carry a hadScan flag that
     * starts false.
     */
    public List<ReplenishmentOrderDetailsBackUpGroupListBean> backUpGroupList;
    public List<ReplenishmentOrderDetailsNewGroupListBean> newGroupList;
    public List<ReplenishmentOrderDetailsDetailListAftersellBean> detailListAftersell;
    /**
     * These rows implement Parcelable, unlike the other list elements here.
     */
    public List<ReplenishmentOrderDetailsRealListItem> detailList;
    public String applyTime;
    public String fixedTime;
    public String gmtModified;
    public String remark;
    public String driverName;
    public String backDriverName;
    public String gmtCreate;


    /**
     * Each item holds per-model counts, backUpNum and newNum, alongside the model and brand names.
     */
    public List<ReplenishmentOrderDetailsListItem> itemList;


}
