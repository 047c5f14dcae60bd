/*
 * Stores text style settings (typeface, size, color, alpha, stroke color, stroke width and stroke
 * flag) in shared preferences under fixed keys, and reads them back into a WordFontTempBean.
 * saveFontValue and getFontValue must use the same key strings. If a key is renamed in one method
 * but not the other, reads silently fall back to the defaults.
 */
package com.garbevia.client.expression.utils;

import android.content.Context;
import android.graphics.Color;

import com.garbevia.client.business.bean.WordFontTempBean;
import com.garbevia.client.utils.SharedPreferenceUtils;

/**
 * 字体推荐工具类
 */
public class FontRecommendUtils {

    /**
     * 保存字体属性
     *
     * @param context   上下文
     * @param fontType  字体样式
     * @param fontSize  字体大小
     * @param fontColor 字体颜色
     * @param alpha     字体颜色透明度
     */
    public static void saveFontValue(Context context, String fontType, int fontSize, int fontColor, int alpha,
                                     int stroke_wh, int stroke_color, boolean isStroke_bold) {
        // Each argument goes under its own key: stroke_wh is written as the stroke width and
        // stroke_color as the stroke color. This matches the keys getFontValue reads.
        SharedPreferenceUtils.setStringPreference(context, "text_typeface_key", fontType);
        SharedPreferenceUtils.setIntegerPreference(context, "text_size_key", fontSize);
        SharedPreferenceUtils.setIntegerPreference(context, "text_color_key", fontColor);
        SharedPreferenceUtils.setIntegerPreference(context, "text_color_alpha_key", alpha);
        SharedPreferenceUtils.setIntegerPreference(context, "text_stroke_color_key", stroke_color);
        SharedPreferenceUtils.setIntegerPreference(context, "text_stroke_width_key", stroke_wh);
        // isStroke_bold is kept under the text_is_stroke key, which getFontValue reads back
        // through setStroke.
        SharedPreferenceUtils.setBooleanPreference(context, "text_is_stroke", isStroke_bold);
    }


    /**
     * 获取缓存中字体属性
     *
     * @param context 上下文
     * @return 缓存中字体属性
     */
    public static WordFontTempBean getFontValue(Context context) {
        WordFontTempBean wordFontTempBean = new WordFontTempBean();
        // Defaults apply when nothing has been saved yet: black color, size 36, stroke color and
        // width 0, alpha -1 and stroke off.
        int textColor = SharedPreferenceUtils.getIntegerPreference(context, "text_color_key", Color.BLACK);
        int textSize = SharedPreferenceUtils.getIntegerPreference(context, "text_size_key", 36);
        int textStrokeColor = SharedPreferenceUtils.getIntegerPreference(context, "text_stroke_color_key", 0);
        int textStrokeWith = SharedPreferenceUtils.getIntegerPreference(context, "text_stroke_width_key", 0);
        int textColorAlpha = SharedPreferenceUtils.getIntegerPreference(context, "text_color_alpha_key", -1);
        boolean isStroke = SharedPreferenceUtils.getBooleanPreference(context, "text_is_stroke", false);
        // The typeface defaults to null, so a bean read before any save carries a null font type
        // that callers must handle.
        String textType = SharedPreferenceUtils.getStringPreference(context, "text_typeface_key", null);
        wordFontTempBean.setFontColor(textColor);
        wordFontTempBean.setFontSize(textSize);
        wordFontTempBean.setFontColorAlpha(textColorAlpha);
        wordFontTempBean.setFontStrokeWidth(textStrokeWith);
        wordFontTempBean.setFontStokeColor(textStrokeColor);
        wordFontTempBean.setFontType(textType);
        wordFontTempBean.setStroke(isStroke);
        return wordFontTempBean;
    }

}
