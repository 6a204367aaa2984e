/*
 * Stock order summary row: number and id, status and type codes, back status, creation time and
 * count.
 */
package com.talvotia.store.entity;

public class StockOrderListItem {
    /**
     * 订单编号
     */
    public String orderNo;
    /*订单id*/
    public Long orderId;
    /*状态*/
    public Integer status;
    /*类型*/
    public Integer type;
    public Integer backStatus;
    /**
     * 下单时间
     */
    public String createTime;
    /**
     * 数量
     */
    public Integer count;
}
