package com.garbevia.client.framework.utils;

/**
 * A list row: the key is the row's view type and the value its data, which may be null.
 */
public class Pair {

    private final int key;
    private final Object value;

    public Pair(int key, Object value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    /**
     * Typed by the caller, e.g. {@code CommentBean bean = pair.getValue();}; a wrong type fails
     * with a ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) value;
    }
}
