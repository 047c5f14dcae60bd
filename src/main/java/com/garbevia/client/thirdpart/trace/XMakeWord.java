/*
 * Collects the settings of one text sticker through setters and turns them into the map of event
 * values that InternalTraceHelper.traceXMakeWord sends. The fields have no getters, so toMap is
 * the only way their values are read.
 */
package com.garbevia.client.thirdpart.trace;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one text sticker, traced under the field names as keys.
 */
public class XMakeWord {

    /**
     * The field names match the event keys, but toMap writes the keys as string literals. Renaming
     * a field therefore does not change what is sent.
     */
    private String x_make_font;
    private String x_make_outline_color;
    private String x_make_rec_word_type;
    private String x_make_word_color;
    private String x_make_word_content;
    private String x_make_word_shadow;
    private String x_make_word_source;
    private String x_make_word_transparency;

    /**
     * Any string is accepted. Passing null clears the setting, so toMap will leave it out.
     */
    public void setX_make_font(String x_make_font) {
        this.x_make_font = x_make_font;
    }

    public void setX_make_outline_color(String x_make_outline_color) {
        this.x_make_outline_color = x_make_outline_color;
    }

    public void setX_make_rec_word_type(String x_make_rec_word_type) {
        this.x_make_rec_word_type = x_make_rec_word_type;
    }

    public void setX_make_word_color(String x_make_word_color) {
        this.x_make_word_color = x_make_word_color;
    }

    public void setX_make_word_content(String x_make_word_content) {
        this.x_make_word_content = x_make_word_content;
    }

    public void setX_make_word_shadow(String x_make_word_shadow) {
        this.x_make_word_shadow = x_make_word_shadow;
    }

    public void setX_make_word_source(String x_make_word_source) {
        this.x_make_word_source = x_make_word_source;
    }

    public void setX_make_word_transparency(String x_make_word_transparency) {
        this.x_make_word_transparency = x_make_word_transparency;
    }

    /**
     * The set values only; a null field is left out.
     */
    Map<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so the keys come out in the order of the put calls.
        // For example, with only the font set to "A" and the content set to "hi", the map is
        // {x_make_font=A, x_make_word_content=hi}.
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "x_make_font", x_make_font);
        put(map, "x_make_outline_color", x_make_outline_color);
        put(map, "x_make_rec_word_type", x_make_rec_word_type);
        put(map, "x_make_word_color", x_make_word_color);
        put(map, "x_make_word_content", x_make_word_content);
        put(map, "x_make_word_shadow", x_make_word_shadow);
        put(map, "x_make_word_source", x_make_word_source);
        put(map, "x_make_word_transparency", x_make_word_transparency);
        return map;
    }

    /**
     * Only null is dropped. An empty string is kept and sent as an empty value.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
