/*
 * Clickable span drawn without an underline; skipping the super call also leaves text color
 * unchanged.
 */
package com.garbevia.client.view.style;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderLineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
