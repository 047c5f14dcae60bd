/*
 * True only for a non-null collection that holds at least one element.
 */
package com.garbevia.client.utils;

import java.util.Collection;

/**
 * 对象判断
 */
public final class ObjectUtils {

    public static boolean isArrayNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
