/*
 * Read-only snapshot of a vehicle's rental order: vehicle ids (ueSn, gpsNo), renter contact,
 * package, price, deposit and rental period. It has only getters, and times stay as strings, so
 * any date arithmetic falls to the caller.
 */
package com.talvotia.store.entity;

/**
 * The rental order of a scanned vehicle, shown before ending the rental.
 */
public class RefundCarDetailBean {
    private String id;
    /*逗号分隔的图片地址*/
    private String specPhoto;
    /*订单状态 3:逾期中*/
    private int orderStatu;
    /**
     * overDays and surplusDays arrive as separate counts; nothing here derives them from startTime
     * or endTime or checks them against orderStatu.
     */
    private int overDays;
    private int surplusDays;
    /**
     * Money fields are doubles kept as received; this class applies no rounding.
     */
    private double packagePrice;
    private double deposit;
    private String specName;
    private String ueSn;
    private String gpsNo;
    private String userName;
    private String userPhone;
    private String packageName;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getSpecPhoto() {
        return specPhoto;
    }

    public int getOrderStatu() {
        return orderStatu;
    }

    public int getOverDays() {
        return overDays;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getSpecName() {
        return specName;
    }

    public String getUeSn() {
        return ueSn;
    }

    public String getGpsNo() {
        return gpsNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
