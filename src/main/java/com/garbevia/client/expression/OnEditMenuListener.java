/*
 * Adds crop-style edits to the base menu callbacks: aspect ratio, rotation, free scale, reset and
 * progress.
 */
package com.garbevia.client.expression;

public interface OnEditMenuListener extends OnMenuListener {

	public void setAspectRatio(float widthHeightRatio);

	public void rotate90();

	public void setFreeScale(boolean isFreeScale);
	
	public void reduction();

	public void setProgress(int progress);

}
