/*
 * Adds nothing of its own. It extends BaseModel directly rather than ModelWrapper.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.framework.mvvm.BaseModel;

public class WebViewModel extends BaseModel {
}
