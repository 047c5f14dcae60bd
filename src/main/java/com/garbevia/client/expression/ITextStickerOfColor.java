/*
 * Receives a text sticker's color and its alpha as separate values.
 */
package com.garbevia.client.expression;

public interface ITextStickerOfColor {
	public void setTextColor(int color);


	public void setTextColorAlpha(int alpha);
}
