package com.garbevia.client.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.text.DecimalFormat;

/**
 * 字符串处理
 */
public final class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Drops the trailing separator of a joined list: "1,2,3," gives "1,2,3". An empty or null
     * string comes back unchanged.
     */
    public static String deleteLastCharacter(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * Groups digits by thousands: 1234567 gives "1,234,567".
     */
    public static String formatMoneyStyle(int number) {
        return new DecimalFormat("#,##0").format(number);
    }

    /**
     * True for an http:// or https:// address, the only ones the web views load themselves.
     */
    public static boolean checkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
