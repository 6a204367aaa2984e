/*
 * Row model for a vehicle management list: status, plate and device identifiers, the bound
 * package's price and lease time, tracking readings, and the current renter with end date and
 * remaining or overdue days. Fields are private and reached only through getter and setter pairs
 * that store and return values with no checks or conversion.
 */
package com.talvotia.store.entity;

public class VehicleManageListBean {
    /**
     * Kept as an int rather than a boolean, and 0 when unset.
     */
    private int ifBindPackage;
    /**
     * The accessors are named isSelect and setSelect, so bean-style tools see this property as
     * "select", not "isSelect".
     */
    private boolean isSelect;
    /*车辆状态*/
    private int carStatus;
    private String carNo;
    private String ueSn;
    private String gpsNo;
    /*机型名称*/
    private String specName;
    /*机型图片*/
    private String specPhoto;
    /*金额*/
    private double packagePrice;
    /*时长*/
    private int leaseTime;


    /*ue信号*/
    private String gpsSignal;
    /*总行驶里程*/
    private String mileage;
    /*当前位置*/
    private String currentLocation;

    /*使用人*/
    private String userName;
    /*租期结束日期*/
    private String endTime;
    /*剩余天数*/
    private int surplusDays;

    /**
     * Int day counts default to 0 when unset, so a zero here cannot be told apart from a missing
     * value.
     */
    private int overDays;

    public int getIfBindPackage() {
        return ifBindPackage;
    }

    public void setIfBindPackage(int ifBindPackage) {
        this.ifBindPackage = ifBindPackage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the field needs no this. prefix to avoid shadowing.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getUeSn() {
        return ueSn;
    }

    public void setUeSn(String ueSn) {
        this.ueSn = ueSn;
    }

    public String getGpsNo() {
        return gpsNo;
    }

    public void setGpsNo(String gpsNo) {
        this.gpsNo = gpsNo;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPhoto() {
        return specPhoto;
    }

    public void setSpecPhoto(String specPhoto) {
        this.specPhoto = specPhoto;
    }

    /**
     * The price is a double and reads 0.0 when never set.
     */
    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getLeaseTime() {
        return leaseTime;
    }

    public void setLeaseTime(int leaseTime) {
        this.leaseTime = leaseTime;
    }

    /**
     * Signal, mileage and location are held as text, so any caller that needs a number must parse
     * these strings itself.
     */
    public String getGpsSignal() {
        return gpsSignal;
    }

    public void setGpsSignal(String gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public int getOverDays() {
        return overDays;
    }

    public void setOverDays(int overDays) {
        this.overDays = overDays;
    }

}
