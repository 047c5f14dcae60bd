/*
 * Holds fixed image count limits: nine overall, three for comments.
 */
package com.garbevia.client.business.model;

public final class ImageGlobalConfig {

  public static final int IMAGE_COUNT_LIMIT = 9;
  public static final int COMMENT_IMAGE_LIMIT = 3;


}
