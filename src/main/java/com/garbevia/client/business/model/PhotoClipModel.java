/*
 * Adds no members, so it inherits ModelWrapper's service building and logout-on-error handling
 * unchanged.
 */
package com.garbevia.client.business.model;

public class PhotoClipModel extends ModelWrapper {
}
