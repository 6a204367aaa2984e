package com.talvotia.store.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {
    /**
     * 四舍五入保留 scale 位小数, e.g. (12.345, 2) gives "12.35" and (7, 2) gives "7.00".
     */
    public static String setScaleNRoundHalfUp(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
