/*
 * A mutable holder of one text style. Its fields are public, and each setter only stores its
 * argument, so writing a field directly does the same.
 */
package com.garbevia.client.business.bean;

/**
 * Text style saved between text stickers (see FontRecommendUtils): typeface file path, size,
 * colour and its alpha, and the outline.
 */
public class WordFontTempBean {

    public String fontType;

    public int fontSize;

    public int fontColor;

    public int fontColorAlpha;

    public int fontStrokeWidth;

    public int fontStokeColor;

    /**
     * Kept apart from fontStrokeWidth, so a width can stay stored while the outline is off.
     */
    public boolean isStroke;

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontColorAlpha(int fontColorAlpha) {
        this.fontColorAlpha = fontColorAlpha;
    }

    public void setFontStrokeWidth(int fontStrokeWidth) {
        this.fontStrokeWidth = fontStrokeWidth;
    }

    public void setFontStokeColor(int fontStokeColor) {
        this.fontStokeColor = fontStokeColor;
    }

    public void setStroke(boolean stroke) {
        this.isStroke = stroke;
    }
}
