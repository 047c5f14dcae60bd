/*
 * Adds nothing of its own; every member comes from ModelWrapper.
 */
package com.garbevia.client.business.model;

public class StickerModel extends ModelWrapper {
}
