/*
 * Extends BaseModel directly, so ModelWrapper's service helpers and logout-on-error handling are
 * absent.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.framework.mvvm.BaseModel;

public class MainModel extends BaseModel {

  public void initConfig() {
  }
}
