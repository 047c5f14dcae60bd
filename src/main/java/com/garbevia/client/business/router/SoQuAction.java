/*
 * Names the action keys registered in DispatcherRepository's action map.
 */
package com.garbevia.client.business.router;

final class SoQuAction {
    static final String LOGIN_INTERCEPT = "loginDispatcher";
}
