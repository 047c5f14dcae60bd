/*
 * Pairs a page View with its title; both fields are public and can be reassigned.
 */
package com.garbevia.client.business.model;

import android.view.View;

public class ViewPagerEntity {

    public View  view;
    public String title;

    public ViewPagerEntity(View view, String title) {
        this.view = view;
        this.title = title;
    }
}
