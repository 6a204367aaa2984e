/*
 * Bus event constants; interface fields are implicitly public static final.
 */
package com.talvotia.store.base.rxbus;

public interface RxbusConstant {
    //是否扣款
    public int DeductNoneyVehicleCode=11111;
    public String DeductNoneyVehicleStr="DeductNoneyVehicleStr";
}
