/*
 * Holds one vehicle lease order for display: the vehicle, battery and GPS numbers, the product and
 * package, the renter, the lease period, payment, deposit deduction and live position. Each field
 * has a plain getter and setter with no checks or conversions, so whatever a caller sets comes
 * back unchanged. Times are kept as text, money and coordinates as double, and day counts as int.
 * The sample JSON at the end of the class uses the same keys as the field names and shows empty
 * strings for values not yet known, such as endTime.
 */
package com.talvotia.store.entity;

/**
 * No constructor is declared, so a new instance starts with null strings and zero numbers until
 * the setters run.
 */
public class CarOrderInfoBean {

    private String carNo;   //车牌号
    private String ueSn;   //电池
    private String gpsNo;   //GPS

    private String specName;    //商品名称
    private String specPhoto;   //图片
    private String packageName;     //套餐

    private String userName;    //姓名
    private String userPhone;   //手机号

    /**
     * Start and end times are stored exactly as given; the sample shows a date followed by a time
     * of day, or an empty string when the lease has no end yet, so any parsing must handle that
     * empty case.
     */
    private String startTime;   //租赁开始时间
    private String endTime;   //租赁结束时间

    private String refundTime;  //召车时间
    /**
     * Because this is a primitive int, an unset day count reads as 0 and cannot be told apart from
     * a real zero; overDays and leaseTime behave the same way.
     */
    private int surplusDays;    //剩余天数
    private int overDays;   //逾期天数
    /**
     * GPS signal and mileage are text, not numbers, so any arithmetic on them needs parsing first
     * and must cope with the empty string shown in the sample.
     */
    private String gpsSignal;   //gps信号
    private String mileage;     //里程数
    private String currentLocation; //位置
    /**
     * Coordinates default to 0.0 when never set, so a position of 0,0 may mean that no fix was
     * ever stored rather than a real place.
     */
    private double currentLatitude; //纬度
    private double currentLongtitude;   //经度

    private int leaseTime;   //租期
    /**
     * Amounts are binary doubles, so a value such as 2.90 is held only approximately; round before
     * showing or comparing it, and treat deposit, depositDeduct and packagePrice the same way.
     */
    private double payAmount;     //支付金额
    private String payment;     //支付类型

    private double deposit;  //押金金额
    private double depositDeduct;  //扣押金金额
    private String depositDeductReason;     //理由
    private String depositDeductPhotos;     //图片

    private String productOrderId;   //订单编号
    private String createTime;  //开始时间
    private String status;  //状态

    private String storeName;   //门店



    /**
     * The sample shows 0 here, and an unset double also reads as 0.0, so a zero price does not
     * prove the value came from the source.
     */
    private double packagePrice;   //套餐价格


    /**
     * The longitude accessors use the spelling Longtitude, and callers must match that spelling
     * exactly.
     */
    public void setCurrentLongtitude(double currentLongtitude) {
        this.currentLongtitude = currentLongtitude;
    }

    public double getCurrentLongtitude() {
        return currentLongtitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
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

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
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

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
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

    public double getDepositDeduct() {
        return depositDeduct;
    }

    public void setDepositDeduct(double depositDeduct) {
        this.depositDeduct = depositDeduct;
    }

    public String getDepositDeductReason() {
        return depositDeductReason;
    }

    public void setDepositDeductReason(String depositDeductReason) {
        this.depositDeductReason = depositDeductReason;
    }

    public String getDepositDeductPhotos() {
        return depositDeductPhotos;
    }

    public void setDepositDeductPhotos(String depositDeductPhotos) {
        this.depositDeductPhotos = depositDeductPhotos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    // "ueSn": "930503",
    //                "gpsNo": "",
    //                "specName": "小牛(宝宝)",
    //                "specPhoto": "http://preview.quanjing.com/canstockphoto5726446.jpg",
    //                "packageName": "春节套餐1",
    //                "leaseTime": 12,
    //                "packagePrice": 0,
    //                "payment": "余额支付",
    //                "deposit": 2.90,
    //                "createTime": "2019-04-13 14:33:06",
    //                "productOrderId": "41200",
    //                "startTime": "2019-04-03 00:00:00",
    //                "endTime": "",
    //                "refundTime": "",
    //                "surplusDays": 120,
    //                "overDays": 0,
    //                "gpsSignal": "",
    //                "mileage": "",
    //                "currentLocation": ""
}
