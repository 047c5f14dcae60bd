/*
 * Callback that a dispatcher runs, for example after a required login succeeds.
 */
package com.garbevia.client.business.router;

public interface Action {
    public void onAction();
}
