package com.garbevia.client.network;

import java.util.HashMap;
import java.util.Map;

/**
 * What a Controller adds to a request: the headers the interceptor sets on it.
 */
public class RequestStuff {

    private final Map<String, String> headerMap = new HashMap<>();

    /**
     * A second value for the same name replaces the first.
     */
    public void addHeader(String name, String value) {
        headerMap.put(name, value);
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }
}
