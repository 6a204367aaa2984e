package com.talvotia.store.util;

import java.text.DecimalFormat;

public class NumUtil {
    /**
     * 保留两位小数, e.g. 12.5 gives "12.50".
     */
    public static String customFormat00(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Mileage in metres: under 1000 shows as "850m", otherwise as kilometres, e.g. "12.35km".
     */
    public static String getCalculationDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return customFormat00(meters / 1000.0) + "km";
    }
}
