package com.cysarix.phoneclone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataCleanManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A size in bytes in the largest unit that keeps it at 1 or more, with two decimals, for
     * example 1536 gives "1.50KB"; below 1KB it stays whole bytes, such as "512B".
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + UNITS[0];
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
