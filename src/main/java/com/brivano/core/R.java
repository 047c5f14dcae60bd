package com.brivano.core;

public final class R {
    public static final class string {
        /**
         * The app_name
         * 应用名
         */
        public static final int app_name = 2131623965;
    }
}
