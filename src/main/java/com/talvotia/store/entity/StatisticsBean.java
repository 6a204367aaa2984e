/*
 * Mutable holder for store income and rental-vehicle counts: two double income totals and three
 * int vehicle counts, each read and written through a getter and setter pair with no checks.
 */
package com.talvotia.store.entity;

/**
 * Fields left unset stay at 0, so an instance nobody filled in reports zero income and zero
 * vehicles rather than null.
 */
public class StatisticsBean {
    /**
     * 本月收益
     */
    private double currentMonthIncome;
    /**
     * 累计收益
     */
    private double accumulateIncome;
    /**
     * 正在出租车辆
     */
    private int rentingNum;
    /**
     * 逾期车辆
     */
    private int overdueNum;
    /**
     * 收益已完成
     */
    private int completeNum;

    public double getCurrentMonthIncome() {
        return currentMonthIncome;
    }

    public void setCurrentMonthIncome(double currentMonthIncome) {
        this.currentMonthIncome = currentMonthIncome;
    }

    public double getAccumulateIncome() {
        return accumulateIncome;
    }

    public void setAccumulateIncome(double accumulateIncome) {
        this.accumulateIncome = accumulateIncome;
    }

    public int getRentingNum() {
        return rentingNum;
    }

    public void setRentingNum(int rentingNum) {
        this.rentingNum = rentingNum;
    }

    public int getOverdueNum() {
        return overdueNum;
    }

    public void setOverdueNum(int overdueNum) {
        this.overdueNum = overdueNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }
}
