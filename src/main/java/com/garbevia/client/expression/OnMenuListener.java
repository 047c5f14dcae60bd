/*
 * Menu callbacks for confirming, and for the menu being shown or hidden.
 */
package com.garbevia.client.expression;

public interface OnMenuListener {

	public void onMenuYes();

	public void onMenuShown();

	public void onMenuHidden();

}
