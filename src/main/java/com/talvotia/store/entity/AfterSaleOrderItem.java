/*
 * Plain public-field after-sale item; unlike AfterSale it is not Serializable, and its boxed
 * fields default to null.
 */
package com.talvotia.store.entity;

//售后套餐
public class AfterSaleOrderItem {

    public Long id;

    public String createTime;
    //售后单号
    public String afterSellNo;

    public Long storeId;

    public Long orderUserId;

    public String groupCode;
    //1:换电池；2：棕色包；3：售后套餐；4：年费；5：其他
    public Integer num;

    public String userAccount;
    //售后状态 0待处理 1处理中 2已解决
    public Integer status;
}
