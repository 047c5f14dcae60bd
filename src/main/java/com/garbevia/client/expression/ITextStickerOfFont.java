/*
 * Applies a typeface or a recommended font style bean to a text sticker.
 */
package com.garbevia.client.expression;

import android.graphics.Typeface;

import com.garbevia.client.business.bean.FontRecoStyleBean;

public interface ITextStickerOfFont {
	public void setTextType(Typeface mTypeface);

	public void setTextRecommendStyle(FontRecoStyleBean mFontRecoStyleBean);
}
