/*
 * Holds one page of rental orders as read from the server, with one RecordsBean per order that
 * exposes only getters.
 */
package com.talvotia.store.entity;

import java.util.List;

/**
 * One page of rental orders.
 */
public class CarOrderListBean {
    /**
     * Not initialized here, so it stays null unless the response sets it; check for null before
     * iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        /*订单状态 2:租赁中 3:已逾期 4:已完成*/
        private int orderStatus;
        private int surplusDays;    //剩余天数
        private int overDays;   //逾期天数
        private String refundTime;  //还车时间
        private String specName;
        private String specPhoto;
        private String userName;
        private String userPhone;

        public String getId() {
            return id;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getSurplusDays() {
            return surplusDays;
        }

        public int getOverDays() {
            return overDays;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecPhoto() {
            return specPhoto;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
