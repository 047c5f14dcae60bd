package com.garbevia.client.utils;

import java.util.Locale;

/**
 * 数值计算
 */
public final class MathUtils {

    /**
     * A byte count in the largest unit that keeps it at 1 or more, with two decimals for KB and
     * up: 0 gives "0B", 1536 gives "1.50KB", 5242880 gives "5.00MB".
     */
    public static String calculateSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
