/*
 * String action identifiers for the home screen and for user-center updates.
 */
package com.garbevia.client.constants;

public final class Actions {

    public static final String HOME_ACTION = "action_home";
    public static final String UPDATE_USER_CENTER_ACTION = "update_user_center";
}
