/*
 * Empty subclass of ModelWrapper that adds no members.
 */
package com.garbevia.client.business.model;

public class EmojiModel extends ModelWrapper {


}
