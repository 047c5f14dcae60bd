/*
 * Keeps the app's custom permission strings as constants in a nested class, so code can check or
 * request them by name.
 */
package com.garbevia.client;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.garbevia.client.push.permission.MESSAGE";
    /**
     * 小米推送添加权限
     */
    public static final String MIPUSH_RECEIVE = "com.garbevia.client.permission.MIPUSH_RECEIVE";
    /**
     * 推送权限
     */
    public static final String C2D_MESSAGE = "com.garbevia.client.permission.C2D_MESSAGE";
  }
}
