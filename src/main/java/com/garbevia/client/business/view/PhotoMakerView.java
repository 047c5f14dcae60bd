/*
 * Lets a presenter open a detail by id, show the base map, or update a category.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface PhotoMakerView extends BaseView {

    void go2Detail(String normalId);

    void showBaseMap();

    void update(String category);
}
