/*
 * Integer message codes running from 0x01 to 0x0B, each value used once, so every code identifies
 * exactly one message kind.
 */
package com.garbevia.client.constants;

public class FragmentMessageConstants {

    public static final int MESSAGE_PREVIEW = 0x01;
    public static final int MESSAGE_IMAGE_SELECTOR = 0x02;
    public static final int MESSAGE_PREVIEW_RESULT = 0x03;
    public static final int MESSAGE_TOPIC = 0x04;

    /**
     * Codes continue in sequence after MESSAGE_TOPIC, so a new code must take an unused value to
     * stay unique.
     */
    public static final int MESSAGE_PHOTO_MAKER = 0x05;
    public static final int MESSAGE_PHOTO_PICKER = 0x06;
    public static final int MESSAGE_COLLECTION_PICKER = 0x07;
    public static final int MESSAGE_IMAGE_PICKER = 0x08;
    public static final int MESSAGE_INFO_UPDATED = 0x09;
    public static final int MESSAGE_SINGLE_IMAGE_PICKER = 0x0A;
    public static final int MESSAGE_EXPRESSION_TEMPLATE = 0x0B;
}
