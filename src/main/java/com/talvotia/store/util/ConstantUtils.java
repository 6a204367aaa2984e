/*
 * Plain int codes; any other value matches neither outcome.
 */
package com.talvotia.store.util;

/**
 * 支付结果，AfterPayEvent 携带
 */
public class ConstantUtils {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;
}
