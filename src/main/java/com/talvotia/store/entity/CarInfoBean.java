/*
 * Getter/setter bean holding identifiers, text fields, two double coordinates, day counts, a
 * status and a nested list of PackageVosBean entries. Every accessor reads or writes its field
 * directly, with no validation, conversion or copying. Primitive fields read 0 until set, while
 * String and List fields read null, so a partly filled bean mixes zeros and nulls.
 */
package com.talvotia.store.entity;

import java.util.List;

public class CarInfoBean {
    private String carNo;
    private String ueSn;
    private String gpsNo;
    private String specName;
    private String specPhoto;
    private String detailPhotos;
    private String paramPhotos;
    private String rentProcess;
    /**
     * Stored as a primitive double, so an unset coordinate reads 0.0 rather than null; the
     * accessors keep the currentLongtitude spelling.
     */
    private double currentLongtitude;
    private double currentLatitude;
    private String userName;
    private String userPhone;
    private String startTime;
    private String endTime;
    /**
     * Primitive int counts: an unset value reads 0, and the setters below store negative numbers
     * unchanged.
     */
    private int surplusDays;
    private int overDays;
    private String gpsSignal;
    private String mileage;
    private String currentLocation;
    /**
     * Plain int status with no range shown; setStatus stores any value and an unset bean reports
     * 0.
     */
    private int status;

    /**
     * Null until setPackageVos is called; nothing here creates an empty list, so callers that
     * iterate must handle null.
     */
    private List<PackageVosBean> packageVos;

    public void setCurrentLongtitude(double currentLongtitude) {
        this.currentLongtitude = currentLongtitude;
    }

    public double getCurrentLongtitude() {
        return this.currentLongtitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLatitude() {
        return this.currentLatitude;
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

    public String getDetailPhotos() {
        return detailPhotos;
    }

    public void setDetailPhotos(String detailPhotos) {
        this.detailPhotos = detailPhotos;
    }

    public String getParamPhotos() {
        return paramPhotos;
    }

    public void setParamPhotos(String paramPhotos) {
        this.paramPhotos = paramPhotos;
    }

    public String getRentProcess() {
        return rentProcess;
    }

    public void setRentProcess(String rentProcess) {
        this.rentProcess = rentProcess;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored int directly, giving 0 both when set to zero and when never set, so the
     * two cannot be told apart.
     */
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries changes
     * this bean's contents.
     */
    public List<PackageVosBean> getPackageVos() {
        return packageVos;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getPackageVos.
     */
    public void setPackageVos(List<PackageVosBean> packageVos) {
        this.packageVos = packageVos;
    }

    /**
     * Static nested class, so entries can be created without an outer CarInfoBean instance.
     */
    public static class PackageVosBean {

        private String packageName;
        /**
         * The only numeric field of an entry; price and deposit are strings, so any arithmetic on
         * them needs parsing first.
         */
        private int leaseTime;
        private String packagePrice;
        private String deposit;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(int leaseTime) {
            this.leaseTime = leaseTime;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }
    }
}
